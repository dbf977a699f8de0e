/*
 * Empty final class with no members, visible only inside this package.
 */
package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

final class ModelPlaceholderD {
}
