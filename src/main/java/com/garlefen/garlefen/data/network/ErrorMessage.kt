package com.garlefen.garlefen.data.network

import com.garlefen.garlefen.App
import com.garlefen.garlefen.R
import retrofit2.HttpException
import java.io.IOException

/**
 * The text shown to the user for a failed call: no connection, an HTTP error with its code, or
 * anything else.
 */
fun Throwable.getErrorMessage(): String = when (this) {
    is HttpException -> App.INSTANCE.getString(R.string.error_http, code())
    is IOException -> App.getString(R.string.error_no_connection)
    else -> App.getString(R.string.error_unknown)
}
