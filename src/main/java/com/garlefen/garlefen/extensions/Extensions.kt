/*
 * Small helpers for fragments, date strings, text fields, the soft keyboard and image loading,
 * each a thin call into Android or Picasso.
 */
package com.garlefen.garlefen.extensions

import android.app.Activity
import android.content.Context
import android.support.annotation.ColorRes
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Locale

fun Fragment.getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

/**
 * The server's "yyyy-MM-dd" as a short day label, e.g. "2018-12-05" gives "05.12".
 */
fun String.toReadableDate(): String {
    // Text not in yyyy-MM-dd form throws ParseException; Locale.US keeps the digits ASCII whatever
    // the device locale is.
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(this)
    return SimpleDateFormat("dd.MM", Locale.US).format(date)
}

fun EditText.getContent(): String = text.toString()

fun Activity.hideKeyboard() {
    // With nothing focused, the decor view's token still identifies the window, so the keyboard
    // can be hidden.
    val token = (currentFocus ?: window.decorView).windowToken
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
}

fun View.showKeyboard() {
    // The view takes focus first, since the input method shows for the focused view.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun ImageView.loadImage(url: String) {
    Picasso.with(context).load(url).into(this)
}
