/*
 * Declares an empty class with no members or behaviour.
 */
package locale

class LocaleDefaults
