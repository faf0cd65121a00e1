/*
 * String keys that name each screen, from login and main through profile, subject, topic and test
 * to finish and about.
 */
package com.garlefen.garlefen

object Screens {
    const val LOGIN = "LOGIN"
    const val MAIN = "MAIN"
    const val PROFILE = "PROFILE"
    const val CHOOSE_SUBJECT  = "CHOOSE_SUBJECT"
    const val CHOOSE_TOPIC = "CHOOSE_TOPIC"
    const val TEST = "TEST"
    const val FINISH_TEST = "FINISH_TEST"
    const val ABOUT = "ABOUT"
}
