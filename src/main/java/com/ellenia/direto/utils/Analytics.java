/*
 * A utility class for analytics that declares no members.
 */
package com.ellenia.direto.utils;

public class Analytics {
}
