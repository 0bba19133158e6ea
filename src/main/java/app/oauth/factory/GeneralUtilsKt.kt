/*
 * Top-level helpers for building strings, writing to a Parcel, restoring a Canvas, inserting lists
 * into maps and throwing errors. Each one is a single expression or a short run of calls over its
 * arguments, and none keeps any state. The file-level Suppress lets this file reference members
 * that are normally not visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.oauth.factory

import android.graphics.Canvas
import android.os.Parcel

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.belleria.galridor.manager.GalriDorData

import kotlinx.coroutines.flow.noImpl

/**
 * Pops the canvas save stack back to saveCount, undoing every save made after that level.
 */
fun restoreCanvasToCount(startMarker: Int, canvas: Canvas, saveCount: Int, endMarker: Int) {
    canvas.restoreToCount(saveCount)
}

/**
 * The boolean is written as a full int, 1 or 0, so the reader must read two ints in this same
 * order.
 */
fun writeIntAndBoolean(p: Parcel, a: Int, b: Boolean) {
    p.writeInt(a)
    p.writeInt(if (b) 1 else 0)
}

fun appendFourStrings(sb: StringBuilder, a: String, b: String, c: String, d: String) {
    sb.append(a)
    sb.append(b)
    sb.append(c)
    sb.append(d)
}

fun concatFiveStrings(a: String, b: String, c: String, d: String, e: String): String {
    return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
}

/**
 * Example: width 10, base 4, density 3 and threshold 2 give (10-4)*3+2 = 20. A width below base
 * makes the product negative.
 */
fun scaledOffset(width: Int, base: Int, density: Int, threshold: Int): Int {
    return (width - base) * density + threshold
}

// A null string counts as "null", like String.valueOf.
fun lengthPlusInt(size: Int, range: String?): Int {
    // Example: size 3 with a null range gives 3 + 4 = 7.
    return size + range.toString().length
}

fun withProtoTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
    // The protobuf tag is attached to the descriptor as a property before the descriptor is built.
    return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()
}

fun getFromEnd(size: Int, list: ArrayList<*>): Any? {
    // size counts back from the end, so size 1 gives the last element. A size of 0 or above
    // list.size throws IndexOutOfBoundsException.
    return list[list.size - size]
}

fun mapCharAt(c: CharSequence, index: Int, transform: (Char) -> Any?): Any? {
    return transform(c[index])
}

fun appendCharSuffix(c: Char, b: String, a: String): String {
    // The order is b, then a, then c: b "x", a "y" and c '!' give "xy!".
    return StringBuilder(b).append(a).append(c).toString()
}

fun formatIntPair(capacity: Int, a: Int, format: String): String {
    // capacity only sizes the builder. The result is format followed by a, so "n=" and 5 give
    // "n=5".
    return StringBuilder(capacity).append(format).append(a).toString()
}

fun appendIntTo(a: Int, base: String): String {
    return StringBuilder(base).append(a).toString()
}

fun appendDomain(web: GalriDorData.Web, sb: StringBuilder, path: String ): String {
    // This appends to the caller's builder, so sb changes and the returned string keeps whatever
    // it already held.
    sb.append(web.domain)
    sb.append(path)

    return sb.toString()
}

fun concatWithCapacity(a: String, capacity: Int, b: String, c: String): String {
    return StringBuilder(capacity).append(a).append(b).append(c).toString()
}

fun concatTwo(a: String, b: String): String {
    return StringBuilder(a).append(b).toString()
}

fun concatThree(a: String, b: String, c: String): String {
    return StringBuilder(a).append(b).append(c).toString()
}

fun concatWithCharSuffix(d: String, b: String, c: String, e: String, a: Char): String {
    // The result is c + e + a: c "p", e "q" and a '!' give "pq!".
    return StringBuilder(c).append(e).append(a).toString()
}

fun concatFour(d: String, b: String, c: String, e: String, a: String): String {
    // The result is c, then e, then a, joined with no separator.
    return StringBuilder(c).append(e).append(a).toString()
}

fun concatWithBuilder(a: String, b: StringBuilder): String {
    return StringBuilder(a).append(b).toString()
}

fun appendLongAndString(sb: StringBuilder, a: Long, base: String): String {
    sb.append(a)
    sb.append(base)
    return sb.toString()
}

fun appendIntAndString(sb: StringBuilder, base: String, a: Int): String {
    // The int goes before base: a 12 and base "px" add "12px" after sb's current content.
    sb.append(a)
    sb.append(base)
    return sb.toString()
}

fun newBuilderFrom(a: String): StringBuilder {
    return StringBuilder().append(a)
}

fun newBuilderWithInt(a: String, prefix: Int, c: String): StringBuilder {
    return StringBuilder(a).append(prefix).append(c)
}

fun newBuilderConcat(a: String, b: String): StringBuilder {
    return StringBuilder().append(a).append(b)
}

fun newBuilderFour(a: String, b: String, c: String, base: String, d: String): StringBuilder {
    return StringBuilder(a).append(b).append(c).append(base).append(d)
}

fun putNewListInLinkedMap(map: LinkedHashMap<Any?, ArrayList<Any?>>, a: Any?): ArrayList<Any?> {
    // Any list already stored under the key is replaced by a new empty one, which is returned for
    // the caller to fill.
    return ArrayList<Any?>().also { map[a] = it }
}

fun putNewListInMap(map: MutableMap<Any?, ArrayList<Any?>>, a: Any?): ArrayList<Any?> {
    return ArrayList<Any?>().also { map[a] = it }
}

fun iteratorChecked(iterable: Iterable<*>, a: String, transform: (Any?) -> Any?, b: String): Iterator<*> {
    return iterable.iterator()
}

fun throwNoImpl(): Nothing {
    // noImpl always throws, so this function never returns and its Nothing type holds.
    noImpl()
}

fun throwKeyNotFound(key: String): Nothing {
    // Always throws IllegalArgumentException with a message that names the missing key.
    throw IllegalArgumentException("No valid saved state was found for the key '$key'")
}
