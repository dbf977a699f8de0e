// Stand-in for the Health Connect client (not served by any registry): the one record read by id.
package androidx.health.connect.client.response

class ReadRecordResponse<T : Any>(val record: T)
