/*
 * Declares a private class built from a nullable DefaultConstructorMarker.
 */
package app.contacts.sync

import kotlin.jvm.internal.DefaultConstructorMarker

private class ConstructorMarker2(marker: DefaultConstructorMarker?)
