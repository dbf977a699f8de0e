/*
 * Turns a class's simple name into a log tag. A blank name, or a null Kotlin simpleName, is
 * rejected, a name over 23 characters is truncated with a warning, and the result is checked again
 * by TagValidator.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.reflect.KClass

class ClassTagFactory {
    fun getClassTag(clazz: Class<*>): String {
        require(!clazz.simpleName.isBlank()) { "Class must have a name" }
        val tag: String = LogFlags.truncateTag(clazz.simpleName)
        TagValidator.validateTag(tag)
        return tag
    }

    fun getKClassTag(clazz: KClass<*>): String {
        val name: String? = clazz.simpleName
        require((name != null) && !name.isBlank()) { "Class must have a name" }
        val tag: String = LogFlags.truncateTag(name)
        TagValidator.validateTag(tag)
        return tag
    }
}
