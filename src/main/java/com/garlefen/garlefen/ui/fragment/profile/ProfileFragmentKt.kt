@file:JvmName("ProfileFragmentKt")

package com.garlefen.garlefen.ui.fragment.profile

/**
 * Bar grow-in time in milliseconds for animateY.
 */
internal const val GRAPH_ANIMATION_DURATION = 500
