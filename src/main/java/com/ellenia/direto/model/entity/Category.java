/*
 * An empty model type for a category, declaring no members.
 */
package com.ellenia.direto.model.entity;

public class Category {
}
