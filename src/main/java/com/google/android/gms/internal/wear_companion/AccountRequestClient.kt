package com.google.android.gms.internal.wear_companion

/** Keeps the device usage metrics database: clears stale data and saves a watch's synced records. */
interface AccountRequestClient {
  suspend fun fetchState()

  suspend fun submitRequest(subject: String, request: NestRequest, response: NestResponse)
}
