package com.google.android.gms.internal.wear_companion

/** The watch's Assistant activation deep links, as the eSIM setup receives them. */
interface AssistantActivationApi
