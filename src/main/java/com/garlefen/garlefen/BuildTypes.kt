/*
 * Names of the build types: debug, release and fake.
 */
package com.garlefen.garlefen

object BuildTypes {
    const val DEBUG = "debug"
    const val RELEASE = "release"
    const val FAKE = "fake"
}
