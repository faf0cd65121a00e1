// Stand-in for Google Mobile Ads (com.google.android.gms.ads): AdRequest and its Builder; it carries nothing.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
