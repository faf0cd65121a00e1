/*
 * Holds the VK OAuth redirect URL and the code and email keys.
 */
package com.garlefen.garlefen

object Oauth {
    const val VK_AUTH_URL = "https://api.quiz-backend.example/v1.0//socials/redirect/vk"
    const val AUTH_CODE_KEY = "code"
    const val AUTH_EMAIL_KEY = "email"
}
