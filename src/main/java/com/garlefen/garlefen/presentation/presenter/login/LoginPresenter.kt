package com.garlefen.garlefen.presentation.presenter.login

import kotlin.collections.listOf

/**
 * Only the "code" key is listed here.
 */
private val exceptedKeys = listOf("code")
