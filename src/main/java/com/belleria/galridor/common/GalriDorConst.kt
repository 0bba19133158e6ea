/*
 * Holds the app's fixed strings and numbers as compile-time constants: key names, URL and path
 * pieces, link schemes, JavaScript snippets and small integer codes. The nested objects (Kiosk,
 * Referrer, BundleKey, ProductViewMode, AnalyticsCustomCode) only group related values and are
 * reached as GalriDorConst.Kiosk.KIOSKYN and so on. Every member is a const val, so Kotlin copies
 * each value into the code that reads it at compile time; after a value changes, every module that
 * uses it must be rebuilt. There is no state and no call order, and for keys it is the string
 * value, not the constant's name, that data is matched against.
 */
package com.belleria.galridor.common

object GalriDorConst {
    const val NO_MORE_SHOW_REVIEW_POPUP = "NoMoreShow"

    /**
     * Equals "/" + HOME_MENU_PATH + "365". Unlike HOME_MENU_PATH, it starts with a slash, and 365
     * is neither of the two home ids below.
     */
    const val EMPTY_HOME_PATH = "/app/exhibition/menu/365"
    /**
     * Has no leading slash but ends with one, so an id appended to it forms the last segment, e.g.
     * HOME_MENU_PATH + HOME_ID_DEFAULT gives "app/exhibition/menu/301".
     */
    const val HOME_MENU_PATH = "app/exhibition/menu/"
    /**
     * Differs from HOME_ID_DEFAULT, so the two ids give different menu paths: 346 gives
     * "app/exhibition/menu/346" and 301 gives "app/exhibition/menu/301".
     */
    const val HOME_ID_FIRST_PURCHASE = 346
    const val HOME_ID_DEFAULT = 301
    /**
     * Both tokens are wrapped in braces. "{id}" is not a substring of "{id_product_code}", so
     * replacing "{id}" in a text leaves a "{id_product_code}" token untouched, and the reverse
     * also holds.
     */
    const val ID_STRING = "{id}"
    const val ID_STRING_PRODUCT_CODE = "{id_product_code}"
    const val TOKEN_APP_LINK_URL = "appLink"
    const val TOKEN_APP_NAME = "LF@GalriDorV2"
    const val SCHEME_NORMAL = "galridor"
    const val SCHEME_APP_LOGIN = "lfmallsso"
    const val TOKEN_EXECUTION_URL = "execution_url"
    const val FACEBOOK_DEEPLINK_URL = "deeplink"
    /**
     * This equals FULL_URL_MARKET followed by the package id. INTENT_MARKET_GALRIDOR pairs
     * INTENT_MARKET with the same id, so all four must change together if the id changes.
     */
    const val FULL_URL_MARKET_GALRIDOR = "https://play.google.com/store/apps/details?id=kr.co.pritavio.lgfashionshop.v28"
    const val FULL_URL_MARKET = "https://play.google.com/store/apps/details?id="
    const val INTENT_MARKET_GALRIDOR = "market://details?id=kr.co.pritavio.lgfashionshop.v28"
    const val INTENT_MARKET = "market://details?id="
    const val GOOGLE_PLAY_DOMAIN = "https://play.google.com/"
    const val GOOGLE_PLAY_PATH = "store/apps/details"

    /**
     * The three shop type codes are distinct values from 1 to 3. A new type needs a number not
     * already used here.
     */
    const val BRAND_GROUP_SHOP_TYPE_HOME = 1
    const val BRAND_GROUP_SHOP_TYPE_GALRIDOR = 2
    const val BRAND_GROUP_SHOP_TYPE_OUTLET = 3

    /**
     * Each value is the text of a key, and two constants with the same value would address the
     * same entry. In this block most values copy the constant's own name, which keeps them apart.
     */
    const val KEY_DEBUG_API_PREFIX = "KEY_DEBUG_API_PREFIX"
    const val KEY_DEBUG_WEB_PREFIX = "KEY_DEBUG_WEB_PREFIX"
    const val KEY_CUSTOM_API_DOMAIN = "KEY_CUSTOM_API_DOMAIN"
    const val KEY_CUSTOM_WEB_DOMAIN = "KEY_CUSTOM_WEB_DOMAIN"
    const val KEY_IS_CUSTOM_DOMAIN = "KEY_IS_CUSTOM_DOMAIN"
    const val KEY_USE_BIO_AUTH = "KEY_USE_BIO_AUTH"
    const val KEY_MARKETING_AGREE = "MKT_FLAG"
    /**
     * Twelve widget text keys cover every mix of logged in or not, mileage or roulette, and top,
     * middle or bottom line: 2 × 2 × 3 = 12.
     */
    const val KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_TOP_TEXT = "KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_TOP_TEXT"
    const val KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_MIDDLE_TEXT = "KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_MIDDLE_TEXT"
    const val KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_BOTTOM_TEXT = "KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_BOTTOM_TEXT"
    const val KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_TOP_TEXT = "KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_TOP_TEXT"
    const val KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_MIDDLE_TEXT = "KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_MIDDLE_TEXT"
    const val KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_BOTTOM_TEXT = "KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_BOTTOM_TEXT"
    const val KEY_WIDGET_NOT_LOGGED_IN_MILEAGE_LAST_TOP_TEXT = "KEY_WIDGET_NOT_LOGGED_IN_MILEAGE_LAST_TOP_TEXT"
    const val KEY_WIDGET_NOT_LOGGED_IN_MILEAGE_LAST_MIDDLE_TEXT = "KEY_WIDGET_NOT_LOGGED_IN_MILEAGE_LAST_MIDDLE_TEXT"
    const val KEY_WIDGET_NOT_LOGGED_IN_MILEAGE_LAST_BOTTOM_TEXT = "KEY_WIDGET_NOT_LOGGED_IN_MILEAGE_LAST_BOTTOM_TEXT"
    const val KEY_WIDGET_NOT_LOGGED_IN_ROULETTE_LAST_TOP_TEXT = "KEY_WIDGET_NOT_LOGGED_IN_ROULETTE_LAST_TOP_TEXT"
    const val KEY_WIDGET_NOT_LOGGED_IN_ROULETTE_LAST_MIDDLE_TEXT = "KEY_WIDGET_NOT_LOGGED_IN_ROULETTE_LAST_MIDDLE_TEXT"
    const val KEY_WIDGET_NOT_LOGGED_IN_ROULETTE_LAST_BOTTOM_TEXT = "KEY_WIDGET_NOT_LOGGED_IN_ROULETTE_LAST_BOTTOM_TEXT"
    /**
     * The value says ALARM where the constant name says WORK. Entries are matched by the value, so
     * renaming the constant changes nothing, but editing the string would stop matching entries
     * written under the old text.
     */
    const val KEY_WIDGET_MONTHLY_WORK_SET = "KEY_WIDGET_MONTHLY_ALARM_SET"
    const val KEY_WIDGET_MILEAGE_IS_PUSH_ON = "KEY_WIDGET_MILEAGE_IS_PUSH_ON"
    const val KEY_WIDGET_MILEAGE_LANDING_TARGET = "KEY_WIDGET_MILEAGE_LANDING_TARGET"
    const val KEY_WIDGET_ROULETTE_LANDING_TARGET = "KEY_WIDGET_ROULETTE_LANDING_TARGET"
    const val KEY_REUSABLE_WEBVIEW_COUNT = "KEY_REUSABLE_WEBVIEW_COUNT"
    const val KEY_API_USER_AGENT_UNIQUE_KEY = "KEY_API_USER_AGENT_UNIQUE_KEY"
    const val KEY_BASIC_WEBVIEW_USER_AGENT = "KEY_BASIC_WEBVIEW_USER_AGENT"
    const val KEY_MAIN_HOME_ID = "KEY_MAIN_HOME_ID"
    const val KEY_NORMAL_UPDATE_POPUP_VIEW_TIME = "KEY_NORMAL_UPDATE_POPUP_VIEW_TIME"
    const val KEY_MARKETING_POPUP_SHOW_DATE = "KEY_MARKETING_POPUP_SHOW_DATE"
    const val KEY_MARKETING_POPUP_SHOW_DATE_FOR_LAYERED = "KEY_MARKETING_POPUP_SHOW_DATE_FOR_LYAERED"
    const val KEY_EVENT_ICON_PERIOD = "KEY_EVENT_ICON_PERIOD"
    const val KEY_LAST_AUTO_LOGIN_MILLIS = "KEY_LAST_AUTO_LOGIN_MILLIS"
    const val KEY_STORE_LAST_UPDATE = "KEY_STORE_LAST_UPDATE"
    const val KEY_STORE_REVIEW_SHOW_COUNT = "KEY_STORE_REVIEW_SHOW_COUNT"
    const val KEY_STORE_REVIEW_COUNT = "KEY_STORE_REVIEW_COUNT"
    const val KEY_STORE_REVIEW_VER = "KEY_STORE_REVIEW_VER"
    const val KEY_STORE_NEED_UPDATE = "KEY_STORE_NEED_UPDATE"
    const val KEY_LOCAL_MARKETING_SETTING_VAL = "LOCAL_MARKETING_SETTING_VAL"
    const val KEY_PMS_MARKETING_SETTING_VAL = "PMS_MARKETING_SETTING_VAL"
    const val KEY_PMS_NIGHT_MARKETING_SETTING_VAL = "PMS_NIGHT_MARKETING_SETTING_VAL" // 심야푸시 수신동의
    const val KEY_PMS_NOTIF_CONFIG_VAL = "PMS_NOTIF_CONFIG_VAL" // 모바일 푸시 설정정보
    const val KEY_VOD_NETWORK_SETTING_VAL = "KEY_VOD_NETWORK_SETTING_VAL"

    /**
     * Each JS_FUNC value holds only a function's path on window, with no parentheses or arguments.
     * None of them calls anything until a call is built around it, e.g. JS_FUNC_RELOAD + "()".
     */
    const val JS_FUNC_ALIM_ON = "window.lfApp.alimOn" // 알림 설정 변경 시 웹에 알림
    const val JS_FUNC_ALIM_OFF = "window.lfApp.alimOff" // 알림 설정 변경 시 웹에 알림

    const val JS_FUNC_CHECK_REACT_VERSION = "window.checkNewVersionForReload" // React 웹 리로드
    const val JS_FUNC_REPLACE = "window.location.replace" // 웹 replace reload
    const val JS_FUNC_RELOAD = "window.location.reload" // 웹 reload

    /**
     * The snippet is a parenthesised function expression. Inside it, !! turns the lookup into true
     * or false, so the call happens only when the page defines
     * window.multiWebViewHistorybackToProductList and is skipped silently otherwise. Evaluating
     * the string by itself yields the function without running it; the check and the call run once
     * the function is invoked.
     */
    const val JS_BACK_FROM_REUSE_WEBVIEW = "(function() { if (!!window.multiWebViewHistorybackToProductList){ window.multiWebViewHistorybackToProductList(); }})" // 이전 상품목록 웹뷰로 돌아갈 때 실행

    const val JS_FUNC_CAPTURE_DETECTED = "window.onCaptureDetected" // 캡처감지시 웹에 알림.
    const val ANDROID_BRIDGE_NAME = "mobile"
    const val KEY_PROPERTY_VERSION = "KEY_PROPERTY_VERSION"
    const val KEY_PROPERTY_TAG_URL = "tagUrl"
    const val KEY_PROPERTY_USE_NEW_SPLASH = "useNewSplash"

    const val KEY_PERMISSION_PUPUP_VIEW = "KEY_PERMISSION_PUPUP_VIEW"
    const val KEY_IS_FIRST_LAUNCH = "key_is_first"
    const val KEY_PERMISSION_CONTACTS = "KEY_PERMISSION_CONTACTS"

    const val REF_ENTRY_AF = "REF_ENTRY_AF"
    const val KEY_DAILY_AF = "dailyAf"

    /**
     * Has the same text as SCHEME_NORMAL, but the two are separate constants, so changing one
     * leaves the other as it is.
     */
    const val KEY_CAPPASITY_USER_ALIAS = "galridor"
    const val KEY_DYNAMIC_BRAND_COLLAPSE = "KEY_DYNAMIC_BRAND_COLLAPSE"
    const val KEY_NAVIGATION_HOME_SELECT = "key_navi_home_select"
    const val KEY_HOME_TAB_INDEX = "key_home_tab_index"

    const val KEY_LOCAL_BELNOVEX_SETTING_VAL = "KEY_LOCAL_BELNOVEX_SETTING_VAL"

    // authorize cookie / header keys
    const val KEY_AUTHORIZE_ENC_MEM_ID = "ENC_MEM_ID"
    /**
     * String matching on these names is exact, so "XSRF-TOKEN" keeps its hyphen even though the
     * constant name uses an underscore.
     */
    const val KEY_AUTHORIZE_ENC_PASSWD = "ENC_PASSWD"
    const val KEY_AUTHORIZE_JSESSIONID = "JSESSIONID"
    const val KEY_AUTHORIZE_LATC = "LATC"
    const val KEY_AUTHORIZE_PCID = "PCID"
    const val KEY_AUTHORIZE_UID = "UID"
    const val KEY_AUTHORIZE_WL_APP_INFO = "WL_APP_INFO"
    const val KEY_AUTHORIZE_XSRF_TOKEN = "XSRF-TOKEN"
    const val KEY_XTVID = "XTVID"
    /**
     * Uses an underscore where TOKEN_APP_NAME has "@", so the two strings are not interchangeable.
     */
    const val WL_APP_INFO_PREFIX = "LF_GalriDor"

    // shared preference KEY
    const val KEY_SHOW_AGREE_PUSH_DIALOG = "SHOW_AGREE_PUSH_DIALOG"
    const val KEY_COLD_START_POPUP_IS_SHOWED = "KEY_COLD_START_POPUP_IS_SHOWED"
    const val KEY_REFERRER_FOR_AFCODE = "KEY_REFERRER_FOR_AFCODE"
    const val KEY_SEND_INSTALL_REFERRER_WISELOG = "KEY_SEND_INSTALL_REFERRER_WISELOG"
    const val KEY_SEND_INSTALL_WISELOG = "KEY_SEND_INSTALL_WISELOG"
    const val KEY_SEND_UPDATE_VERSION_WISELOG = "KEY_SEND_UPDATE_VERSION_WISELOG"
    const val KEY_SEND_FAIL_INSTALL_WISELOG = "KEY_SEND_FAIL_INSTALL_WISELOG"
    const val KEY_LAST_REVIEW_DATE = "KEY_LAST_REVIEW_DATE"
    const val KEY_AFCODE_TIME_STAMP = "KEY_AFCODE_TIME_STAMP"
    const val KEY_ETAG1_VALUE = "key_etag1_value"
    const val KEY_ETAG2_VALUE = "key_etag2_value"
    const val KEY_ETAG3_VALUE = "key_etag3_value"
    const val KEY_ETAG4_VALUE = "key_etae4_value"
    const val KEY_ETAG_HOME_MENU_ID = "key_home_menu_id"
    const val KEY_PRODUCT_SELECT_TAB_INDEX = "key_product_select_tab_index"
    const val KEY_PRODUCT_SELECT_ITEM_INDEX = "key_product_select_item_index"
    const val KEY_SERVER_REQUIRED_VERSION = "KEY_SERVER_REQUIRED_VERSION"
    const val KEY_SERVER_FINAL_VERSION = "KEY_SERVER_FINAL_VERSION"

    const val KEY_FATAL_INFO_1 = "FATAL_INFO_1"
    const val KEY_FATAL_INFO_2 = "FATAL_INFO_2"
    const val KEY_FATAL_INFO_TIME = "FATAL_INFO_TIME"


    const val KEY_RECENT_BRAND_ITEM = "KEY_RECENT_BRAND_ITEM"
    const val KEY_RECENT_PRODUCT_ITEM = "KEY_RECENT_PRODUCT_ITEM"
    const val KEY_SEARCH_KEYWORD = "key_search_keyword"
    const val KEY_MENU_NAME = " key_menu_name"
    const val KEY_PRE_MENU_NAME = "key_pre_menu_name"
    const val KEY_PRODUCT_SALE_TYPE = "KEY_PRODUCT_SALE_TYPE"
    const val KEY_ETAG_PAGEID = "key_etag_page_id"
    const val KEY_PRODUCT_ID = "KEY_PRODUCT_ID"
    const val KEY_PRODUCT_DETAIL_CODE = "key_product_detail_code"
    const val KEY_EVENT_ID = "key_event_id"

    const val KEY_AUTH_GUID = "KEY_AUTH_GUID"
    const val KEY_LAST_UPDATE_MILLIS_MILEAGE = "KEY_LAST_UPDATE_MILLIS_MILEAGE"
    const val KEY_LAST_UPDATE_MILLIS_ROULETTE = "KEY_LAST_UPDATE_MILLIS_ROULETTE"

    const val KEY_CATEGORY_TYPE = "key_category_type"
    const val KEY_CATEGORY_SUB_ID = "key_category_sub_id"

    const val KEY_IS_WIDGET_LOGGED_IN = "KEY_IS_WIDGET_LOGGED_IN"
    const val KEY_NOTIFICATION_PERMISSION_CHECKED = "KEY_NOTIFICATION_PERMISSION_CHECKED"

    const val KEY_LAST_AUTH_TOKEN = "KEY_LAST_AUTH_TOKEN"

    const val KEY_IS_FIRST_PUSH_POPUP_OPENED = "KEY_IS_FIRST_PUSH_POPUP_OPENED"
    const val KEY_BRAND_CONTENT_ID = "key_brand_content_id"

    const val KEY_IS_SERVER_LOGGING = "KEY_IS_SERVER_LOGGING"

    const val KEY_CACHE_EVICT_DATE = "KEY_CACHE_EVICT_DATE"
    const val KEY_QUERY_EVICT_DATE = "KEY_QUERY_EVICT_DATE"

    const val KEY_CACHE_DELETE_TIME_MILLIS = "KEY_CACHE_DELETE_TIME_MILLIS"


    const val KEY_IS_UPDATED_5_0_42 = "KEY_IS_UPDATED_5_0_42"

    /**
     * Ends with an underscore, so a suffix added to it stays apart from the fixed text, e.g.
     * "KEY_SAVED_USE_BIO_PREFIX_" + "x" gives "KEY_SAVED_USE_BIO_PREFIX_x".
     */
    const val KEY_SAVED_USE_BIO_PREFIX_ = "KEY_SAVED_USE_BIO_PREFIX_"

    const val KEY_DEVICE_RAM_TOTAL_GB = "KEY_DEVICE_RAM_TOTAL_GB"

    const val KEY_SHOW_POPUP_INFO = "KEY_SHOW_POPUP_INFO"

    const val KEY_IS_TABLET = "KEY_IS_TABLET"
    const val KEY_TABLET_CHECK_TIME = "KEY_TABLET_CHECK_TIME"


    // Permission
    const val KEY_CAMERA_PERMISSION = "key_camera_permission"


    // #region push 관련 keys
    const val KEY_PREFIX_PUSH_DEL_LIST: String = "KEY_PUSH_DEL_LIST_"
    /**
     * Like KEY_SAVED_USE_BIO_PREFIX_, the push list value above ends with an underscore so it can
     * begin a longer key, e.g. "KEY_PUSH_DEL_LIST_" + "x".
     */
    const val KEY_UPDATE_PUSH_TIME: String = "KEY_UPDATE_PUSH_TIME"
    const val KEY_UPDATE_PUSH_URL: String = "KEY_UPDATE_PUSH_URL"
    const val KEY_PUSH_LAST_MSG_TAG = "KEY_PUSH_LAST_MSG_TAG"
    /**
     * KEY_PUSH_RECEIVE_TIME and KEY_TIME_PUSH_RECEIVE hold two different strings, so despite the
     * similar wording they name two different entries.
     */
    const val KEY_PUSH_RECEIVE_TIME = "KEY_PUSH_RECEIVE_TIME"
    const val KEY_TIME_PUSH_RECEIVE = "KEY_TIME_PUSH_RECEIVE"
    const val KEY_TIME_ABOUT_ASK_ALLOW_RECEIVING_PUSH = "KEY_TIME_ABOUT_ASK_ALLOW_RECEIVING_PUSH"


    // #region LocalBelnovex
    const val BELNOVEX_BUNDLE_DATA = "data"


    // Argos library ID
    const val ARGOS_ID = "YOUR_ARGOS_ID"

    // etc
    const val INSTALL_REF = "INSTALL_REFERRER"
    /**
     * These uppercase values differ from the lowercase ones in Referrer; for example,
     * INSTALL_REF_UTM_SOURCE is not "utm_source". A value stored under one set can't be found with
     * the other.
     */
    const val INSTALL_REF_UTM_SOURCE = "INSTALL_REF_UTM_SOURCE"
    const val INSTALL_REF_UTM_MEDIUM = "INSTALL_REF_UTM_MEDIUM"
    const val INSTALL_REF_UTM_CAMPAIGN = "INSTALL_REF_UTM_CAMPAIGN"
    const val INSTALL_REF_UTM_CONTENT = "INSTALL_REF_UTM_CONTENT"
    const val INSTALL_REF_UTM_TERM = "INSTALL_REF_UTM_TERM"
    const val INSTALL_REF_AF = "INSTALL_REF_AF"

    // webview 닫기 관련
    const val KEY_WEBVIEW_CLOSE_EVENT = "key_webview_close_event"
    const val KEY_CLOSE_EVENT = "key_close_event"


    /**
     * KIOSK_Y and KIOSK_N are one-letter strings, and string equality is case-sensitive, so "y"
     * matches neither.
     */
    object Kiosk {

        // #region kiosk deeplink 처리
        const val KIOSK_Y: String = "Y"
        const val KIOSK_N: String = "N"
        const val STORE_CODE: String = "STORE_CODE"
        const val STORE_NAME: String = "STORE_NAME"
        const val KIOSKYN: String = "KIOSKYN"
        /**
         * The two request codes, 86 and 87, are distinct. Any further code added here needs a
         * value that differs from both.
         */
        const val SEND_REQUEST_CODE: Int = 86
        const val SEND_REQUEST_CHKVALID: Int = 87
        /**
         * The single character "@" also appears inside TOKEN_APP_NAME, so searching or splitting
         * that string by this keyword would find a match.
         */
        const val KEYWORD = "@"
        const val BY_KIOSK_APP_LAUNCH = "by_kiosk_app_launch"
    }

    /**
     * Lowercase names in the form used as URL query keys, such as utm_source. INSTALL_AF has the
     * same "af" text as BundleKey.AF_CODE.
     */
    object Referrer {
        // install referrer 에 사용되는 key 값 종류들
        const val ENTRY_AF = "entryAf"
        const val INSTALL_AF = "af"
        const val INSTALL_UTM_MEDIUM = "utm_medium"
        const val INSTALL_UTM_SOURCE = "utm_source"
        const val INSTALL_UTM_CAMPAIGN = "utm_campaign"
        const val INSTALL_UTM_CONTENT = "utm_content"
        const val INSTALL_UTM_TERM = "utm_term"
    }

    /**
     * Mixes camelCase, uppercase and dotted names, and only the exact string matters. Two
     * constants with the same text, like AF_CODE and Referrer.INSTALL_AF, would address the same
     * entry if used in the same place.
     */
    object BundleKey {
        const val TARGET_EXTRA_INFO = "extraInfos"
        const val TARGET_PAGE_TYPE = "targetPageType"

        const val TARGET_PAGE_PARAMETER = "targetPageParameter"
        const val WIDGET_TYPE = "WIDGET_TYPE"
        /**
         * The value is just "key", far from the constant's name. Only the value appears in the
         * data, so readers and writers must both use this constant.
         */
        const val LOGIN_AUTH_TOKEN = "key"
        const val ALARM_ETAG_VALUE: String = "ALARM_ETAG_VALUE"
        const val IS_ZOOM_BRIDGE = "isZoomBridge"
        const val IMAGE_ZOOM_INIT_POSITION = "IMAGE_ZOOM_INIT_POSITION"
        const val IMAGE_ZOOM_VIEW_TITLE = "IMAGE_ZOOM_VIEW_TITLE"
        const val IMAGE_ZOOM_IMAGES = "IMAGE_ZOOM_IMAGES"
        const val WEB_STATE = "WEB_STATE"
        const val CLEAR_HISTORY: String = "CLEAR_HISTORY"
        const val NEED_INIT_POPUP = "NEED_INIT_POPUP"
        const val START_FROM_INTRO = "START_FROM_INTRO"

        const val AF_CODE: String = "af"
        const val PLANNING_ID: String = "planningId" // 기획전 아이디
        const val ORDER_POST_DATA: String = "ORDER_POST_DATA"
        const val DATACLS: String = "datacls"
        const val IS_AUTH_TOKEN_LOGIN: String = "IS_AUTH_TOKEN_LOGIN"
        const val LOGIN_RETURN_URL = "RETURN_URL"
        const val WEB_URL = "WEB_URL"
        const val IS_SHORTCUT_TO_DEBUG_SERVER = "IS_SHORTCUT_TO_DEBUG_SERVER"
        const val WEBVIEW_URL = "webViewUrl"

        const val WEBVIEW_SHOW_HEADER = "WEBVIEW_SHOW_HEADER"

        // #region belnovex
        const val BELNOVEX_SRC: String = "data.src"
        const val BELNOVEX_TITLE: String = "data.title"
        const val BELNOVEX_CODE: String = "data.code"
        const val BELNOVEX_MESSAGE: String = "data.message"
        const val BELNOVEX_WEB_LINK: String = "data.weblink"
        const val BELNOVEX_TIME: String = "data.time"
        const val BELNOVEX_MSG_TAG: String = "data.msgTag"
        const val BELNOVEX_LABEL_CODE: String = "data.labelCode"

        // #region appsfylyer
        const val APPSFLYER_APP_LINK_URL = "APPSFLYER_APP_LINK_URL"

        const val MAIN_SPLASH_IMAGE_URI = "mainSplashImageUri"
        const val MAIN_SPLASH_IMAGE_IS_DEFAULT = "mainSplashImageIsDefault"
        const val MAIN_SPLASH_IMAGE_IS_VIDEO_TYPE = "mainSplashImageIsVideoType"
        const val MAIN_SPLASH_IMAGE_IS_MP4_TYPE = "mainSplashImageIsMp4Type"
        const val MAIN_SPLASH_MP4_URI = "mainSplashMp4Uri"
    }

    /**
     * View modes are consecutive Ints from 0 to 4, so a new mode would take 5 to stay distinct
     * from the others.
     */
    object ProductViewMode {
        const val PRODUCT_LIST_VIEW_MODE_CARD = 0
        const val PRODUCT_LIST_VIEW_MODE_LIST = 1
        const val PRODUCT_LIST_VIEW_MODE_FULL = 2
        const val PRODUCT_LIST_VIEW_MODE_ZOOM_FULL = 3
        const val PRODUCT_LIST_VIEW_MODE_FULL_WHITE = 4
    }

    /**
     * The codes pair up by alert name: 9301 and 9302 for FORCE, 9303 and 9304 for RECOMMEND. In
     * both pairs OK is odd and CANCEL is even.
     */
    object AnalyticsCustomCode {
        const val UPDATE_FORCE_ALERT_OK = 9301
        const val UPDATE_FORCE_ALERT_CANCEL = 9302
        const val UPDATE_RECOMMEND_ALERT_OK = 9303
        const val UPDATE_RECOMMEND_ALERT_CANCEL = 9304
    }
}
