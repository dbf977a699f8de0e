/*
 * Builds a two-element array holding the truncated tag and then the prefix, validated by TagPairs.
 */
package com.google.android.gms.internal.wear_companion

class TagPairBuilder {
    fun buildTagPair(tag: String, prefix: String): Array<String> {
        val result: Array<String> = arrayOf(LogFlags.truncateTag(tag), prefix)
        TagPairs.validate(result)
        return result
    }
}
