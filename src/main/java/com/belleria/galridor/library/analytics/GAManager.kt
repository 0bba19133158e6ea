/*
 * Sends Google Analytics screen views and events through the application's default tracker, adding
 * custom dimensions, ecommerce product data and a logged-in user's number to each hit. Native
 * callers pass typed category, action and label objects through a chain of sendGAEvent overloads
 * that ends in the seven-parameter version. Web callers pass raw strings, a positional array of
 * dimension values and optional JSON, which Gson turns into product data. Both screen paths share
 * previousScreen: a repeat of the same name is dropped, and otherwise the old name becomes the
 * referrer dimension before the new one is stored. Screen calls also write page ids and the last
 * menu name into LFShared, which the promotion case reads back on the next web screen call.
 */
package com.belleria.galridor.library.analytics

import com.google.android.gms.analytics.HitBuilders.EventBuilder
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder
import com.google.android.gms.analytics.ecommerce.ProductAction
import com.google.gson.Gson
import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.library.analytics.data.GACustomDimension
import com.belleria.galridor.library.analytics.data.GaEventInfo.Action
import com.belleria.galridor.library.analytics.data.GaEventInfo.CategoryInfo
import com.belleria.galridor.library.analytics.data.GaEventInfo.Label
import com.belleria.galridor.library.analytics.data.GaProduct
import com.belleria.galridor.library.analytics.data.GaProductAction
import com.belleria.galridor.library.analytics.data.GaProducts
import com.belleria.galridor.library.analytics.data.GaScreenInfo
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.isNotExist
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.manager.LoginManager

/**
 * Reached through the companion's instance property, so previousScreen survives between screen
 * calls; the duplicate check and the referrer dimension both depend on that shared state.
 */
class GAManager private constructor() {

    var lastSearchKeyword = ""
    var mainMenuId = -1L

    /**
     * Name of the last screen passed in, or null before the first screen and after
     * removePrevScreenInfo; it serves as both the duplicate filter and the referrer value.
     */
    private var previousScreen: String? = null

    /**
     * Copies each dimension whose value exists onto the event and returns log text such as
     * "4:a,7:b" with the final comma trimmed. A null array sets nothing and returns an empty
     * string. An exception part-way through leaves the dimensions already set on the builder and
     * returns the text built so far.
     */
    private fun appendCustomDimensions(eventBuilder: EventBuilder, customDimensions: Array<out GACustomDimension>?): String {
        if (customDimensions == null) {
            return ""
        }

        val stringBuilder = StringBuilder()

        try {
            customDimensions.forEach { customDimension ->
                if (!customDimension.getValue().isNotExist()) {
                    eventBuilder.setCustomDimension(customDimension.index, customDimension.getValue()!!)
                    stringBuilder.append(customDimension.index).append(":").append(customDimension.getValue()).append(",")
                }
            }
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.setLength(stringBuilder.length - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }

    /**
     * Same steps as appendCustomDimensions but for screen hits; its only caller reaches it with a
     * non-empty vararg array, so no null check is needed.
     */
    private fun appendScreenCustomDimensions(screenViewBuilder: ScreenViewBuilder, customDimensions: Array<out GACustomDimension>): String {
        val stringBuilder = StringBuilder()

        try {
            customDimensions.forEach { customDimension ->
                if (!customDimension.getValue().isNotExist()) {
                    screenViewBuilder.setCustomDimension(customDimension.index, customDimension.getValue()!!)
                    stringBuilder.append(customDimension.index).append(":").append(customDimension.getValue()).append(",")
                }
            }
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.setLength(stringBuilder.length - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }

    /**
     * Sets the USER_ID dimension only when LoginManager reports a login, using an empty string if
     * the member or its number is null. It returns "index:number," with the trailing comma kept so
     * more text can follow. When logged out it returns an empty string, which the main sendGAEvent
     * uses as the signal to skip the other dimensions.
     */
    private fun appendUserIdDimension(eventBuilder: EventBuilder): String {
        val stringBuilder = StringBuilder()

        try {
            if (LoginManager.isLoggedIn()) {
                eventBuilder.setCustomDimension(GACustomDimension().setCustomDimension(GACustomDimension.CD.USER_ID).index, LoginManager.instance?.member?.userNumber?:"")
                stringBuilder.append(GACustomDimension().setCustomDimension(GACustomDimension.CD.USER_ID).index).append(":").append(LoginManager.instance?.member?.userNumber?:"").append(",")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }

    /**
     * Lowercases the text and strips every whitespace, '|' and '.' character, since the regex is a
     * character class; "A.T. Corner" becomes "atcorner". Input for which isNotExist holds is
     * returned unchanged, so null stays null.
     */
    fun convertGaString(str: String?): String? {
        if (str.isNotExist()) {
            return str
        }

        return str!!.lowercase().replace("[\\s|.]".toRegex(), "")
    }

    // 이전 스크린을 referrer 로, 로그인 상태면 USER_ID 를 커스텀 디멘젼으로 설정
    fun updateScreenReferrer(screenName: String?, screenViewBuilder: ScreenViewBuilder): String {
        val stringBuilder = StringBuilder()

        try {
            // The old value must be read before it is replaced below: after screens A then B, B's
            // hit carries A as its referrer and previousScreen becomes B.
            if (previousScreen.isExist()) {
                val customDimensionBuilder = GACustomDimension()
                screenViewBuilder.setCustomDimension(customDimensionBuilder.setCustomDimension(GACustomDimension.CD.SCREEN_REFERRER).index, previousScreen!!)
                stringBuilder.append(GACustomDimension().setCustomDimension(GACustomDimension.CD.SCREEN_REFERRER).index).append(":").append(previousScreen).append(",")
            }

            // The name is stored before the hit is built and sent, so a later call with the same
            // name is dropped by the callers' duplicate check even if this send fails.
            previousScreen = screenName

            if (LoginManager.isLoggedIn()) {
                screenViewBuilder.setCustomDimension(GACustomDimension().setCustomDimension(GACustomDimension.CD.USER_ID).index, LoginManager.instance?.member?.userNumber?:"")
                stringBuilder.append(GACustomDimension().setCustomDimension(GACustomDimension.CD.USER_ID).index).append(":").append(LoginManager.instance?.member?.userNumber?:"").append(",")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }

    /**
     * 프로모션 클릭 이벤트 트래킹을 위한 hash map 파라메터 PUT
     */
    fun putStatisticsClickHashMap(infoHash: HashMap<String?, String?>, cardIndex: Int, cardType: Int, contentIndex: Int, productId: String?, eventId: String?, cardId: Long) {
        // A null event or product id is stored as an empty string, so those keys are always
        // present. A negative contentIndex leaves gaCardCellIndex untouched, keeping any value the
        // map already held. Example: cardIndex 0 and contentIndex 2 give position "1" and cell
        // "3".
        eventId?.let {
            infoHash["gaPromotionId"] = eventId
        } ?: kotlin.run {
            infoHash["gaPromotionId"] = ""
        }
        // 카드 위치는 1, 2, 3 ... 로 처리 하기로 해서 1을 추가 함
        infoHash["gaCardPosition"] = (cardIndex + 1).toString()
        infoHash["gaCardType"] = cardType.toString()
        if (contentIndex > -1) {
            // 셀 인덱스의 경우 0, 1, 2, ...로 오기 때문에 1을 더해 줌
            infoHash["gaCardCellIndex"] = (contentIndex + 1).toString()
        }
        // 클릭 이벤트의 경우는 해당 카드에서 클릭한 아이템의 상품 ID를 넣어 줌
        productId?.let {
            infoHash["gaCardProductId"] = productId
        } ?: kotlin.run {
            infoHash["gaCardProductId"] = ""
        }
        infoHash["GaCardId"] = cardId.toString()
    }

    /**
     * After this, the next screen call sends even a repeated name, and that hit has no referrer
     * dimension.
     */
    fun removePrevScreenInfo() {
        previousScreen = null
    }

    /**
     * Each typed overload ends in the seven-parameter sendGAEvent. A value of -1 means no event
     * value is set, and a Label object is reduced to its value string.
     */
    fun sendGAEvent(category: CategoryInfo?,
                    action: Action?,
                    label: Label?,
                    customDimensions: Array<GACustomDimension>? = null) {
        sendGAEvent(category, action, label, -1L, customDimensions)
    }

    /**
     * Web path: a missing category or action returns before anything is logged. Invalid JSON is
     * only printed and leaves products or productAction null, so the event is still sent without
     * commerce data.
     */
    fun sendGAEventForWeb(category: String?,
                          action: String?,
                          label: String?,
                          value: Long,
                          values: Array<out String?>?,
                          productsJson: String? = null,
                          productActionJson: String? = null) {
        // 필수 파라메터 누락시 에러 방지
        if (category.isNotExist() || action.isNotExist()) {
            return
        }
        var products: GaProducts? = null
        if (productsJson.isExist()) {
            try {
                products = Gson().fromJson(productsJson, GaProducts::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        var productAction: GaProductAction? = null
        if (productActionJson.isExist()) {
            try {
                productAction = Gson().fromJson(productActionJson, GaProductAction::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        var logString = ""
        try {
            val tracker = GalriDorApplication.instance?.defaultTracker
            tracker?.enableAdvertisingIdCollection(true)
            val builder = EventBuilder()

            // Impressions and products are added only when the parsed container and the list are
            // both non-empty; an impression with a null list name is added under an empty name.
            products?.takeUnless { it.isEmpty }?.run {
                impressionProducts
                        ?.takeUnless { it.isEmpty() }
                        ?.forEach { impressionProduct ->
                            builder.addImpression(impressionProduct.gaCommerceProduct, impressionProduct.impression ?: "")
                        }

                this.products
                        ?.takeUnless { it.isEmpty() }
                        ?.forEach { product ->
                            builder.addProduct(product.gaCommerceProduct)
                        }
            }

            productAction?.let {
                if (it.action.isExist()) {
                    // Requires productAction to be non-null whenever the action string exists; a
                    // null here ends in the outer catch and no hit is sent.
                    builder.setProductAction(it.productAction!!)
                    if (it.action == ProductAction.ACTION_REFUND) {
                        // 반품 이벤트는 논 인터랙션으로 전송
                        builder.setNonInteraction(true)
                    }
                }
            }
            builder.setCategory(category!!)
            builder.setAction(action!!)
            if (label.isExist()) {
                builder.setLabel(label!!)
            }
            if (value > -1) {
                builder.setValue(value)
            }
            // uniqueId 발송
            logString += appendUserIdDimension(builder);

            // custom Dimension 발송
            // 최대 20개까지만 사용 가능
            val len = Math.min(CUSTOM_DIMENSION_SIZE, values?.size ?: 0)
            // Array position i goes to dimension i + 1, and position 2 (dimension 3) is skipped.
            // With 25 values, len is 20, so values[0] to values[19] map to dimensions 1 to 20,
            // except 3. Null or empty entries leave their dimension unset.
            var i = 0
            while (i < len) {
                // CD 3번은 사용 안함
                if (i == 2) {
                    i++
                    continue
                }
                if (values?.get(i).isExist()) {
                    val index = i + 1
                    builder.setCustomDimension(index, values?.get(i))
                    logString += index.toString() + ":" + values?.get(i) + ","
                }
                i++
            }
            tracker?.send(builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The log runs whether or not a tracker existed or the send succeeded. SEND_EVENT is a
        // compile-time constant, so setting it to false removes this log.
        if (SEND_EVENT) LogUtil.d("GA_EVENT2", "c:" + category + ",a:" + action + ",l:" + label + ",CD-" + logString)
    }

    /**
     * 스크린 뷰 트래킹 코드
     * screenName - 스크린 정보
     * customDimensions - 각 스크린 별 개별적으로 알아서 적어야하는 커스텀 디멘젼
     */
    fun sendGAScreen(screenName: GaScreenInfo, vararg customDimensions: GACustomDimension) {
        // The check runs before anything is sent, so two calls with the same screen send one hit
        // until another screen or removePrevScreenInfo changes previousScreen.
        if (previousScreen == screenName.getScreenName()) {
            return
        }
        try {
            val name = screenName.getScreenName()
            val tracker = GalriDorApplication.instance?.defaultTracker
            tracker?.enableAdvertisingIdCollection(true)
            // The tracker keeps this screen name for its later hits, not only for this screen
            // view.
            tracker?.setScreenName(name)
            val builder = ScreenViewBuilder()
            var logString = updateScreenReferrer(name, builder);
            if (customDimensions.isNotEmpty()) {
                logString += appendScreenCustomDimensions(builder, customDimensions)
            }
            // Both the send and its log depend on SEND_SCREEN, while updateScreenReferrer has
            // already updated previousScreen either way.
            if (SEND_SCREEN) tracker?.send(builder.build())
            if (SEND_SCREEN) LogUtil.d("GA_SCREEN1", "name : $name, CD - $logString")

            // The home page id is written only when the key_navi_home_select flag is false or
            // missing; otherwise the stored page id stays as it was.
            if (name == "홈") {
                var isCallHome = LFShared.instance?.getBoolean("key_navi_home_select", false) ?: false
                LogUtil.d("GA_SCREEN1", "GA_SCREEN1  111 isCallHome=" + isCallHome)
                if (!isCallHome) {
                    LFShared.instance?.setProperties("key_etag_page_id", "002")
                }
            } else if (name.contains("notification")) {
                LFShared.instance?.setProperties("key_etag_page_id", "078")
            }
            // The screen name is stored under this exact key, including its leading space, so
            // sendGAScreenForWeb can read it back as the previous menu name.
            LFShared.instance?.setProperties(" key_menu_name", name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendGAScreenForWeb(screenName: String?, values: Array<out String?>?, productsJson: String? = null, productActionJson: String? = null) {
        // Unlike sendGAScreen, a null or empty name is rejected here before the same duplicate
        // check against previousScreen.
        if (screenName.isNotExist() || (previousScreen == screenName)) {
            return
        }
        var logString = ""
        var products: GaProducts? = null
        if (productsJson.isExist()) {
            try {
                products = Gson().fromJson(productsJson, GaProducts::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        var productAction: GaProductAction? = null
        if (productActionJson.isExist()) {
            try {
                productAction = Gson().fromJson(productActionJson, GaProductAction::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            val tracker = GalriDorApplication.instance?.defaultTracker
            tracker?.enableAdvertisingIdCollection(true)
            tracker?.setScreenName(screenName!!)
            // A value set on the tracker applies to every later hit from it, so native events sent
            // afterwards also carry this currency.
            tracker?.set("&cu", "KRW")
            val builder = ScreenViewBuilder()

            products?.takeUnless { it.isEmpty }?.run {
                impressionProducts
                        ?.takeUnless { it.isEmpty() }
                        ?.forEach { impressionProduct ->
                            builder.addImpression(impressionProduct.gaCommerceProduct, impressionProduct.impression ?: "")
                        }

                this.products
                        ?.takeUnless { it.isEmpty() }
                        ?.forEach { product ->
                            builder.addProduct(product.gaCommerceProduct)
                        }
            }

            productAction?.let {
                if (it.action.isExist()) {
                    // Unlike the web event path, a refund action is not marked as non-interaction
                    // here.
                    builder.setProductAction(it.productAction!!)
                }
            }

            logString += updateScreenReferrer(screenName!!, builder);

            // 최대 20개까지만 사용 가능
            val len = Math.min(CUSTOM_DIMENSION_SIZE, values?.size ?: 0)
            // Dimensions 2 and 3 are both skipped here, one more than in sendGAEventForWeb;
            // values[0] goes to dimension 1 and values[3] to dimension 4.
            var i = 0
            while (i < len) {
                // CD 2, 3번은 사용 안함
                val index = i + 1
                if (index != 2 && index != 3 && values?.get(i).isExist()) {
                    builder.setCustomDimension(index, values?.get(i))
                    logString += index.toString() + ":" + values?.get(i) + ","
                }
                i++
            }
            // Unlike sendGAScreen, this send does not depend on SEND_SCREEN; only the log does.
            tracker?.send(builder.build())
            if (SEND_SCREEN) LogUtil.d("GA_SCREEN2", "name:" + screenName + ", CD-" + logString)

            // The first branch that matches wins. The customer pages use contains, so longer names
            // also match, while the other names must match exactly; a name that matches none
            // leaves the stored page id unchanged.
            if (screenName.contains("customer_faq")) {
                LFShared.instance?.setProperties("key_etag_page_id", "080")
            } else if (screenName.contains("customer_inquiry")) {
                LFShared.instance?.setProperties("key_etag_page_id", "088")
            } else if (screenName.contains("customer_phone")) {
                LFShared.instance?.setProperties("key_etag_page_id", "089")
            } else if (screenName == "recentlyviewed") {
                LFShared.instance?.setProperties("key_etag_page_id", "015")
            } else if (screenName == "shoppingbag") {
                LFShared.instance?.setProperties("key_etag_page_id", "032")
            } else if (screenName == "wishlist") {
                LFShared.instance?.setProperties("key_etag_page_id", "016")
            } else if (screenName == "coordination") {
                LFShared.instance?.setProperties("key_etag_page_id", "125")
            } else if (screenName == "promotion") {
                // This reads the name stored by the previous screen call, because the key is
                // overwritten only at the end of this method; the comparisons ignore case.
                var menuName = LFShared.instance?.getProperties(" key_menu_name", "") ?: ""
                LogUtil.d("GA_SCREEN2 menuName=" + menuName)
                if (menuName.equals("around the corner", ignoreCase = true) || menuName.equals("store_aroundthecorner", ignoreCase = true) ||
                    menuName.equals("A.T.CORNER", ignoreCase = true) || menuName.equals("store_atcorner", ignoreCase = true) ||
                    menuName.equals("RAUM", ignoreCase = true) || menuName.equals("store_raum", ignoreCase = true)) {
                    LFShared.instance?.setProperties("key_etag_page_id", "903")
                } else {
                    LFShared.instance?.setProperties("key_etag_page_id", "007")
                }
            }
            LFShared.instance?.setProperties(" key_menu_name", screenName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendGAEvent(category: CategoryInfo?,
                    action: Action?,
                    label: Label?,
                    value: Long,
                    customDimensions: Array<GACustomDimension>? = null) {
        sendGAEvent(category, action, label?.value, value, customDimensions)
    }

    fun sendGAEvent(category: CategoryInfo?,
                    action: Action?,
                    labelValue: String?,
                    customDimensions: Array<GACustomDimension>? = null) {
        sendGAEvent(category, action, labelValue, -1L, customDimensions)
    }

    fun sendGAEvent(category: CategoryInfo?,
                    action: Action?,
                    labelValue: String?,
                    value: Long,
                    customDimensions: Array<GACustomDimension>? = null) {
        sendGAEvent(category, action, labelValue, value, null, null, customDimensions)
    }

    /***********************
     * Action.CARD 와 Label.VIEW 조합의 이벤트는 전송하지 않습니다.
     * @see Action.CARD
     * @see Label.VIEW
     */
    fun sendGAEvent(category: CategoryInfo?,
                    action: Action?,
                    labelValue: String?,
                    value: Long,
                    gaProduct: GaProduct?,
                    gaProductAction: GaProductAction?,
                    customDimensions: Array<GACustomDimension>? = null) {
        // A null category or action ends the call without sending or logging.
        if (category == null || action == null) {
            return
        }
        if (action == Action.CARD && labelValue == Label.VIEW.value) {
            return
        }

        var logString = ""
        try {
            val tracker = GalriDorApplication.instance?.defaultTracker
            tracker?.enableAdvertisingIdCollection(true)
            val builder = EventBuilder()
            builder.setCategory(category.value)
            builder.setAction(action.value)
            labelValue.takeIf{ it.isExist() }?.run {
                builder.setLabel(labelValue)
            }
            if (value > -1) {
                builder.setValue(value)
            }
            // The product action is applied only if its inner productAction is non-null, so a
            // wrapper holding a null action adds nothing.
            gaProduct?.let {
                builder.addProduct(it.gaCommerceProduct)
            }
            gaProductAction?.let {
                it.productAction?.let { productAction ->
                    builder.setProductAction(productAction)
                }
            }
            // appendUserIdDimension returns text only for a logged-in user, so events sent while
            // logged out carry none of the passed customDimensions.
            logString = appendUserIdDimension(builder)
            if (logString.isExist()) {
                // uniqueId 가 존재할 경우에만 다른 dimension이 전송될 수 있음
                logString += appendCustomDimensions(builder, customDimensions)
            }

            // A missing tracker means nothing is sent, but the log below still runs.
            tracker?.send(builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (SEND_EVENT) LogUtil.d("GA_EVENT1", "c:${category.value}, a:${action.value}, l:$labelValue, CD-$logString")
    }

    companion object {
        const val SEND_EVENT: Boolean = true
        const val SEND_SCREEN: Boolean = true
        const val SHOW_TOAST: Boolean = false
        /**
         * Limits how many positional web values are read; array entries beyond this count are
         * ignored.
         */
        const val CUSTOM_DIMENSION_SIZE = 20 //최대 20 사이즈까지만

        @get:JvmName("instance")
        var instance: GAManager? = null
            get() {
                // Created on the first read of the getter. Assigning null makes the next read
                // build a new manager with previousScreen cleared. Java code sees this getter as
                // instance().
                if (field == null) {
                    field = GAManager()
                }
                return field
            }

        /**
         * Static entry point for Java that returns the same instance the property getter creates.
         */
        @JvmStatic
        fun getInstance() = instance
    }
}
