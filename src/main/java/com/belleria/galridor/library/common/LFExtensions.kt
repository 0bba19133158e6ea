/*
 * Kotlin extensions for null-tolerant checks, parsing, view visibility and URL handling. Each is
 * paired with a top-level function whose JvmName gives Java callers a distinct static name. Most
 * accept a null receiver and turn it into false, a default or null instead of throwing.
 */
package com.belleria.galridor.library.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import com.belleria.galridor.common.GalriDorApplication
import retrofit2.Response
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Arrays

/**
 * Converts through the application's display metrics and truncates, so 3 dp at density 2.625 gives
 * 7; returns 0 if the application instance is not available.
 */
fun Int.dipToPx(): Int {
    val context = GalriDorApplication.instance?.applicationContext
    return context?.let {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    } ?: 0
}

/**
 * Builds the name from the URL of the request behind the raw OkHttp response.
 */
val Response<*>?.cacheFileName: String?
    get() {
        return this?.let { response ->
            response.raw().request.url.toUri().let { uri ->
                uri.cacheFileName
            }
        }
    }

fun Class<*>.getIntent(context: Context): Intent {
    return Intent(context, this)
}

fun View?.gone() {
    this?.apply {
        visibility = View.GONE
    }
}

val Context?.isAliveActivity: Boolean
    get() {
        // A non-Activity context, such as the application context, counts as not alive.
        return if (this != null && this is Activity && !this.isFinishing && !this.isDestroyed) true
        else false
    }

val Fragment?.isAliveFragment: Boolean
    get() {
        // isAdded is checked first, so requireActivity is only reached while the fragment is
        // attached.
        return if (this != null && this.isAdded && this.requireActivity().isAliveActivity) true
        else false
    }

val List<*>?.isExist: Boolean
    get() = !this.isNullOrEmpty()

val String?.isNotExist: Boolean
    get() = this.isNullOrEmpty()

val View?.isShow: Boolean
    get() {
        return this?.let { view ->
            view.visibility == View.VISIBLE
        } ?: false
    }

/**
 * Only "Y" or "y" gives true; null and anything else give false.
 */
val String?.isY: Boolean
    get() {
        return if (this != null && this.equals("Y", ignoreCase = true)) true
        else false
    }

/**
 * A null receiver fails at !! and, like an unparsable string, falls into the catch and yields
 * default.
 */
fun String?.parseDouble(default: Double = 0.0): Double {
    return try {
        this!!.toDouble()
    } catch (e: Exception) {
        default
    }
}

fun String?.parseInt(default: Int = 0): Int {
    return try {
        this!!.toInt()
    } catch (e: Exception) {
        default
    }
}

/**
 * Int and Long convert directly and Double is truncated toward zero (2.9 gives 2). A non-empty
 * String must be a whole number: "2.5" throws, the exception is swallowed and default is kept. Any
 * other type, or null, also yields default.
 */
fun Any?.parseLong(default: Long = 0): Long {
    return this?.let {
        var result = default

        try {
            if (this is Int) result = this.toLong()
            else if (this is Long) result = this
            else if (this is Double) result = this.toLong()
            else if (this is String && this.isExist) result = this.toLong()
        } catch (e: Exception) {
        }

        result
    } ?: default
}

/**
 * null counts as false and yields "N".
 */
fun Boolean?.toYn(): String {
    return if (this == true) "Y"
    else "N"
}

/**
 * URLDecoder turns "+" into a space and "%2F" into "/"; null passes through unchanged.
 */
fun String?.urlDecode(): String? {
    if (this == null) return this

    return try {
        URLDecoder.decode(this, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        null
    }
}

/**
 * Encodes in form style, so a space becomes "+" rather than "%20".
 */
fun String?.urlEncode(): String? {
    if (this == null) return this

    return try {
        URLEncoder.encode(this, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        null
    }
}

fun View?.visible() {
    this?.apply {
        visibility = View.VISIBLE
    }
}

val String?.isExist: Boolean
    get() {
        return this != null && this.isNotEmpty()
    }

val URI?.cacheFileName: String?
    get() {
        return this?.let { uri ->
            val builder = StringBuilder()
            builder.append(uri.scheme)
            builder.append("://")
            builder.append(uri.host)
            builder.append("/")
            builder.append(uri.path)

            var querys = uri.query?.split("&")?.toTypedArray()
            if (querys != null && querys.isNotEmpty()) {
                builder.append("?")
                // Sort query parameters so equivalent URLs share a cache name
                Arrays.sort(querys) { first, second -> first.compareTo(second) }
                for (key in querys) {
                    builder.append(key).append("&")
                }
                // Drops the trailing "&" left by the loop.
                builder.setLength(builder.length - 1)
            }
            builder.toString()
        }
    }

// 함수 형태 (Java 의 LFExtensionsKt.isAliveActivity(activity) 등은 위 프로퍼티의 getter 를 호출)
@JvmName("isAliveActivityOf")
fun isAliveActivity(context: Context?): Boolean = context.isAliveActivity

@JvmName("isAliveActivityExt")
fun Context?.isAliveActivity(): Boolean = isAliveActivity

@JvmName("isAliveFragmentOf")
fun isAliveFragment(fragment: Fragment?): Boolean = fragment.isAliveFragment

@JvmName("isAliveFragmentExt")
fun Fragment?.isAliveFragment(): Boolean = isAliveFragment

/** 문자열, 컬렉션, 맵, 배열은 비어있지 않을 때, 그 외에는 null 이 아닐 때 true */
fun isExist(value: Any?): Boolean = value.isExist()

/**
 * A String matches CharSequence, so results agree with the String?.isExist property; a primitive
 * array such as IntArray is not an Array<*> and counts as existing whenever it is non-null.
 */
@JvmName("isExistExt")
fun Any?.isExist(): Boolean = when (this) {
    is CharSequence -> isNotEmpty()
    is Collection<*> -> isNotEmpty()
    is Map<*, *> -> isNotEmpty()
    is Array<*> -> isNotEmpty()
    else -> this != null
}

fun isNotExist(value: Any?): Boolean = !value.isExist()

@JvmName("isNotExistExt")
fun Any?.isNotExist(): Boolean = !isExist()

@JvmName("isShowOf")
fun View?.isShow(): Boolean = isShow

@JvmName("isYOf")
fun isY(value: String?): Boolean = value.isY

@JvmName("cacheFileNameOf")
fun getCacheFileName(uri: URI?): String? = uri.cacheFileName

@JvmName("dipToPxOf")
fun dipToPx(dip: Int): Int = dip.dipToPx()

@JvmName("goneOf")
fun gone(view: View?) = view.gone()

@JvmName("visibleOf")
fun visible(view: View?) = view.visible()

@JvmName("parseIntOf")
fun parseInt(value: String?, default: Int = 0): Int = value.parseInt(default)

@JvmName("urlDecodeOf")
fun urlDecode(value: String?): String? = value.urlDecode()

@JvmName("urlEncodeOf")
fun urlEncode(value: String?): String? = value.urlEncode()
