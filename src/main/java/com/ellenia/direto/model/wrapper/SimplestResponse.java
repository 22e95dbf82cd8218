/*
 * The response body type for registerPushToken; it has no fields.
 */
package com.ellenia.direto.model.wrapper;

public class SimplestResponse {
}
