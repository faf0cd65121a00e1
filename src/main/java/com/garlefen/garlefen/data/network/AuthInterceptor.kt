/*
 * Adds an Authorization header of the form "Token <token>" to each outgoing request while the
 * manager reports a signed-in user.
 */
package com.garlefen.garlefen.data.network

import com.garlefen.garlefen.data.local.LocalDataManager

import okhttp3.Interceptor
import okhttp3.Response

private const val AUTH_HEADER_NAME = "Authorization"
private const val TOKEN_PREFIX = "Token"

class AuthInterceptor(private val manager: LocalDataManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()

        // The check runs per request, so a login or logout applies to the next call without
        // rebuilding the client.
        if (manager.isAuthenticated()) {
            request.addHeader(AUTH_HEADER_NAME, "$TOKEN_PREFIX ${manager.getTokenInfo().token}")
        }

        return chain.proceed(request.build())
    }
}
