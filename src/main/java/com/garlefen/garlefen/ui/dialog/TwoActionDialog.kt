/*
 * Builds and shows a titled AlertDialog with two string-resource buttons, dismissing it and
 * reporting the pressed button to a listener as BUTTON_OK or BUTTON_CANCEL; the secondary
 * constructor resolves title and message from resources through App.getString.
 */
package com.garlefen.garlefen.ui.dialog

import android.content.Context
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import com.garlefen.garlefen.App

class TwoActionDialog(private val title: String, private val content: String, @StringRes private val positiveRes: Int, @StringRes private val negativeRes: Int, private val cancelable: Boolean = true) {

    constructor(@StringRes titleRes: Int, @StringRes contentRes: Int, @StringRes positiveRes: Int, @StringRes negativeRes: Int, cancelable: Boolean = true) :
            this(App.getString(titleRes), App.getString(contentRes), positiveRes, negativeRes, cancelable)

    fun show(context: Context, listener: (Int) -> Unit) {
        AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(positiveRes) { d, _ ->
                    d.dismiss()
                    listener(BUTTON_OK)
                }
                .setNegativeButton(negativeRes) { d, _ ->
                    d.dismiss()
                    listener(BUTTON_CANCEL)
                }
                .show()
    }
}

/**
 * Codes passed to the show listener: positive gives 0, negative gives 1; cancelling by back or
 * outside touch calls neither.
 */
const val BUTTON_OK = 0
const val BUTTON_CANCEL = 1
