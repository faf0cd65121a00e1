// Stand-in for Google Mobile Ads (com.google.android.gms.ads): AdView, a banner view that fetches nothing and shows a grey "Ad" placeholder.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    /** Shows the placeholder: the text "Ad" centred on a solid grey background. */
    fun loadAd(request: AdRequest) {
        // The real AdView throws unless an ad size and unit id are set first.
        text = "Ad"
        gravity = Gravity.CENTER
        setBackgroundColor(Color.LTGRAY)
    }
}
