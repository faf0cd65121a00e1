/*
 * Subject from getSubjects; Parcelable so it can be passed between screens, and unknown JSON
 * fields are skipped rather than failing.
 */
package com.garlefen.garlefen.data.network.dto

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class Subject (
    val id: Long = 0,
    val title: String = ""
) : Parcelable
