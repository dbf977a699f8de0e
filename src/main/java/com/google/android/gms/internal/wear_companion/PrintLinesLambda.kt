/*
 * Prints each string of the list on its own line through the stored writer.
 */
package com.google.android.gms.internal.wear_companion

internal class PrintLinesLambda(private val zza: IndentingPrintWriter) :
    (List<String>) -> Unit {
    override fun invoke(lines: List<String>) {
        for (line in lines) {
            zza.println(line)
        }
    }
}
