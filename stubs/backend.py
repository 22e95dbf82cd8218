#!/usr/bin/env python3
"""Stand-in for the delivery backend, which can't be had here: serves stores/{id} and addresses
from backend.json beside it (404 for an unknown store); records each push-token registration by
printing it. Paths match by their end, so any base path works. Usage: backend.py [port] (0: free)."""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs

DATA = json.loads((Path(__file__).parent / 'backend.json').read_text())

class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        parts = self.path.split('?')[0].strip('/').split('/')
        if parts[-1] == 'addresses':
            self.answer(200, DATA['addresses'])
        elif len(parts) > 1 and parts[-2] == 'stores' and parts[-1] in DATA['stores']:
            self.answer(200, DATA['stores'][parts[-1]])
        else:
            self.answer(404, {'error': 'not found'})

    def do_POST(self):
        if not self.path.split('?')[0].endswith('/push-token'):
            return self.answer(404, {'error': 'not found'})
        form = parse_qs(self.rfile.read(int(self.headers.get('Content-Length', 0))).decode())
        registration = {key: form.get(key, [''])[0] for key in ('brand', 'store_id', 'token')}
        print('push-token', json.dumps(registration), flush=True)
        self.answer(200, {})

    def log_message(self, format, *args):
        pass


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
    print('port', server.server_address[1], flush=True)
    server.serve_forever()
