/*
 * Token persistence uses a single preferences key. saveTokenInfo writes the Jackson-serialized
 * TokenInfo, and getTokenInfo reads it back and deserializes it. isAuthenticated only tests
 * whether the key is present, and clearUserData empties the whole file. Writes use apply, so the
 * in-memory value changes at once while the disk write completes asynchronously.
 */
package com.garlefen.garlefen.data.local

import android.content.Context
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.garlefen.garlefen.data.network.dto.TokenInfo
import java.io.IOException

private const val KEY_AUTH_TOKEN = "KEY_AUTH_TOKEN"

private const val PREFERENCES_NAME = "user_data"

/**
 * Keeps the signed-in user's TokenInfo as JSON in the app's SharedPreferences.
 */
class LocalDataManager(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val mapper = ObjectMapper()

    fun isAuthenticated(): Boolean = preferences.contains(KEY_AUTH_TOKEN)

    @Throws(IOException::class)
    fun getTokenInfo(): TokenInfo {
        // A missing key becomes an IOException instead of null. Malformed stored JSON throws from
        // readValue.
        val json = preferences.getString(KEY_AUTH_TOKEN, null) ?: throw IOException("No token is stored")
        return mapper.readValue(json, TokenInfo::class.java)
    }

    @Throws(JsonProcessingException::class)
    fun saveTokenInfo(tokenInfo: TokenInfo) {
        preferences.edit().putString(KEY_AUTH_TOKEN, mapper.writeValueAsString(tokenInfo)).apply()
    }

    fun clearUserData() {
        preferences.edit().clear().apply()
    }
}
