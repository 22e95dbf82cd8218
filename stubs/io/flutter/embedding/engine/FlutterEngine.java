// Stand-in for the Flutter engine, which no registry serves here and which is not rebuilt: it only
// stands for a warmed engine made on a context.
package io.flutter.embedding.engine;

import android.content.Context;

public class FlutterEngine {
    public FlutterEngine(Context context) {
    }
}
