/*
 * Builds every server and web address when it is read, from the stored debug settings, so a
 * changed setting takes effect on the next read without a restart. The custom-domain flag chooses
 * between a fully stored domain and the production host with a stored prefix. The Url enum and the
 * helpers all derive from webHost and domain. The object also keeps a kiosk launch flag that is
 * set from outside.
 */
package com.belleria.galridor.manager

import com.belleria.galridor.common.GalriDorConst
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.CommUtil

/**
 * 서버/웹 도메인 정보. 운영 호스트는 기본값이고, DEBUG 서버 설정(커스텀 도메인 또는 prefix)이
 * 저장되어 있으면 그 값을 따른다.
 */
object GalriDorData {
    private const val API_HOST = "api.galridor.co.kr"
    private const val WEB_HOST = "m.galridor.co.kr"
    private const val IMAGE_HOST = "https://nimg.galridor.co.kr"

    private val isCustomDomain: Boolean
        get() = LFShared.getInstance()?.getBoolean(GalriDorConst.KEY_IS_CUSTOM_DOMAIN, false) == true

    /**
     * A missing setting or LFShared instance gives an empty string, so with no prefix saved the
     * address is the production host unchanged.
     */
    private fun setting(key: String): String = LFShared.getInstance()?.getString(key, null) ?: ""

    /** API 서버 (끝에 '/' 포함) */
    val serverUrl: String
        get() = if (isCustomDomain) setting(GalriDorConst.KEY_CUSTOM_API_DOMAIN) + "/"
        else "https://${setting(GalriDorConst.KEY_DEBUG_API_PREFIX)}$API_HOST/"

    var byKIOSKAppLaunch: Boolean = false
        private set

    fun setByKIOSKAppLaunch(byKioskAppLaunch: Boolean) {
        byKIOSKAppLaunch = byKioskAppLaunch
    }

    object Web {
        /** 웹 호스트 ('/' 없음) */
        @get:JvmName("webHostValue")
        val webHost: String
            get() = if (isCustomDomain) setting(GalriDorConst.KEY_CUSTOM_WEB_DOMAIN)
            else "https://${setting(GalriDorConst.KEY_DEBUG_WEB_PREFIX)}$WEB_HOST"

        /** 웹 도메인 (끝에 '/' 포함) */
        @get:JvmName("domainValue")
        val domain: String
            get() = "$webHost/"

        /**
         * The JvmName on the property lets Java call it webHostValue, which leaves the name
         * getWebHost free for this function; both return the same value. getDomain works the same
         * way.
         */
        fun getWebHost(): String = webHost

        fun getDomain(): String = domain

        /**
         * The path is appended directly after the host, with no slash inserted between them.
         */
        fun getEmptyHomeDomain(): String = webHost + GalriDorConst.EMPTY_HOME_PATH

        /** 운영 웹 호스트로 된 url 을 현재 설정된 웹 호스트로 바꾼다 */
        fun getChangedDomainUrl(url: String): String =
            url.replace(Regex("^https?://${Regex.escape(WEB_HOST)}", RegexOption.IGNORE_CASE), webHost)

        /**
         * Compares against the full planning url under the current domain, with the id placeholder
         * still in it, and leaves the id handling to CommUtil.
         */
        fun isPlanningUrl(url: String?): Boolean =
            CommUtil.pathContainsWithoutId(url, Url.SPECIAL_SELLING_EVENT.url)

        /** 상대 경로 이미지는 이미지 서버로, type 은 이미지 규격으로 붙인다 */
        fun getImageUrl(url: String?, type: Int): String? {
            // Null urls and absolute ones (http or https, in any case) come back unchanged.
            if (url == null || url.startsWith("http", true)) return url
            // Only one leading slash is removed. For example, "/a/b.jpg" with type 3 becomes the
            // image host, then "/a/b.jpg?type=3". The image host ignores the custom domain and
            // prefix settings.
            return "$IMAGE_HOST/${url.removePrefix("/")}?type=$type"
        }

        fun getWidgetMileageDefaultLanding(): String = "$webHost/app/mypage/mileage"

        fun getWidgetRouletteDefaultLanding(): String = "$webHost/app/event/roulette"

        /**
         * Paths have no leading slash because url appends them to domain, which already ends in
         * one.
         */
        enum class Url(private val path: String) {
            LOGIN("app/login"),
            LICENSE_WEB_URL("app/setting/license"),
            ORDER_MANAGEMENT_MAIN("app/mypage/order"),
            ORDER_RETURN_CANCEL("app/mypage/order/return/cancel"),
            ORDER_RETURN_COMPLETE("app/mypage/order/return/complete"),
            ORDER_EXCHANGE_CANCEL("app/mypage/order/exchange/cancel"),
            ORDER_EXCHANGE_COMPLETE("app/mypage/order/exchange/complete"),
            ORDER_CANCEL_EXECUTE("app/mypage/order/cancel/complete"),
            ORDER_SUCCESS("app/order/complete"),
            ORDER_SUCCESS_LGD_OID("app/order/complete?LGD_OID={id}"),
            ORDER_MAIN("app/order/sheet"),
            PRODUCT_NORMAL_DETAIL("app/product/{id}"),
            PRODUCT_NORMAL_DETAIL_OLD("product/product.do?cmd=getProductDetail"),
            PRODUCT_DETAIL_REVIEW_PHOTO("app/review/photo"),
            MY_SETTING_MAIN("app/mypage/setting"),
            MY_SETTING_ALARM("app/mypage/setting/alarm"),
            SPECIAL_SELLING_EVENT("app/exhibition/planning/{id}"),
            THE_LIVE("app/live"),
            JOIN_AGREEMENT("app/member/join/agreement?joinType=APP"),
            MAIN_MENU_PAGE("app/exhibition/menu/{id}"),
            BRAND_SHOP("app/brand/{id}"),
            NOTICE("app/notice");

            /** 현재 웹 도메인 기준 전체 url */
            val url: String
                get() = domain + path

            /**
             * Replaces every {id}; a path without the placeholder comes back as url unchanged. For
             * example, PRODUCT_NORMAL_DETAIL with "123" gives the domain followed by
             * app/product/123.
             */
            fun getUrl(id: String): String = url.replace("{id}", id)
        }
    }
}
