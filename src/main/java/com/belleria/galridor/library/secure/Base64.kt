/*
 * Decoding always uses the MIME decoder, which skips line separators and other characters outside
 * the alphabet, so output from both encoders decodes back to the same bytes.
 */
package com.belleria.galridor.library.secure

/** Base64 인코딩/디코딩. lineSep 이 true 면 76자마다 줄바꿈(MIME)을 넣는다. */
object Base64 {
    fun decode(str: String): ByteArray = java.util.Base64.getMimeDecoder().decode(str)

    fun encodeToString(bytes: ByteArray, lineSep: Boolean): String =
        (if (lineSep) java.util.Base64.getMimeEncoder() else java.util.Base64.getEncoder()).encodeToString(bytes)

    fun encodeToChar(bytes: ByteArray, lineSep: Boolean): CharArray? = encodeToString(bytes, lineSep).toCharArray()
}
