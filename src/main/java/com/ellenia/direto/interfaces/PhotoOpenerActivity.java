/*
 * Declares one call, closeScreen, for a screen to close itself.
 */
package com.ellenia.direto.interfaces;

public interface PhotoOpenerActivity {
    void closeScreen();
}
