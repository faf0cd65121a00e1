/*
 * Lets a caller mark one drawer tab as active by giving its view id.
 */
package com.garlefen.garlefen.ui.navigation

import android.support.annotation.IdRes

interface DrawerHolder {

    fun setActiveTab(@IdRes id: Int)
}
