// Stand-in for the Health Connect client (not served by any registry): a record's identity.
package androidx.health.connect.client.records.metadata

class Metadata(val id: String)
