/*
 * Builds the user-agent strings for API calls and the WebView, plus a server logging key, around a
 * key made of a persisted random part and an in-memory random suffix. setUserAgents stores
 * explicit values; until then the getters rebuild strings on each read from the saved base agent.
 * clearUserAgents drops the cached key, suffix and both agents, so the next read draws a new
 * suffix. A short JSON list of recently used brand groups is also kept here.
 */
package com.belleria.galridor.library.common.utils

import android.os.Build

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belleria.galridor.common.GalriDorConst
import com.belleria.galridor.datamodel.BrandGroup
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isExist

object UserUtil {

    /**
     * Held only in memory, so a new suffix is drawn in each process or after clearUserAgents,
     * while uniqueAgentKey is persisted.
     */
    private var randomAgentSuffix: String? = null
    private var uniqueAgentKey: String? = null
    private var userAgentKey: String? = null
    private var appUserAgent: String? = null

    /**
     * With no value set, a string is built from the saved base agent, falling back to
     * okhttp/4.9.2, and returned without being cached.
     */
    var userAgentApi: String? = null
        get() {
            if (field == null) {
                val savedAgent = LFShared.getInstance()?.getString("KEY_BASIC_WEBVIEW_USER_AGENT", "okhttp/4.9.2") ?: "okhttp/4.9.2"
                return "$savedAgent A_${getUserAgentKey()} ${getAppUserAgent()}"
            }
            return field
        }

    /**
     * Same as userAgentApi but with a W_ marker and an empty base when none is saved, giving a
     * string that starts with a space.
     */
    var userAgentWebView: String? = null
        get() {
            if (field == null) {
                val savedAgent = LFShared.getInstance()?.getString("KEY_BASIC_WEBVIEW_USER_AGENT", "") ?: ""
                return "$savedAgent W_${getUserAgentKey()} ${getAppUserAgent()}"
            }
            return field
        }

    /**
     * Cached on first read and not reset by clearUserAgents, so it keeps the suffix in use at that
     * time.
     */
    var serverLoggingKey: String? = null
        get() {
            if (field == null) {
                field = "A_" + getUserAgentKey()
            }
            return field
        }

    private fun getAppUserAgent(): String? {
        if (appUserAgent != null) return appUserAgent

        appUserAgent = "LF@GalriDorV2(ANDROID/${Build.VERSION.RELEASE}/${AppUtil.applicationVersionName})"
        return appUserAgent
    }

    /**
     * 유니크(고유)한 Agent key 를 리턴한다. 캐싱된 경우 캐싱된 agent key 를 리턴한다.
     * key_index = 7 과 random_length = 3,
     * 구성은 [app_key_index]_[random_length] 이다.
     */
    fun getUserAgentKey(): String? {
        // The persisted part is read once, generated with length argument 7 and saved only if
        // absent, so it survives restarts; the suffix uses 3 and is joined with an underscore.
        if (userAgentKey == null) {
            val sb = StringBuilder()
            if (uniqueAgentKey == null) {
                uniqueAgentKey = LFShared.getInstance()?.getString("KEY_API_USER_AGENT_UNIQUE_KEY", null)
                if (uniqueAgentKey == null) {
                    uniqueAgentKey = CommUtil.getRandomString(7)
                    LFShared.getInstance()?.setString("KEY_API_USER_AGENT_UNIQUE_KEY", uniqueAgentKey)
                }
            }
            sb.append("$uniqueAgentKey")
            sb.append("_")
            if (randomAgentSuffix == null) {
                randomAgentSuffix = CommUtil.getRandomString(3)
            }

            sb.append("$randomAgentSuffix")
            userAgentKey = sb.toString()
        }
        return userAgentKey
    }

    fun clearUserAgents() {
        userAgentKey = null
        randomAgentSuffix = null
        userAgentApi = null
        userAgentWebView = null
    }

    fun setUserAgents(webviewUserAgent: String?) {
        // A non-empty agent is saved as the base for later fallback builds; with none, the API
        // string uses the saved base while the WebView string has no base at all.
        userAgentApi = if (webviewUserAgent.isExist()) {
            LFShared.getInstance()?.setString("KEY_BASIC_WEBVIEW_USER_AGENT", webviewUserAgent)
            "$webviewUserAgent A_${getUserAgentKey()} ${getAppUserAgent()}"
        } else {
            val savedAgent = LFShared.getInstance()?.getString("KEY_BASIC_WEBVIEW_USER_AGENT", "okhttp/4.9.2") ?: "okhttp/4.9.2"
            "$savedAgent A_${getUserAgentKey()} ${getAppUserAgent()}"
        }

        userAgentWebView = if (webviewUserAgent.isExist()) {
            "$webviewUserAgent W_${getUserAgentKey()} ${getAppUserAgent()}"
        } else {
            "W_${getUserAgentKey()} ${getAppUserAgent()}"
        }
    }

    fun updateAndBroadcastRecentBrand(engName: String?, id: Long) {
        val brandGroup = BrandGroup()
        brandGroup.engName = engName
        brandGroup.id = id
        brandGroup.brandGroupShopType = GalriDorConst.BRAND_GROUP_SHOP_TYPE_HOME

        val saved = LFShared.getInstance()?.getString("KEY_RECENT_BRAND_ITEM", "")
        val type = object : TypeToken<List<BrandGroup>>() {}.type

        // 기존 저장된 브랜드가 없어도 에러 발생 방지.
        var list: MutableList<BrandGroup>? = null
        try {
            // A parse error, or a null result for an empty saved value, leaves list null so a new
            // list is started below.
            list = Gson().fromJson(saved, type)
        } catch (e: Exception) {

        }

        list?.let {
            // Position ends at the last matching id; removing it lets the re-added brand move to
            // the end, the newest slot.
            var position = -1
            // 저장된 브랜드가 있을경우 중복값 체크하여 위치 변경
            for ((index, item) in it.withIndex()) {
                if (brandGroup.id == item.id) {
                    position = index
                }
            }

            if (position > -1) {
                it.removeAt(position)
            }

            // 저장된 상품이 3개 이상일경우, 최신 3개만 저장/전달 한다
            if (it.size >= 3) {
                // Trims to two before the add: [a,b,c] becomes the view [a,b,c], loses a, and
                // after appending d the stored list is [b,c,d], oldest first.
                list = it.subList(0, 3)
                list?.removeAt(0)
            }

        } ?: let {
            // 저장된 상품이 없다면 리스트 생성
            list = ArrayList<BrandGroup>()
        }

        list?.let {
            it.add(brandGroup)
        }

        LFShared.getInstance()?.setListToJson("KEY_RECENT_BRAND_ITEM", list)
    }
}
