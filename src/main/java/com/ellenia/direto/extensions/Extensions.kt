package com.ellenia.direto.extensions

import android.content.res.ColorStateList
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView

fun tint(imageView: ImageView, color: Int) {
    imageView.imageTintList = ColorStateList.valueOf(color)
}

// The text from [from] on, its range [spanStart, spanEnd) clamped to the text and marked as the
// selection, so "12x".subSequenceText(0, 0, 3) marks all of it.
fun String.subSequenceText(from: Int, spanStart: Int, spanEnd: Int): Spannable {
    val text = SpannableString(substring(from))
    Selection.setSelection(text, spanStart.coerceIn(0, text.length), spanEnd.coerceIn(0, text.length))
    return text
}

// Colours the marked range and drops the mark.
fun Spannable.applyColor(color: Int): Spannable {
    setSpan(ForegroundColorSpan(color), Selection.getSelectionStart(this), Selection.getSelectionEnd(this), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    Selection.removeSelection(this)
    return this
}
