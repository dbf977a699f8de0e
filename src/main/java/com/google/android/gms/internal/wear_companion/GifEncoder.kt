package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import java.io.OutputStream

/**
 * Writes an animated GIF (GIF89a) to a stream: [start], one [addFrame] per frame, then [finish].
 * Colours map to one fixed palette of 256 (3 bits of red, 3 of green, 2 of blue); the screen takes
 * the size of the first frame and its position.
 */
internal class GifEncoder {
  private var out: OutputStream? = null
  private var repeat = -1
  private var delay = 0
  private var screenWritten = false

  /** How often the animation plays again after the first time: 0 for ever, -1 (the default) never. */
  fun setRepeat(count: Int) {
    repeat = count
  }

  /** How long each frame added after this call is shown, in milliseconds (kept in hundredths). */
  fun setDelay(millis: Int) {
    delay = millis / 10
  }

  fun start(stream: OutputStream) {
    out = stream
    screenWritten = false
    stream.write("GIF89a".toByteArray(Charsets.US_ASCII))
  }

  /** Adds [frame] at ([x], [y]) of the screen; a missing frame, or one before [start], is skipped. */
  fun addFrame(frame: Bitmap?, x: Int, y: Int): Boolean {
    val stream = out ?: return false
    if (frame == null) return false
    val width = frame.width
    val height = frame.height
    if (!screenWritten) writeScreen(stream, x + width, y + height)
    // Graphic control: no disposal, no transparent colour, the frame's delay.
    stream.write(byteArrayOf(0x21, 0xF9.toByte(), 4, 0))
    writeShort(stream, delay)
    stream.write(byteArrayOf(0, 0))
    // Image descriptor, with no colour table of its own.
    stream.write(0x2C)
    for (value in intArrayOf(x, y, width, height)) writeShort(stream, value)
    stream.write(0)
    val pixels = IntArray(width * height)
    frame.getPixels(pixels, 0, width, 0, 0, width, height)
    writeImageData(stream, ByteArray(pixels.size) { paletteIndex(pixels[it]).toByte() })
    return true
  }

  /** Ends the GIF; the stream stays open. */
  fun finish(): Boolean {
    val stream = out ?: return false
    if (!screenWritten) writeScreen(stream, 0, 0)
    stream.write(0x3B)
    stream.flush()
    out = null
    return true
  }

  private fun writeScreen(stream: OutputStream, width: Int, height: Int) {
    writeShort(stream, width)
    writeShort(stream, height)
    // A global table of 256 colours, 8 bits of colour resolution; background colour 0.
    stream.write(byteArrayOf(0xF7.toByte(), 0, 0))
    for (index in 0 until 256) {
      stream.write((index shr 5 and 7) * 255 / 7)
      stream.write((index shr 2 and 7) * 255 / 7)
      stream.write((index and 3) * 255 / 3)
    }
    if (repeat >= 0) {
      stream.write(byteArrayOf(0x21, 0xFF.toByte(), 11))
      stream.write("NETSCAPE2.0".toByteArray(Charsets.US_ASCII))
      stream.write(byteArrayOf(3, 1))
      writeShort(stream, repeat)
      stream.write(0)
    }
    screenWritten = true
  }

  private fun paletteIndex(argb: Int): Int =
    (argb shr 21 and 7 shl 5) or (argb shr 13 and 7 shl 2) or (argb shr 6 and 3)

  /** The frame's palette indices, LZW-compressed with variable-length codes, in data sub-blocks. */
  private fun writeImageData(stream: OutputStream, indices: ByteArray) {
    stream.write(MIN_CODE_SIZE)
    val blocks = SubBlockWriter(stream)
    val clearCode = 1 shl MIN_CODE_SIZE
    val table = HashMap<Int, Int>()
    var codeSize = MIN_CODE_SIZE + 1
    var nextCode = clearCode + 2
    // After each code the encoder grows the code size once the next free code needs more bits,
    // as the decoder does one code later.
    fun emit(code: Int) {
      blocks.write(code, codeSize)
      if (nextCode > (1 shl codeSize) - 1 && codeSize < 12) codeSize++
    }
    blocks.write(clearCode, codeSize)
    var prefix = -1
    for (byte in indices) {
      val value = byte.toInt() and 0xFF
      if (prefix < 0) {
        prefix = value
        continue
      }
      val key = prefix shl 8 or value
      val known = table[key]
      if (known != null) {
        prefix = known
        continue
      }
      emit(prefix)
      if (nextCode < 4096) {
        table[key] = nextCode++
      } else {
        blocks.write(clearCode, codeSize)
        table.clear()
        codeSize = MIN_CODE_SIZE + 1
        nextCode = clearCode + 2
      }
      prefix = value
    }
    if (prefix >= 0) emit(prefix)
    blocks.write(clearCode + 1, codeSize)
    blocks.close()
  }

  /** Packs codes least significant bit first into sub-blocks of at most 255 bytes. */
  private class SubBlockWriter(private val stream: OutputStream) {
    private val block = ByteArray(255)
    private var size = 0
    private var bits = 0
    private var bitCount = 0

    fun write(code: Int, length: Int) {
      bits = bits or (code shl bitCount)
      bitCount += length
      while (bitCount >= 8) {
        add(bits and 0xFF)
        bits = bits ushr 8
        bitCount -= 8
      }
    }

    fun close() {
      if (bitCount > 0) add(bits and 0xFF)
      flushBlock()
      stream.write(0)
    }

    private fun add(byte: Int) {
      block[size++] = byte.toByte()
      if (size == block.size) flushBlock()
    }

    private fun flushBlock() {
      if (size == 0) return
      stream.write(size)
      stream.write(block, 0, size)
      size = 0
    }
  }

  private fun writeShort(stream: OutputStream, value: Int) {
    stream.write(value and 0xFF)
    stream.write(value shr 8 and 0xFF)
  }

  private companion object {
    const val MIN_CODE_SIZE = 8
  }
}
