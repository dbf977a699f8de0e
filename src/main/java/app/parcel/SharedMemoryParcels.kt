package app.parcel

import android.os.Parcel
import android.os.SharedMemory
import android.system.OsConstants

/**
 * Utility functions for reading/writing an array of bytes with a [Parcel] using [SharedMemory] as a
 * backing [Parcelable].
 */
internal object SharedMemoryParcels {
  /** Writes an array of bytes to a parcel. */
  fun writeBytesToParcel(name: String, content: ByteArray, dest: Parcel, flags: Int) {
    // The region is sized to exactly content.size, so the reader's remaining() equals it. Empty
    // content throws, because SharedMemory requires a size greater than 0.
    SharedMemory.create(name, content.size).use { sharedMemory ->
      sharedMemory.setProtect(OsConstants.PROT_READ or OsConstants.PROT_WRITE)
      val byteBuffer = sharedMemory.mapReadWrite()
      byteBuffer.put(content)
      // Made read-only before it goes into the parcel, so the receiving side can only map it for
      // reading.
      sharedMemory.setProtect(OsConstants.PROT_READ)
      sharedMemory.writeToParcel(dest, flags)
    }
  }

  /** Retrieves an array of bytes from a parcel. */
  fun <U> readBytesFromParcel(source: Parcel, parser: (bytes: ByteArray) -> U): U {
    return SharedMemory.CREATOR.createFromParcel(source).use { sharedMemory ->
      val byteBuffer = sharedMemory.mapReadOnly()
      // The read-only mapping covers the whole region, so this copies every byte the writer put.
      val bytes = ByteArray(byteBuffer.remaining())
      byteBuffer.get(bytes)
      parser(bytes)
    }
  }
}
