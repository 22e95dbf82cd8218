// Stand-in for Firebase Crashlytics, which no registry serves here: it keeps each logged message in
// memory and prints it, where the real library sends it to the crash reporting service.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    /** The crash log: every message in the order it was logged. */
    public final List<String> messages = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void log(String message) {
        messages.add(message);
        System.out.println("crash log: " + message);
    }
}
