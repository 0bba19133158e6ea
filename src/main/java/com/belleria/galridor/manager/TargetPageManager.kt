/*
 * Routes navigation requests from a fragment to MainFragment or WebViewFragment. The three
 * sendTargetPage overloads all end in the five-argument one. That method first drops a request
 * identical to the previous one, then maps the page type to a destination. For brand and planning
 * types it builds a web URL when none is given, and it packs type, params, URL and extra infos
 * into a Bundle. The last* fields are object-level state shared by every caller, and
 * clearDuplicateHistoryAfterDelay clears them from the application's lifecycle scope.
 */
package com.belleria.galridor.manager

import android.net.Uri
import android.os.Bundle
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.isNotExist
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.fragment.container.MainFragment
import com.belleria.galridor.view.fragment.container.WebViewFragment
import kotlin.math.roundToLong
import kotlinx.coroutines.launch

object TargetPageManager {

    // 중복 발송을 막기 위해 이전 요청 데이터를 임시로 저장하는 변수
    private var lastFragmentName: String? = null
    private var lastTargetPageType: TargetPageType? = null
    /**
     * Stores the caller's map reference, so a caller that mutates its map after sending changes
     * what the next duplicate check compares against.
     */
    private var lastTargetPageParams: HashMap<String?, Any?>? = null
    private var lastWebUrl: String? = null
    private var lastExtraInfos: HashMap<String?, Any?>? = null

    /**
     * Equal only when both maps have the same size and every key of map1 exists in map2 with an ==
     * value. So {a=null} vs {b=null} is false because containsKey fails, and {a=1.0} vs {a=1} is
     * false because Double and Int are not equal.
     */
    private fun isSameParams(
        map1: HashMap<String?, Any?>?,
        map2: HashMap<String?, Any?>?
    ): Boolean {
        // 둘 다 null이면 true
        if (map1 == null && map2 == null) return true

        // 둘 중 하나만 null이면 false
        if (map1 == null || map2 == null) return false

        // 두 Map의 크기가 다르면 false
        if (map1.size != map2.size) return false

        // 모든 key-value 쌍이 일치하는지 확인
        return map1.keys.all { key -> map2.containsKey(key) && map1[key] == map2[key] }
    }

    // 중복 발송 방지용 이력 초기화
    internal fun clearDuplicateHistory() {
        // All five fields are reset together, so the next request of any shape passes the
        // duplicate check.
        lastFragmentName = null
        lastTargetPageType = null
        lastTargetPageParams = null
        lastWebUrl = null
        lastExtraInfos = null
    }

    /**
     * Linear scan over the enum codes, which are all distinct: 26 returns LIVETV, and a code with
     * no entry, such as 2, returns null.
     */
    fun getTargetPageType(code: Int): TargetPageType? {
        for (type in TargetPageType.values()) {
            if (type.code == code) {
                return type
            }
        }
        return null
    }

    /**
     * 기본적인 페이지 이동 방식
     *
     * @param fragment
     * @param targetPageType
     * @param targetPageParameter
     * @param webViewUrl
     */
    fun sendTargetPage(
        fragment: BaseFragment?,
        targetPageType: TargetPageType,
        targetPageParameter: HashMap<String?, Any?>?,
        webViewUrl: String?
    ) {
        // The cast picks the extraInfos overload; a bare null would be ambiguous between the
        // String? and HashMap? fifth parameters.
        sendTargetPage(fragment, targetPageType, targetPageParameter, webViewUrl, null as HashMap<String?, Any?>?)
    }

    fun sendTargetPage(
        fragment: BaseFragment?,
        targetPageType: TargetPageType,
        targetPageParameter: HashMap<String?, Any?>?,
        webViewUrl: String?,
        planningId: String?
    ) {
        var externalInfo: HashMap<String?, Any?>? = null
        // The planning id travels only as extra info under the key "planningId". When isExist() is
        // false, extraInfos stays null.
        if (planningId.isExist()) {
            externalInfo = HashMap()
            externalInfo.put("planningId", planningId!!)
        }

        sendTargetPage(fragment, targetPageType, targetPageParameter, webViewUrl, externalInfo)
    }

    /**
     * 내부 페이지 이동 방식
     *
     * @param fragment
     * @param targetPageType
     * @param targetPageParams
     * @param webUrl
     * @param extraInfos
     */
    fun sendTargetPage(
        fragment: BaseFragment?,
        targetPageType: TargetPageType,
        targetPageParams: HashMap<String?, Any?>?,
        webUrl: String?,
        extraInfos: HashMap<String?, Any?>?
    ) {
        // Working copies that routing may rewrite. The original targetPageType, targetPageParams
        // and webUrl are what the duplicate check and history use.
        var targetPageType1: TargetPageType = targetPageType
        var targetPageParams1: HashMap<String?, Any?>? = targetPageParams
        var webUrl1: String? = webUrl
        // A null fragment does nothing at all, not even a history update.
        if (fragment != null) {
            // 동일한 요청인지 확인
            val isDuplicate: Boolean = (lastFragmentName == fragment.javaClass.simpleName
                && lastTargetPageType === targetPageType
                && isSameParams(lastTargetPageParams, targetPageParams)
                && lastWebUrl == webUrl
                && isSameParams(lastExtraInfos, extraInfos))

            // The sender is compared by fragment class simple name, so two instances of the same
            // fragment class count as the same sender.
            if (isDuplicate) {
                LogUtil.d("TargetPageManager", "passing duplicate order.")
            } else {
                // 중복 발송 방지용 이력 갱신
                lastFragmentName = fragment.javaClass.simpleName
                lastTargetPageType = targetPageType
                lastTargetPageParams = targetPageParams
                lastWebUrl = webUrl
                lastExtraInfos = extraInfos
                // The history is wiped one second later. Only an identical request that arrives
                // before then is dropped as a duplicate.
                GalriDorApplication.lifecycleScope.launch { clearDuplicateHistoryAfterDelay() }

                // WEBVIEW is the fallback; each branch below sets the destination explicitly
                // anyway.
                var targetPageDestination = TargetPageDestination.WEBVIEW

                // STYLE_LIST and VIDEO open MainFragment and are relabeled CARD_PAGE, so the
                // receiver only sees CARD_PAGE.
                if (targetPageType == TargetPageType.STYLE_LIST ||    // 화이트 리스트 카드 (스타일 리스트), 비디오
                    targetPageType == TargetPageType.VIDEO
                ) {
                    targetPageDestination = TargetPageDestination.MAIN
                    targetPageType1 = TargetPageType.CARD_PAGE

                } else if (targetPageType == TargetPageType.CARD_PAGE) { // 메인 카드 상세 페이지
                    targetPageDestination = TargetPageDestination.MAIN

                } else if (targetPageType == TargetPageType.WEB_VIEW) { // 웹뷰
                    targetPageDestination = TargetPageDestination.WEBVIEW

                } else if (targetPageType == TargetPageType.PRODUCT_BRAND || // 브랜드전용관 카드 및 기획전 상세
                    targetPageType == TargetPageType.BRAND_CARD_PAGE ||
                    targetPageType == TargetPageType.PLANNING_DETAIL
                ) {
                    targetPageDestination = TargetPageDestination.WEBVIEW
                    // A URL is assembled only when the caller supplied none; a supplied webUrl is
                    // used as is.
                    if (isNotExist(webUrl1)) {

                        // 웹 url 구성이 필요한 경우 만들어야 한다.
                        try {
                            // Any exception while building is swallowed by the catch below.
                            // webUrl1 keeps its earlier value, so the empty-URL check further down
                            // ends the request.
                            when (targetPageType) {
                                TargetPageType.PRODUCT_BRAND, TargetPageType.BRAND_CARD_PAGE -> {

                                    // With null params no URL is built, and the request stops at
                                    // the WEBVIEW empty-URL return.
                                    targetPageParams1?.let { params ->
                                        val brandCode = if (params.containsKey("id")) {
                                            params["id"]
                                        } else {
                                            null
                                        }

                                        val url =
                                            GalriDorData.Web.Url.BRAND_SHOP.url.replace(
                                                "{id}",
                                                brandCode.toString().trim()
                                            )

                                        // The brand code fills the {id} placeholder in the path.
                                        // Every other key is appended as a query parameter.
                                        val builder = Uri.parse(url).buildUpon()

                                        // id 외의 파라미터는 쿼리로 추가
                                        val keys = params.keys

                                        if (keys.isNotEmpty()) {
                                            for (key in keys) {
                                                if (key != "id") {
                                                    // Numeric values are truncated to whole numbers: a
                                                    // Double 3.7 becomes "3", and a Long 12 becomes
                                                    // "12".
                                                    val value = when (val value = params[key]) {
                                                        is Double -> value.toInt().toString()
                                                        is Float -> value.toInt().toString()
                                                        is Long -> value.toInt().toString()
                                                        else -> value.toString()
                                                    }

                                                    if (value.isExist()) {
                                                        builder.appendQueryParameter(key, value)
                                                    }
                                                }
                                            }
                                        }

                                        // The finished URL replaces webUrl1. When params is empty
                                        // apart from id, the URL is just the filled template.
                                        webUrl1 = builder.build().toString()
                                    }
                                }

                                // The planning page reads its id from the "datacls" key, not "id".
                                // A Double 12.0 is turned into 12 so the URL gets "12" rather than
                                // "12.0".
                                TargetPageType.PLANNING_DETAIL -> {
                                    val url = GalriDorData.Web.Url.SPECIAL_SELLING_EVENT.url
                                    if (targetPageParams1 != null && targetPageParams1.containsKey("datacls")) {
                                        var id = targetPageParams1["datacls"]
                                        if (id != null && id is Double) {
                                            id = id.toInt()
                                        }

                                        if (id != null) {
                                            webUrl1 = url.replace(
                                                "{id}" +
                                                        "", id.toString().trim()
                                            )
                                        }
                                    }
                                }

                                else -> {}
                            }
                        } catch (e: Exception) {

                        }
                    }
                    // Brand and planning types are all delivered to WebViewFragment as WEB_VIEW.
                    targetPageType1 = TargetPageType.WEB_VIEW   // 웹뷰로 보내는 경우는 타입 통일

                } else if (targetPageType == TargetPageType.LIVETV) {       // 라이브 TV
                    // LIVETV keeps its own type but is also started through WebViewFragment below.
                    targetPageDestination = TargetPageDestination.LIVE
                } else {
                    // Every other type, such as SETTING or VOD_DETAIL, is treated as a plain web
                    // view.
                    targetPageDestination = TargetPageDestination.WEBVIEW
                    targetPageType1 = TargetPageType.WEB_VIEW
                }


                // 웹 URL 로 구성된 중요한 구간은 발송할 페이지 URL 이 없는 경우 별도 처리 없이 종료
                if (targetPageDestination == TargetPageDestination.WEBVIEW) {
                    // This return happens after the history was recorded, so an identical retry
                    // inside the clearing window is still dropped.
                    if (isNotExist(webUrl1)) return
                }


                // 메인 url 이 직접 구성되는 경우엔 홈화면으로 교체
                if (targetPageDestination == TargetPageDestination.WEBVIEW) {
                    // When CommUtil.compareMainUrl(webUrl1) is true, the request opens the home
                    // MainFragment as CARD_PAGE instead of loading that URL in a web view.
                    if (CommUtil.compareMainUrl(webUrl1)) {
                        // 메인 url과 같은 url이면 메인화면으로 이동

                        targetPageDestination = TargetPageDestination.MAIN
                        targetPageType1 = TargetPageType.CARD_PAGE
                    }
                }

                val bundle = Bundle()

                bundle.putSerializable("targetPageType", targetPageType1)

                // Null values are dropped. Doubles become Longs rounded half up: 2.5 becomes 3,
                // -2.5 becomes -2, and 4.0 becomes 4. Other values pass unchanged.
                var params1: HashMap<String?, Any?>? = HashMap<String?, Any?>()
                if (targetPageParams1 != null && targetPageParams1.isNotEmpty()) {
                    for (key in targetPageParams1.keys) {

                        val value = targetPageParams1[key]

                        if (value != null) {
                            if (value is Double) {
                                val rounded = value.roundToLong() // 소수점 이하 반올림

                                params1?.put(key, rounded)

                            } else {
                                params1?.put(key, value)
                            }
                        }
                    }
                } else {
                    // Null or empty params are passed through as the same null or the caller's own
                    // empty map.
                    params1 = targetPageParams1
                }



                // HashMap is Serializable, so the whole parameter map goes into the Bundle under
                // "targetPageParameter".
                bundle.putSerializable("targetPageParameter", params1)


                // "WEB_URL" is present in the Bundle only when a URL exists, which can be the case
                // for the MAIN and LIVE destinations too.
                if (webUrl1.isExist()) {
                    bundle.putString("WEB_URL", webUrl1)
                }

                // Extra infos are passed exactly as the caller gave them, with no Double rounding.
                bundle.putSerializable("extraInfos", extraInfos)

                when (targetPageDestination) {
                    TargetPageDestination.MAIN -> MainFragment.start(
                        fragment,
                        bundle
                    )

                    TargetPageDestination.WEBVIEW -> WebViewFragment.start(
                        fragment,
                        bundle
                    )

                    TargetPageDestination.LIVE -> WebViewFragment.start(
                        fragment,
                        bundle
                    )

                    else -> {}
                }
            }
        }
    }

    /**
     * Selects which fragment's start() receives the Bundle.
     */
    enum class TargetPageDestination {
        WEBVIEW, MAIN, LIVE
    }

    /**
     * getTargetPageType matches these numeric codes, so an incoming code resolves only if it
     * appears here.
     */
    enum class TargetPageType(val code: Int) {
        WEB_VIEW(0),
        CARD_PAGE(1),
        PLANNING_DETAIL(5),
        PRODUCT_BRAND(9),
        BRAND_CARD_PAGE(13),
        STYLE_LIST(22),

        VIDEO(24),
        LIVETV(26),
        VOD_DETAIL(32),
        CATEGORY_SHOW_ALL(38),


        SETTING(1004),
        ALARM_LIST(1005),

        BARCODE_SCAN(1010),

        UPDATE_FORCE_ALERT(1012),
        UPDATE_RECOMMEND_ALERT(1013),

        POPUP_PUSH_ALLOW(2507),
        POPUP_PUSH_ALLOW_FOR_DEVICE(2508),
    }


}
