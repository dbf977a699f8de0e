/*
 * Holds no members, and its private constructor prevents instances.
 */
package com.google.android.gms.internal.wear_companion

class DirectTransferUtils private constructor() {}
