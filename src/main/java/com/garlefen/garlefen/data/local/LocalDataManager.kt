package com.garlefen.garlefen.data.local

/**
 * Preference key for the stored token; renaming it orphans saved tokens and logs users out.
 */
private const val KEY_AUTH_TOKEN = "KEY_AUTH_TOKEN"
