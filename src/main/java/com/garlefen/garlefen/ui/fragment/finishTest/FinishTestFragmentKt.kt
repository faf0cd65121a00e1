@file:JvmName("FinishTestFragmentKt")

package com.garlefen.garlefen.ui.fragment.finishTest

/**
 * Bundle key for the TestInfo argument; read and written only by FinishTestFragment.
 */
const val EXTRA_INFO_KEY = "EXTRA_INFO_KEY"

const val TAG = "FinishTestFragment"
