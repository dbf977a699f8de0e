/*
 * Works on two-element arrays that hold a log tag at index 0 and a prefix at index 1.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint

@SuppressLint("LogTagMismatch")
object TagPairs {
    @JvmField
    val pairBuilder = TagPairBuilder()

    /**
     * Replaces the prefix in place; the tag is not checked again.
     */
    fun setPrefix(pair: Array<String>, prefix: String) {
        pair[1] = prefix
    }

    /**
     * Throws IllegalArgumentException if the tag is blank or longer than 23 characters, and
     * otherwise returns the same array.
     */
    fun validate(tagPair: Array<String>): Array<String> {
        checkTag(tagPair)
        return tagPair
    }

    private fun checkTag(tagPair: Array<String>): Array<String> {
        require(!tagPair[0].isBlank()) { "The log tag must not be empty" }
        require(tagPair[0].length <= 23) { "The log tag must be shorter than 23 characters: " + tagPair[0] }
        return tagPair
    }
}
