// Stand-in for Anko (org.jetbrains.anko): bundleOf, building an android.os.Bundle from key-value pairs.
package org.jetbrains.anko

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Puts each value by its type; a type a Bundle cannot hold throws, naming the key. */
fun bundleOf(vararg params: Pair<String, Any?>): Bundle = Bundle().apply {
    // Bytes, shorts, chars and arrays go through putSerializable here, unlike Anko.
    for ((key, value) in params) when (value) {
        null -> putString(key, null)
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is String -> putString(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalArgumentException("bundleOf: unsupported type ${value.javaClass.name} for key '$key'")
    }
}
