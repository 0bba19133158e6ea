/*
 * Wraps one app-wide SharedPreferences file behind a lazily created singleton with typed getters
 * and setters. getInstance binds the file only when the application object and its context exist;
 * otherwise reads return fallbacks and writes are skipped because getEditor yields null. Keys
 * prefixed with "lf_properties_" form a separate group, written through setProperties and cleared
 * together by removeAllProperties. Most writes use apply, while the ByCommit variants write
 * synchronously.
 */
package com.belleria.galridor.library.common

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.belleria.galridor.common.GalriDorApplication

class LFShared {

    /**
     * Stays null when no application context was found at creation, which is why every method
     * checks it first.
     */
    private var preferences: SharedPreferences? = null


    private constructor() {

    }

    /**
     * Enables `key in shared`, and gives false when no preferences are bound.
     */
    operator fun contains(key:String):Boolean {
        var b = false
        if(preferences != null) {
            b = preferences!!.contains(key)
        }
        return b
    }


    fun getBoolean(key: String, def: Boolean = false): Boolean {
        var b = false
        if (preferences != null) {
            b = preferences!!.getBoolean(key, def)
        }
        return b
    }

    fun getFloat(key: String, def: Float = 0.0F): Float {
        var f = 0.0F
        if (preferences != null) {
            f = preferences!!.getFloat(key, def)
        }
        return f
    }

    fun getInt(key: String, def: Int = 0): Int {
        var i = 0
        if (preferences != null) {
            i = preferences!!.getInt(key, def)
        }
        return i
    }

    fun getLong(key: String, def: Long = 0): Long {
        var ll = 0L
        if (preferences != null) {
            ll = preferences!!.getLong(key, def)
        }
        return ll
    }

    /**
     * Reads the prefixed key, so for example key "size" reads "lf_properties_size".
     */
    fun getProperties(key: String, def: String? = ""): String? {
        return getString("lf_properties_" + key, def)
    }

    /**
     * Falls back to def both when nothing is bound and when the stored string is null.
     */
    fun getString(key: String, def: String? = null): String? {
        var s = def
        if (preferences != null) {
            s = preferences!!.getString(key, def) ?: def
        }
        return s
    }

    fun remove(key: String) {
        getEditor()?.remove(key)?.apply()
    }


    /**
     * Each matching key is removed through its own editor and applied separately.
     */
    fun removeAllProperties() {
        val all = preferences?.all
        val keys = all?.keys
        val iterator = keys?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val key = iterator.next()
            if (key.startsWith("lf_properties_")) {
                getEditor()?.remove(key)?.apply()
            }
        }
    }

    /**
     * A null value is stored as false rather than removing the key.
     */
    fun setBoolean(key: String, value: Boolean?) {
        getEditor()
            ?.putBoolean(key, value ?: false)
            ?.apply()
    }

    fun setFloat(key: String, value: Float?) {
        getEditor()
            ?.putFloat(key, value ?: 0.0F)
            ?.apply()
    }

    fun setInt(key: String, value: Int?) {
        getEditor()
            ?.putInt(key, value ?: 0)
            ?.apply()
    }

    /**
     * Gson turns a null list into the JSON text "null", which is then stored as a normal string.
     */
    fun setListToJson(key: String, list: List<Any?>?) {
        setString(key, GsonBuilder().create().toJson(list))
    }

    fun setLong(key: String, value: Long?) {
        getEditor()
            ?.putLong(key, value ?: 0L)
            ?.apply()
    }

    /**
     * commit blocks until the value is written, unlike apply.
     */
    fun setLongByCommit(key: String, value: Long?) {
        getEditor()
            ?.putLong(key, value ?: 0L)
            ?.commit()
    }

    fun setProperties(key: String, value: String?) {
        setString("lf_properties_" + key, value)
    }

    /**
     * A null value deletes the key, so a later getString returns its def.
     */
    fun setString(key: String, value: String? = null) {
        if (value == null) {
            getEditor()?.remove(key)?.apply()
        } else {
            getEditor()?.putString(key, value)?.apply()
        }
    }

    /**
     * Only the put path is synchronous, because removal still goes through apply.
     */
    fun setStringByCommit(key: String, value: String? = null) {
        if (value == null) {
            getEditor()?.remove(key)?.apply()
        } else {
            getEditor()?.putString(key, value)?.commit()
        }
    }

    /**
     * This shares the prefix with the String overload, so reading an int where a string was stored
     * makes SharedPreferences throw ClassCastException.
     */
    fun getProperties(key: String, def: Int = 0): Int {
        return getInt("lf_properties_" + key, def)
    }

    fun setProperties(key: String, value: Int?) {
        setInt("lf_properties_" + key, value)
    }

    /**
     * Each call opens a fresh editor, so edits from separate calls are applied independently.
     */
    fun getEditor(): SharedPreferences.Editor? {
        return preferences?.edit()
    }

    companion object {
        private var sInstance: LFShared? = null

        /** Property form of getInstance(). */
        @get:JvmName("instance")
        val instance: LFShared?
            get() = getInstance()

        /**
         * Once created, sInstance is reused even if preferences stayed null, so binding is not
         * retried unless setInstance clears it.
         */
        fun getInstance(): LFShared? {
            if (sInstance == null) {
                sInstance = LFShared()
                var applicationContext: Context? = null
                val application = GalriDorApplication.instance
                if (application != null) {
                    applicationContext = application.applicationContext
                }
                if (applicationContext != null) {
                    sInstance!!.preferences = applicationContext.getSharedPreferences("com_lg_fashion_util_shared", Context.MODE_PRIVATE)
                }
            }
            return sInstance!!
        }

        fun setInstance(shared: LFShared?) {
            sInstance = shared
        }
    }

    enum class Result(var value: Int) {
        On(1), Off(2);
    }

}
