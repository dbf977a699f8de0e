/*
 * Checks log tags and builds tag pairs.
 */
package com.google.android.gms.internal.wear_companion

object TagValidator {
    @JvmField
    val classTagFactory = ClassTagFactory()

    /**
     * Accepts a tag of at most 23 characters that is not blank, and returns it unchanged;
     * otherwise it throws IllegalArgumentException.
     */
    @JvmStatic
    fun validateTag(tag: String): String {
        require(!tag.isBlank()) { "The log tag must not be empty" }
        require(tag.length <= 23) { "The log tag must be shorter than 23 characters: $tag" }
        return tag
    }

    /**
     * Delegates to TagPairs.pairBuilder, which truncates the tag before validating it.
     */
    @JvmStatic
    fun makeTagPair(
        tag: String,
        prefix: String,
    ): Array<String> = TagPairs.pairBuilder.buildTagPair(tag = tag, prefix = prefix)
}
