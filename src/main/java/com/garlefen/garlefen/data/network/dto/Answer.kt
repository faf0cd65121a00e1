/*
 * Mutable answer option of a question; all defaults give a no-argument constructor.
 */
package com.garlefen.garlefen.data.network.dto

class Answer (
    var id: Long = 0,
    var text: String = ""
)
