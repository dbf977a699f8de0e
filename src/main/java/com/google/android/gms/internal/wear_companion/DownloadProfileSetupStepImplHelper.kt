/*
 * Declares an empty class whose private constructor blocks outside instantiation.
 */
package com.google.android.gms.internal.wear_companion

class DownloadProfileSetupStepImplHelper private constructor()
