/*
 * Builds analytics events as string maps and sends them to a logging endpoint through
 * GalriDorWiseLogRepository. Callers fill a HashMap with the putStatistics*HashMap helpers, which
 * write page, tab, content, card, product and etag fields. A send* method then stamps eventType on
 * the map and turns it into the request map. It keeps only the keys listed in one of Key's three
 * sequence arrays, URL-encodes the values, blanks missing or "-1" values and adds the version "v".
 * The *AddETag senders use the longer array, so etags, planId, menuId and abTest reach the server;
 * the other senders drop those keys.
 */
package com.belleria.galridor.library.analytics

import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.isNotExist
import com.belleria.galridor.manager.AFCodeManager
import com.belleria.galridor.network.model.req.ReqWiseLog
import com.belleria.galridor.network.model.res.ResWiseLog
import com.belleria.galridor.network.repository.GalriDorWiseLogRepository
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AnalyticsManager private constructor() {
    companion object {
        /**
         * Sent as the "v" parameter in every map built from a Key sequence array, so this request
         * map currently carries "2".
         */
        val VERSION = 2

        /**
         * Created on first read and then reused. On creation, errorResWiseLog is marked
         * unsuccessful, so the install and update senders' early returns hand back a response with
         * isSuccess false. The getter never returns null in practice, but its type stays nullable.
         */
        @get:JvmName("instance")
        var instance: AnalyticsManager? = null
            get() {
                if (null == field) {
                    field = AnalyticsManager()
                    field?.errorResWiseLog?.isSuccess = false
                }
                return field
            }

        /**
         * Java-style accessor that returns the same lazily created instance as the property getter
         * above.
         */
        @JvmStatic
        fun getInstance() = instance

        /**
         * Converts a String, Int, Long or Double to Long and returns -1 for anything else. For
         * example, "42" gives 42, 3.9 gives 3 (truncated toward zero), "abc" throws
         * NumberFormatException and gives -1, and a Float or null also gives -1.
         */
        private fun toLongValue(value: Any?): Long {
            try {
                if (null != value) {
                    return when (value) {
                        is String -> {
                            value.toLong()
                        }
                        is Int -> {
                            value.toLong()
                        }
                        is Long -> {
                            value
                        }
                        is Double -> {
                            value.toLong()
                        }
                        else -> {
                            -1L
                        }
                    }
                }
            } catch (e: Exception) {
                // not a number: fall back to -1
            }
            return -1L
        }

        // encodes by PARAM_SEQUENCE_ARRAY_1; abTest is only added when it has a value
        private fun encodeQueryMapKeepingEtags(original: HashMap<String?, String?>): HashMap<String?, String?> {
            // The result holds only keys from PARAM_SEQUENCE_ARRAY_1, so any other key in the
            // original map is dropped. Because it is a HashMap, it does not keep the array's
            // order.
            val map = HashMap<String?, String?>()

            for (key in Key.PARAM_SEQUENCE_ARRAY_1) {
                if (key.equals(Key.VERSION)) {
                    map[key] = VERSION.toString()
                } else {
                    var result: String? = ""
                    try {
                        val value = original[key]
                        // Absent values, values that fail isExist and the literal "-1" all stay
                        // "". The view helpers fill unknown tabIndex, contentId and contentSubId
                        // with -1, so those are sent blank rather than as "-1".
                        if (value.isExist() && value != "-1") {
                            // Form-style UTF-8 encoding, so "a b" becomes "a+b". If encoding
                            // throws, the value falls back to "" and the key is still written.
                            result = URLEncoder.encode(value, "UTF-8")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Every other key is always written, even when empty. abTest is written only
                    // when it has an encoded value, so a negative abTestType leaves it out of the
                    // request entirely.
                    if (!key.equals(Key.AB_TEST)) {
                        map[key] = result ?: ""
                    } else if (result.isExist()) {
                        map[key] = result ?: ""
                    }
                }
            }

            return map
        }

    }

    /**
     * get content id from targetPageParameter
     *
     * @param targetPageParameter targetPageParameter
     * @return content id
     */

    fun getContentId(targetPageParameter: Map<String?, Any?>?): Long {
        // Returns -1 when there is no parameter map at all.
        if (null == targetPageParameter) {
            return -1
        }

        // Keys are checked in priority order: id, then menuId, then liveTvId, then vodId. For
        // {menuId="7", vodId=9} the result is 7. The first key present wins even when its value is
        // null or not numeric, so {id=null, menuId=5} gives -1, not 5.
        return when {
            targetPageParameter.containsKey(Key.ID) -> {
                toLongValue(targetPageParameter[Key.ID])
            }
            targetPageParameter.containsKey("menuId") -> {
                toLongValue(targetPageParameter["menuId"])
            }
            targetPageParameter.containsKey("liveTvId") -> {
                toLongValue(targetPageParameter["liveTvId"])
            }
            targetPageParameter.containsKey("vodId") -> {
                toLongValue(targetPageParameter["vodId"])
            }
            else -> {
                -1
            }
        }

    }

    /**
     * Produces exactly one entry per key in PARAM_SEQUENCE_ARRAY, which has no etag, planId,
     * menuId, abTest or actionType keys, so those are discarded. For example, {eventType="click",
     * contentId="-1", name="a&b"} yields eventType="click", contentId="", name="a%26b", v="2", and
     * "" for every other listed key.
     */
    fun getStatisticsQueryMap(infoMap: Map<String?, String?>): HashMap<String?, String?> {
        val map = HashMap<String?, String?>()

        for (key in Key.PARAM_SEQUENCE_ARRAY) {
            if (key.equals(Key.VERSION)) {
                map[key] = VERSION.toString()
            } else {
                var result: String? = ""
                try {
                    val value = infoMap[key]
                    if (value.isExist() && value != "-1") {
                        // If encoding throws, the caught exception is printed and the key is still
                        // stored with "", so one bad value never aborts the whole map.
                        result = URLEncoder.encode(value, "UTF-8")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                map[key] = result ?: ""
            }
        }

        return map
    }

    /**
     * put product info into target hash map
     *
     * @param infoHash target hash map
     * @param productId data - product id
     */
    fun putStatisticsClickHashMap(infoHash: HashMap<String?, String?>, productId: String?, isAddWishList: Boolean) {
        // Writes nothing when productId is null or fails isExist. In that case the wish-list flag
        // is not recorded either.
        productId?.let {
            if (productId.isExist()) {
                infoHash[Key.PRODUCT_ID] = productId

                // Uses the member Boolean.valueOf extension defined below, so param1 becomes the
                // text "true" or "false".
                infoHash[Key.PARAM1] = isAddWishList.valueOf()
            }
        }
    }

    fun putStatisticsViewHashMap(infoHash: HashMap<String?, String?>, pageType: Int) {
        // The -1 literals are taken as Long, so this resolves to the (Int, Int, Long, Long)
        // overload. The map ends with pageType set and tabIndex, contentId and contentSubId all
        // "-1", which the query map sends as blanks.
        putStatisticsViewHashMap(infoHash, pageType, -1, -1, -1)
    }

    suspend fun sendFatalExceptionInfo(msg1: String?, msg2: String?, fatalTime: Long) {

        // The date text uses the device's default locale and time zone. For example, fatalTime 0
        // in a UTC zone becomes "1970-01-01 00:00:00", which is sent as param1.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val date = Date(fatalTime)
        val currentTime = inputFormat.format(date)

        val infoHash = HashMap<String?, String?>()
        infoHash[Key.EVENT_TYPE] = Event.FATAL_EXCEPTION
        infoHash[Key.CONTENT_ID] = msg1 ?: ""
        infoHash[Key.CONTENT_SUB_ID] = msg2 ?: ""
        infoHash[Key.PARAM1] = currentTime

        val req = ReqWiseLog()
            .map(getStatisticsQueryMap(infoHash))

        // If the repository has no instance, nothing is sent and the call returns without error.
        GalriDorWiseLogRepository.instance?.request(
            requestParams = req
        )
    }


    suspend fun sendMWebPageView(
        id: Int? = null,
        pageId: String? = null,
        datacls: String? = null,
        etag1: String? = null,
        etag2: String? = null,
        etag3: String? = null,
        etag4: String? = null,
    ) {

        // Only non-null arguments become entries, and "id" is the only key always written as text
        // of an Int.
        val infoHash = HashMap<String?, String?>()
        id?.let { infoHash["id"] = id.toString() }
        pageId?.let { infoHash[Key.PAGE_ID] = pageId }
        datacls?.let { infoHash[Key.DATACLS] = datacls }
        etag1?.let { infoHash[Key.ETAG1] = etag1 }
        etag2?.let { infoHash[Key.ETAG2] = etag2 }
        etag3?.let { infoHash[Key.ETAG3] = etag3 }
        etag4?.let { infoHash[Key.ETAG4] = etag4 }
        // The timestamp is the current epoch milliseconds as text, added to every page view.
        System.currentTimeMillis().toString().let { infoHash[Key.TIMESTAMP] = it }

        // Unlike the other senders, this map is passed as built. It is not filtered by a sequence
        // array, not URL-encoded, and gets no "v" key.
        val req = ReqWiseLog()
            .map(infoHash)

        // Sent to the "setMwebPageView" path instead of the repository's default request.
        GalriDorWiseLogRepository.instance?.requestWithPath(
            path = "setMwebPageView",
            requestParams = req
        )
    }

    suspend fun sendStatisticsCategorySelectInfo(infoHash: HashMap<String?, String?>) {
        // The caller's map is changed in place. eventType stays set after the call, so reusing the
        // map for another event means that sender must overwrite it.
        infoHash[Key.EVENT_TYPE] = Event.CATEGORY_SELECT

        val req = ReqWiseLog()
            .map(getStatisticsQueryMap(infoHash))

        GalriDorWiseLogRepository.instance?.request(
            requestParams = req
        )
    }

    suspend fun sendStatisticsCategorySelectInfoAddETag(infoHash: HashMap<String?, String?>) {
        infoHash[Key.EVENT_TYPE] = Event.CATEGORY_SELECT

        // Goes through encodeQueryMapKeepingEtags, so etags, planId, menuId and a non-empty abTest
        // are kept. The plain variant above drops them.
        val req = ReqWiseLog()
            .map(encodeQueryMapKeepingEtags(infoHash))

        GalriDorWiseLogRepository.instance?.request(
            requestParams = req
        )
    }

    suspend fun sendStatisticsClickInfo(infoHash: HashMap<String?, String?>) {
        // Overwrites any eventType already in the caller's map, so a map prepared for a view can
        // be resent as a click.
        infoHash[Key.EVENT_TYPE] = Event.CLICK

        val req = ReqWiseLog()
            .map(getStatisticsQueryMap(infoHash))

        GalriDorWiseLogRepository.instance?.request(
            requestParams = req
        )
    }

    suspend fun sendStatisticsClickInfoAddETag(infoHash: HashMap<String?, String?>) {
        infoHash[Key.EVENT_TYPE] = Event.CLICK

        val req = ReqWiseLog()
            .map(encodeQueryMapKeepingEtags(infoHash))

        GalriDorWiseLogRepository.instance?.request(
            requestParams = req
        )
    }

    suspend fun sendStatisticsDeepLinkExecuteInfo(param: String?) {
        val infoHash = HashMap<String?, String?>()
        // The deep link text goes in param1 and is URL-encoded by the query map. A null param is
        // sent as blank.
        infoHash[Key.EVENT_TYPE] = Event.DEEPLINK
        infoHash[Key.PARAM1] = param ?: ""

        val req = ReqWiseLog()
            .map(getStatisticsQueryMap(infoHash))

        GalriDorWiseLogRepository.instance?.request(
            requestParams = req
        )
    }

    suspend fun sendStatisticsExecuteInfo(referrer: String?) {
        val infoHash = HashMap<String?, String?>()
        // The referrer is stored in param1. A null referrer is sent as blank.
        infoHash[Key.EVENT_TYPE] = Event.EXECUTE
        infoHash[Key.PARAM1] = referrer ?: ""

        val req = ReqWiseLog()
            .map(getStatisticsQueryMap(infoHash))

        GalriDorWiseLogRepository.instance?.request(
            requestParams = req
        )
    }

    suspend fun sendStatisticsInstallInfo(currentVersion: String?): ResWiseLog? {
        // With no usable version, no request is made. The shared errorResWiseLog, whose isSuccess
        // was set false when the instance was created, is returned instead.
        if (currentVersion.isNotExist()) {
            return errorResWiseLog
        }

        val infoHash = HashMap<String?, String?>()
        infoHash[Key.EVENT_TYPE] = Event.INSTALL
        infoHash[Key.CONTENT_ID] = currentVersion ?: ""

        // Returns the repository's response, or null when there is no repository instance. The
        // argument 10 passed to ReqWiseLog is not interpreted here.
        return GalriDorWiseLogRepository.instance?.request(
            requestParams = ReqWiseLog(10)
                .map(getStatisticsQueryMap(infoHash))
        )
    }

    suspend fun sendStatisticsInstallReferrerInfo(referrer: String?) {
        val infoHash = HashMap<String?, String?>()
        infoHash[Key.EVENT_TYPE] = Event.INSTALL_REFERRER
        infoHash[Key.PARAM1] = referrer ?: ""

        // Unlike the install sender, this one ignores the repository's response.
        GalriDorWiseLogRepository.instance?.request(
            requestParams = ReqWiseLog(10)
                .map(getStatisticsQueryMap(infoHash))
        )
    }

    suspend fun sendStatisticsListFilterInfo(infoHash: HashMap<String?, String?>) {
        // The header filter values are expected to be in the map already, for example from the
        // filterType/filterValue/filterName overload of putStatisticsClickHashMap.
        infoHash[Key.EVENT_TYPE] = Event.LIST_HEADER_FILTER

        val req = ReqWiseLog()
            .map(getStatisticsQueryMap(infoHash))

        GalriDorWiseLogRepository.instance?.request(
            requestParams = req
        )
    }

    suspend fun sendStatisticsListFilterInfoAddETag(infoHash: HashMap<String?, String?>) {
        infoHash[Key.EVENT_TYPE] = Event.LIST_HEADER_FILTER

        val req = ReqWiseLog()
            .map(encodeQueryMapKeepingEtags(infoHash))

        GalriDorWiseLogRepository.instance?.request(
            requestParams = req
        )
    }

    /**
     * A null URL is sent as a blank contentId.
     */
    suspend fun sendStatisticsNotificationInfo(url: String?, isForeground: Boolean): ResWiseLog? {
        val infoHash = HashMap<String?, String?>()
        infoHash[Key.EVENT_TYPE] = Event.NOTIFICATION
        infoHash[Key.CONTENT_ID] = url ?: ""
        // Foreground state is sent as "1" when the app is in the foreground and "0" otherwise.
        infoHash[Key.CONTENT_SUB_ID] = if (isForeground) "1" else "0"

        return GalriDorWiseLogRepository.instance?.request(
            requestParams = ReqWiseLog()
                .map(getStatisticsQueryMap(infoHash))
        )
    }

    suspend fun sendStatisticsOverMemoryProductInfo(
        productId: String?,
        url: String?,
        width: Int,
        height: Int,
        useMemory: Int
    ) {
        val infoHash = HashMap<String?, String?>()
        // Field layout for this event: contentId holds the URL, contentSubId holds the memory
        // figure, param1 holds the width and param2 holds the height.
        infoHash[Key.EVENT_TYPE] = Event.PRODUCT_OVER_MEMORY
        infoHash[Key.PRODUCT_ID] = productId ?: ""
        infoHash[Key.CONTENT_ID] = url ?: ""
        infoHash[Key.CONTENT_SUB_ID] = useMemory.toString()
        infoHash[Key.PARAM1] = width.toString()
        infoHash[Key.PARAM2] = height.toString()

        GalriDorWiseLogRepository.instance?.request(
            requestParams = ReqWiseLog()
                .map(getStatisticsQueryMap(infoHash))
        )
    }

    suspend fun sendStatisticsOverSizeProductInfo(productId: String?, url: String?, width: Int, height: Int) {
        val infoHash = HashMap<String?, String?>()
        // Same layout as the over-memory event, but without a contentSubId, so that key is sent
        // blank.
        infoHash[Key.EVENT_TYPE] = Event.PRODUCT_OVER_SIZE
        infoHash[Key.PRODUCT_ID] = productId ?: ""
        infoHash[Key.CONTENT_ID] = url ?: ""
        infoHash[Key.PARAM1] = width.toString()
        infoHash[Key.PARAM2] = height.toString()

        GalriDorWiseLogRepository.instance?.request(
            requestParams = ReqWiseLog()
                .map(getStatisticsQueryMap(infoHash))
        )
    }

    suspend fun sendStatisticsSwipeInfo(infoHash: HashMap<String?, String?>) {
        infoHash[Key.EVENT_TYPE] = Event.SWIPE

        GalriDorWiseLogRepository.instance?.request(
            requestParams = ReqWiseLog()
                .map(getStatisticsQueryMap(infoHash))
        )
    }

    suspend fun sendStatisticsSwipeInfoAddETag(infoHash: HashMap<String?, String?>) {
        // The map is tagged with Event.VIEW, not Event.SWIPE, and it is the caller's own map that
        // is changed.
        infoHash[Key.EVENT_TYPE] = Event.VIEW

        // 맨 마지막에 붙임
        if (AFCodeManager.hasAFCode) {
            infoHash[Key.AF] = AFCodeManager.AFCode ?: ""
        }

        // The request map is built only when a repository instance exists. Otherwise the method
        // does nothing beyond changing infoHash.
        val repository = GalriDorWiseLogRepository.instance
        if (repository != null) {
            val req = ReqWiseLog()

            // encoded by PARAM_SEQUENCE_ARRAY_2 (with actionType)
            val map = HashMap<String?, String?>()
            // This loop repeats the encoding rules of encodeQueryMapKeepingEtags over
            // PARAM_SEQUENCE_ARRAY_2. That array adds actionType but has no planId, menuId or
            // abTest, and abTest gets no special case here. This is the only sender that transmits
            // actionType.
            for (key in Key.PARAM_SEQUENCE_ARRAY_2) {
                if (key.equals(Key.VERSION)) {
                    map[key] = VERSION.toString()
                } else {
                    var result: String? = ""
                    try {
                        val value = infoHash[key]
                        if (value.isExist() && value != "-1") {
                            result = URLEncoder.encode(value, "UTF-8")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Every listed key is written, so a missing actionType goes out as an empty
                    // value.
                    map[key] = result ?: ""
                }
            }

            repository.request(
                requestParams = req.map(map)
            )
        }
    }

    suspend fun sendStatisticsTabClickInfo(infoHash: HashMap<String?, String?>) {
        infoHash[Key.EVENT_TYPE] = Event.TAB_CLICK

        GalriDorWiseLogRepository.instance?.request(
            requestParams = ReqWiseLog()
                .map(getStatisticsQueryMap(infoHash))
        )
    }

    suspend fun sendStatisticsUpdateInfo(currentVersion: String?, preVersion: String?): ResWiseLog? {
        if (currentVersion.isNotExist()) {
            return errorResWiseLog
        }

        val infoHash = HashMap<String?, String?>()
        infoHash[Key.EVENT_TYPE] = Event.UPDATE
        infoHash[Key.CONTENT_ID] = currentVersion ?: ""
        infoHash[Key.CONTENT_SUB_ID] = preVersion ?: ""

        return GalriDorWiseLogRepository.instance?.request(
            requestParams = ReqWiseLog()
                .map(getStatisticsQueryMap(infoHash))
        )
    }

    suspend fun sendStatisticsViewInfo(infoHash: HashMap<String?, String?>): Int {
        // The AF code is added only when AFCodeManager reports one. Both sequence arrays end with
        // AF, so the code is forwarded whenever it is present.
        infoHash[Key.EVENT_TYPE] = Event.VIEW

        // 맨 마지막에 붙임
        if (AFCodeManager.hasAFCode) {
            infoHash[Key.AF] = AFCodeManager.AFCode ?: ""
        }

        GalriDorWiseLogRepository.instance?.request(
            requestParams = ReqWiseLog()
                .map(getStatisticsQueryMap(infoHash))
        )
        // The request's outcome is not inspected, and the method always returns -1.
        return -1
    }

    suspend fun sendStatisticsViewInfoAddETag(infoHash: HashMap<String?, String?>): Int {
        infoHash[Key.EVENT_TYPE] = Event.VIEW

        // 맨 마지막에 붙임
        if (AFCodeManager.hasAFCode) {
            infoHash[Key.AF] = AFCodeManager.AFCode ?: ""
        }

        GalriDorWiseLogRepository.instance?.request(
            requestParams = ReqWiseLog()
                .map(
                    encodeQueryMapKeepingEtags(
                        infoHash
                    )
                )
        )
        // Always returns -1, as the plain view sender does.
        return -1
    }

    suspend fun sendStatisticsWishClickInfo(infoHash: HashMap<String?, String?>) {
        infoHash[Key.EVENT_TYPE] = Event.WISH_CLICK

        GalriDorWiseLogRepository.instance?.request(
            requestParams = ReqWiseLog()
                .map(getStatisticsQueryMap(infoHash))
        )
    }

    suspend fun sendStatisticsWishClickInfoAddETag(infoHash: HashMap<String?, String?>) {
        // Marked as a wish click and sent with etags kept. No AF code is added here, unlike the
        // view senders.
        infoHash[Key.EVENT_TYPE] = Event.WISH_CLICK

        GalriDorWiseLogRepository.instance?.request(
            requestParams = ReqWiseLog()
                .map(
                    encodeQueryMapKeepingEtags(
                        infoHash
                    )
                )
        )
    }

    /**
     * A per-instance placeholder response that is returned by the install and update senders when
     * they send nothing. Its isSuccess flag is set false by the instance getter.
     */
    val errorResWiseLog = ResWiseLog()

    //    put string value to hash map
    fun String?.valueOf(): String {
        // A null value becomes the four-character text "null", not an empty string. Fields written
        // this way are therefore non-empty.
        return this ?: "null"
    }

    fun Boolean.valueOf(): String {
        return if (this) "true" else "false"
    }

    /**
     * Sets tabIndex, contentId and contentSubId to -1 and stores the four etags.
     */
    fun putStatisticsViewHashMap(
        infoHash: HashMap<String?, String?>, pageType: Int,
        etag1: String?, etag2: String?, etag3: String?, etag4: String?
    ) {
        putStatisticsViewHashMap(infoHash, pageType, -1, -1, -1, etag1, etag2, etag3, etag4)
    }

    fun putStatisticsViewHashMap(
        infoHash: HashMap<String?, String?>, pageType: Int, contentId: Long,
        etag1: String?, etag2: String?, etag3: String?, etag4: String?
    ) {
        // Only tabIndex and contentSubId default to -1 here; the given contentId is kept.
        putStatisticsViewHashMap(infoHash, pageType, -1, contentId, -1, etag1, etag2, etag3, etag4)
    }

    fun putStatisticsViewHashMap(
        infoHash: HashMap<String?, String?>,
        pageType: Int,
        tabIndex: Int,
        contentId: Long,
        contentSubId: Long,
        etag1: String?,
        etag2: String?,
        etag3: String?,
        etag4: String?
    ) {
        // Converts contentSubId to text and delegates to the String-based etag overload, so -1 is
        // stored as "-1".
        putStatisticsViewHashMap(
            infoHash, pageType, tabIndex, contentId, contentSubId.toString(), etag1, etag2, etag3, etag4
        )
    }

    /**
     * put product info into target hash map
     *
     * @param infoHash     target hash map
     * @param productId    data - product id
     * @param productIndex product index
     */
    fun putStatisticsClickHashMap(infoHash: HashMap<String?, String?>, productId: String?, productIndex: Int) {
        // productId is written only when present. productIndex is always written, so -1 is stored
        // as "-1" and sent blank.
        if (productId.isExist() && productId != null) {
            infoHash[Key.PRODUCT_ID] = productId

        }
        infoHash[Key.PRODUCT_INDEX] = productIndex.toString()
    }

    /**
     * put basic info into target hash map
     *
     * @param infoHash     target hash map
     * @param contentId    contentId
     * @param contentSubId contentSubId
     * @param pageType     pageType
     * @param tabIndex     tabIndex
     */
    fun putStatisticsViewHashMap(
        infoHash: HashMap<String?, String?>,
        pageType: Int,
        tabIndex: Int,
        contentId: Long,
        contentSubId: String?
    ) {
        // The base writer that most view overloads end up calling. It overwrites these four keys
        // on every call.
        infoHash[Key.PAGE_TYPE] = pageType.toString()
        infoHash[Key.TAB_INDEX] = tabIndex.toString()
        infoHash[Key.CONTENT_ID] = contentId.toString()
        // A null contentSubId is stored as "", which is also sent blank.
        infoHash[Key.CONTENT_SUB_ID] = contentSubId ?: ""
    }

    fun putStatisticsViewHashMap(
        infoHash: HashMap<String?, String?>,
        pageType: Int,
        tabIndex: Int,
        contentId: Long,
        contentSubId: Long
    ) {
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId.toString())
    }

    /**
     * put basic info and etags into target hash map, plus the A/B test group
     *
     * @param infoHash     target hash map
     * @param contentId    contentId
     * @param contentSubId contentSubId
     * @param pageType     pageType
     * @param tabIndex     tabIndex
     * @param abTestType   abTestType (negative: not added)
     */
    fun putStatisticsViewHashMap(
        infoHash: HashMap<String?, String?>,
        pageType: Int,
        tabIndex: Int,
        contentId: Long,
        contentSubId: Long,
        etag1: String?,
        etag2: String?,
        etag3: String?,
        etag4: String?,
        abTestType: Int
    ) {
        // The etags are written before the abTest check, so a negative abTestType still records
        // them.
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId, etag1, etag2, etag3, etag4)
        if (abTestType < 0) {

            return
        }
        // Mapping: 1 gives "b", 2 gives "c", and 0 or any other non-negative value gives "a". Only
        // encodeQueryMapKeepingEtags forwards abTest.
        infoHash[Key.AB_TEST] = (if (abTestType == 1) "b" else if (abTestType == 2) "c" else "a")
    }

    fun putStatisticsViewHashMap(
        infoHash: HashMap<String?, String?>,
        pageType: Int,
        tabIndex: Int,
        contentId: Long,
        contentSubId: Long,
        etag1: String?,
        etag2: String?,
        etag3: String?,
        etag4: String?,
        actionType: String?
    ) {
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId, etag1, etag2, etag3, etag4)
        // A null actionType is stored as "null". Only sendStatisticsSwipeInfoAddETag's key list
        // sends actionType.
        infoHash[Key.ACTION_TYPE] = actionType.valueOf()
    }

    fun putStatisticsViewHashMap(
        infoHash: HashMap<String?, String?>,
        pageType: Int,
        tabIndex: Int,
        contentId: Long,
        contentSubId: Long,
        name: String?
    ) {
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId)
        // A null name is stored as an empty string.
        infoHash[Key.NAME] = name ?: ""
    }

    suspend fun sendStatisticsClickInfo(pageType: Int, productId: String?, contentId: Long, contentSubId: String?) {
        val infoHash = HashMap<String?, String?>()
        // productIndex -1 is stored as "-1", so the query map sends it blank.
        putStatisticsClickHashMap(infoHash, productId, -1)
        // tabIndex is fixed at -1 for this click, so the server receives an empty tabIndex.
        putStatisticsViewHashMap(infoHash, pageType, -1, contentId, contentSubId)
        sendStatisticsClickInfo(infoHash)
    }

    suspend fun sendStatisticsClickInfo(
        pageType: Int, productId: String?, contentId: Long, contentSubId: String?,
        etag1: String?, etag2: String?, etag3: String?, etag4: String?
    ) {
        val infoHash = HashMap<String?, String?>()
        putStatisticsClickHashMap(infoHash, productId, -1)
        putStatisticsViewHashMap(infoHash, pageType, -1, contentId, contentSubId)
        // A null etag becomes "null", the same result as the valueOf extension used in the
        // Long-based overload below.
        infoHash[Key.ETAG1] = etag1 ?: "null"
        infoHash[Key.ETAG2] = etag2 ?: "null"
        infoHash[Key.ETAG3] = etag3 ?: "null"
        infoHash[Key.ETAG4] = etag4 ?: "null"
        // Sent through the etag-keeping encoder. The plain click sender would drop these four etag
        // fields.
        sendStatisticsClickInfoAddETag(infoHash)
    }

    suspend fun sendStatisticsClickInfo(pageType: Int, productId: String?, contentId: Long, contentSubId: Long) {
        val infoHash = HashMap<String?, String?>()
        // Uses the (Int, Int, Long, Long) view overload, which stores contentSubId as its decimal
        // text.
        putStatisticsClickHashMap(infoHash, productId, -1)
        putStatisticsViewHashMap(infoHash, pageType, -1, contentId, contentSubId)
        sendStatisticsClickInfo(infoHash)
    }

    suspend fun sendStatisticsClickInfo(
        pageType: Int, productId: String?, contentId: Long, contentSubId: Long,
        etag1: String?, etag2: String?, etag3: String?, etag4: String?
    ) {
        val infoHash = HashMap<String?, String?>()
        putStatisticsClickHashMap(infoHash, productId, -1)
        putStatisticsViewHashMap(infoHash, pageType, -1, contentId, contentSubId)
        // The etags are added after the base fields, so they replace any etag values already
        // present.
        infoHash[Key.ETAG1] = etag1.valueOf()
        infoHash[Key.ETAG2] = etag2.valueOf()
        infoHash[Key.ETAG3] = etag3.valueOf()
        infoHash[Key.ETAG4] = etag4.valueOf()
        sendStatisticsClickInfoAddETag(infoHash)
    }

    /**
     * Writes filter details into param1, param2 and name without touching eventType, so callers
     * pair it with a sender such as the list filter one.
     */
    fun putStatisticsClickHashMap(infoHash: HashMap<String?, String?>, filterType: Int, filterValue: Long, filterName: String?) {
        infoHash[Key.PARAM1] = filterType.toString()
        infoHash[Key.PARAM2] = filterValue.toString()
        infoHash[Key.NAME] = filterName ?: ""

    }

    suspend fun sendStatisticsViewInfo(pageType: Int, productId: String?, param1: String?, param2: String?) {
        val infoHash = HashMap<String?, String?>()
        // The product is recorded with productIndex -1. The page fields come from the param
        // overload, which sets pageType, param1 and param2 but leaves tabIndex and contentId
        // unset.
        putStatisticsClickHashMap(infoHash, productId, -1)
        putStatisticsViewHashMap(infoHash, pageType, param1, param2)
        sendStatisticsViewInfo(infoHash)
    }

    fun putStatisticsClickHashMap(
        infoHash: HashMap<String?, String?>,
        displayId: Long,
        cardId: Long,
        cardName: String?,
        cardType: Int,
        cardIndex: Int,
        areaType: Int,
        contentIndex: Int,
        productId: String?,
        productIndex: Int,
        etcIndex: Long,
        targetInfo: String?
    ) {
        // Delegates with eventId null, so param1 is written as an empty string.
        putStatisticsClickHashMap(
            infoHash, displayId, cardId, cardName, cardType, cardIndex, areaType, contentIndex, productId,
            productIndex, etcIndex, null, targetInfo
        )
    }

    fun putStatisticsClickHashMap(
        infoHash: HashMap<String?, String?>,
        displayId: Long,
        cardId: Long,
        cardName: String?,
        cardType: Int,
        cardIndex: Int,
        areaType: Int,
        contentIndex: Int,
        productId: String?,
        productIndex: Int,
        etcIndex: Long,
        eventId: String?,
        targetInfo: String?
    ) {
        // The card fields are always written, so a previous value for any of them in infoHash is
        // replaced. cardType is stored under no Key here and only reaches the GAManager call
        // below.
        infoHash[Key.DISPLAY_AREA_ID] = displayId.toString()
        infoHash[Key.CARD_ID] = cardId.toString()
        infoHash[Key.CARD_NAME] = cardName ?: ""
        infoHash[Key.CARD_INDEX] = cardIndex.toString()
        infoHash[Key.CARD_AREA_TYPE] = areaType.toString()
        infoHash[Key.CARD_CONTENT_INDEX] = contentIndex.toString()
        // Unlike the simpler product overload, a null productId is written as "" instead of being
        // skipped.
        infoHash[Key.PRODUCT_ID] = productId ?: ""
        infoHash[Key.PRODUCT_INDEX] = productIndex.toString()
        // param1 carries eventId and param2 carries etcIndex, which replaces anything earlier
        // helpers put there.
        infoHash[Key.PARAM1] = eventId ?: ""
        infoHash[Key.PARAM2] = etcIndex.toString()
        infoHash[Key.TARGET_INFO] = targetInfo ?: ""

        // also fill the GA keys
        GAManager.instance?.putStatisticsClickHashMap(infoHash, cardIndex, cardType, contentIndex, productId, eventId, cardId)
    }


    suspend fun sendStatisticsViewInfo(
        pageType: Int, productId: String?, param1: String?, param2: String?, etag1: String?, etag2: String?,
        etag3: String?, etag4: String?
    ) {
        val infoHash = HashMap<String?, String?>()
        // Same product and param fields as the overload without etags, but this one sends through
        // the etag-keeping view sender.
        putStatisticsClickHashMap(infoHash, productId, -1)
        putStatisticsViewHashMap(infoHash, pageType, param1, param2)
        infoHash[Key.ETAG1] = etag1 ?: "null"
        infoHash[Key.ETAG2] = etag2 ?: "null"
        infoHash[Key.ETAG3] = etag3 ?: "null"
        infoHash[Key.ETAG4] = etag4 ?: "null"
        sendStatisticsViewInfoAddETag(infoHash)
    }

    fun putStatisticsViewHashMap(
        infoHash: HashMap<String?, String?>, pageType: Int, tabIndex: Int,
        contentId: Long, contentSubId: String?, etag1: String?, etag2: String?, etag3: String?, etag4: String?
    ) {
        // Base fields come first, then the etags, each null one stored as "null".
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId)
        infoHash[Key.ETAG1] = etag1.valueOf()
        infoHash[Key.ETAG2] = etag2.valueOf()
        infoHash[Key.ETAG3] = etag3.valueOf()
        infoHash[Key.ETAG4] = etag4.valueOf()
    }

    fun putStatisticsClickHashMap(
        infoHash: HashMap<String?, String?>, displayId: Long, cardId: Long, cardName: String?, cardType: Int,
        cardIndex: Int, areaType: Int, contentIndex: Int, productId: String?, productIndex: Int, etcIndex: Long,
        eventId: String?, targetInfo: String?, etag1: String?, etag2: String?, etag3: String?, etag4: String?
    ) {
        // Fills the card and product fields first, which also passes them to GAManager, and then
        // appends the four etags.
        putStatisticsClickHashMap(
            infoHash, displayId, cardId, cardName, cardType, cardIndex, areaType, contentIndex, productId,
            productIndex, etcIndex, eventId, targetInfo
        )
        infoHash[Key.ETAG1] = etag1.valueOf()
        infoHash[Key.ETAG2] = etag2.valueOf()
        infoHash[Key.ETAG3] = etag3.valueOf()
        infoHash[Key.ETAG4] = etag4.valueOf()
    }

    fun putStatisticsViewHashMap(infoHash: HashMap<String?, String?>, pageType: Int, param1: String?, param2: String?) {
        // Writes only pageType, param1 and param2. Nulls become empty strings.
        infoHash[Key.PAGE_TYPE] = pageType.toString()
        infoHash[Key.PARAM1] = param1 ?: ""
        infoHash[Key.PARAM2] = param2 ?: ""
    }

    fun putStatisticsViewHashMap(
        infoHash: HashMap<String?, String?>, pageType: Int, tabIndex: Int, contentId: Long, contentSubId: Long,
        fromTabIndex: Int, fromContentId: Long
    ) {
        // The origin tab and content are recorded in param1 and param2. For example, moving from
        // tab 2 and content 15 gives param1 "2" and param2 "15".
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId)
        infoHash[Key.PARAM1] = fromTabIndex.toString()
        infoHash[Key.PARAM2] = fromContentId.toString()
    }

    suspend fun sendStatisticsClickInfo(pageType: Int, tabIndex: Int, contentId: Long, contentSubId: Long) {
        val infoHash = HashMap<String?, String?>()
        // Sends no product or etag fields. Every other listed key is sent blank.
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId)
        sendStatisticsClickInfo(infoHash)
    }

    /**
     * put basic info into target hash map
     *
     * @param infoHash        target hash map
     * @param pageType        pageType
     * @param tabIndex        tabIndex
     * @param contentId       contentId
     * @param contentSubId    contentSubId
     * @param fromTabIndex    fromTabIndex
     * @param fromContentId   fromContentId
     * @param etag1           etag1
     * @param etag2           etag2
     * @param etag3           etag3
     * @param etag4           etag4
     */
    fun putStatisticsViewHashMap(
        infoHash: HashMap<String?, String?>, pageType: Int, tabIndex: Int, contentId: Long, contentSubId: Long,
        fromTabIndex: Int, fromContentId: Long, etag1: String?, etag2: String?, etag3: String?, etag4: String?
    ) {
        // Origin fields are written before the etags, which are then sent by the etag-keeping
        // click sender.
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId, fromTabIndex, fromContentId)
        infoHash[Key.ETAG1] = etag1.valueOf()
        infoHash[Key.ETAG2] = etag2.valueOf()
        infoHash[Key.ETAG3] = etag3.valueOf()
        infoHash[Key.ETAG4] = etag4.valueOf()
    }

    suspend fun sendStatisticsClickInfo(pageType: Int, tabIndex: Int, contentId: Long, contentSubId: Long, etag1: String?, etag2: String?, etag3: String?, etag4: String?) {
        val infoHash = HashMap<String?, String?>()
        // Resolves to the Long-contentSubId etag overload, which stores contentSubId as text and
        // then the etags.
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId, etag1, etag2, etag3, etag4)
        sendStatisticsClickInfoAddETag(infoHash)
    }

    suspend fun sendStatisticsClickInfo(pageType: Int, tabIndex: Int, contentId: Long, contentSubId: Long, etag1: String?, etag2: String?, etag3: String?, etag4: String?, params: HashMap<String?, String?>?) {
        val infoHash = HashMap<String?, String?>()
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId, etag1, etag2, etag3, etag4)
        // params are merged last, so their entries override the page and etag fields. For example,
        // params {tabIndex="9"} replaces the given tabIndex. Keys outside PARAM_SEQUENCE_ARRAY_1
        // are dropped when the map is encoded.
        if (params != null && params.isNotEmpty()) {
            infoHash.putAll(params)
        }
        sendStatisticsClickInfoAddETag(infoHash)
    }

    suspend fun sendStatisticsClickInfo(pageType: Int, tabIndex: Int, contentId: Long, contentSubId: Long, name: String?) {
        val infoHash = HashMap<String?, String?>()
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId)
        // name is written after the view fields. The plain click sender includes name in its key
        // list, so it is sent.
        infoHash[Key.NAME] = name ?: ""
        sendStatisticsClickInfo(infoHash)
    }

    suspend fun sendStatisticsClickInfo(pageType: Int, tabIndex: Int, contentId: Long, contentSubId: Long, name: String?, etag1: String?, etag2: String?, etag3: String?, etag4: String?) {
        val infoHash = HashMap<String?, String?>()
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId, etag1, etag2, etag3, etag4)
        // Same as the previous overload, but the etags are written first and the map goes through
        // the etag-keeping sender.
        infoHash[Key.NAME] = name ?: ""
        sendStatisticsClickInfoAddETag(infoHash)
    }

    suspend fun sendStatisticsClickInfo(pageType: Int, tabIndex: Int, contentId: Long, contentSubId: Long, fromTabIndex: Int, fromContentId: Long) {
        val infoHash = HashMap<String?, String?>()
        // The origin tab and content go into param1 and param2, and the map is sent by the plain
        // click sender.
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId, fromTabIndex, fromContentId)
        sendStatisticsClickInfo(infoHash)
    }

    suspend fun sendStatisticsClickInfo(pageType: Int, tabIndex: Int, contentId: Long, contentSubId: Long, fromTabIndex: Int, fromContentId: Long, etag1: String?, etag2: String?, etag3: String?, etag4: String?) {
        val infoHash = HashMap<String?, String?>()
        // The origin fields are written first and the etags after them; the map is sent by the
        // etag-keeping click sender.
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId, fromTabIndex, fromContentId, etag1, etag2, etag3, etag4)
        sendStatisticsClickInfoAddETag(infoHash)
    }

    suspend fun sendStatisticsClickInfo(pageType: Int, tabIndex: Int, contentId: Long, contentSubId: Long, productId: String?, contentIndex: Int) {
        val infoHash = HashMap<String?, String?>()
        // The card overload writes every card field as -1 or empty and keeps only contentIndex and
        // productId. The -1 values are sent blank by the encoder, and GAManager still receives
        // this call.
        putStatisticsClickHashMap(infoHash, -1, -1, null, -1, -1, -1, contentIndex, productId, -1, -1, null, null)
        // The view fields are written after the card fields. Card fields use different keys, so
        // none of them is overwritten.
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId)
        sendStatisticsClickInfo(infoHash)
    }

    suspend fun sendStatisticsClickInfo(pageType: Int, tabIndex: Int, contentId: Long, contentSubId: Long, productId: String?, contentIndex: Int, etag1: String?, etag2: String?, etag3: String?, etag4: String?) {
        val infoHash = HashMap<String?, String?>()
        // Same card defaults as above, followed by the view fields and etags, and then sent with
        // the etags kept.
        putStatisticsClickHashMap(infoHash, -1, -1, null, -1, -1, -1, contentIndex, productId, -1, -1, null, null)
        putStatisticsViewHashMap(infoHash, pageType, tabIndex, contentId, contentSubId, etag1, etag2, etag3, etag4)
        sendStatisticsClickInfoAddETag(infoHash)
    }

    /**
     * The query parameter names used in the maps. Only names listed in one of the sequence arrays
     * below can reach a request built by the encoders.
     */
    object Key {
        // basic info
        const val ID = "id"
        const val MENU_ID = "MENU_ID"
        const val PLAN_ID = "PLAN_ID"
        const val PAGE_ID = "pageId"
        const val EVENT_TYPE = "eventType"
        const val PAGE_TYPE = "pageType"
        const val TAB_INDEX = "tabIndex"
        const val CONTENT_ID = "contentId"
        const val CONTENT_SUB_ID = "contentSubId"

        // main info
        const val DISPLAY_AREA_ID = "displayAreaId"
        const val DISPLAY_AREA_NAME = "displayAreaName"
        const val DISPLAY_ID = "displayId"
        const val DISPLAY_NAME = "displayName"

        // card related
        const val CARD_ID = "cardId"
        const val CARD_NAME = "cardName"
        const val CARD_INDEX = "cardIndex"
        const val CARD_AREA_TYPE = "cardAreaType"
        const val CARD_CONTENT_INDEX = "cardContentIndex"
        const val CARD_HASH_TAG_TEXT = "cardHashTagText"
        const val CARD_SUB_GROUP = "cardSubGroup"

        // product related
        const val PRODUCT_ID = "productId"
        const val PRODUCT_NAME = "productName"
        const val PRODUCT_INDEX = "productIndex"
        const val ACTION_TYPE = "actionType"

        // additional info
        const val PARAM1 = "param1"
        const val PARAM2 = "param2"
        const val PARAM3 = "param3"
        const val NAME = "name"
        const val TARGET_INFO = "targetInfo"

        const val TIMESTAMP = "timestamp"

        const val AB_TEST = "abTest"

        const val ETAG1 = "etag1"
        const val ETAG2 = "etag2"
        const val ETAG3 = "etag3"
        const val ETAG4 = "etag4"

        const val GA_CARD_ID = "GaCardId"
        const val GA_CARD_TYPE = "gaCardType"
        const val GA_CARD_POSITION = "gaCardPosition"
        const val GA_CARD_PRODUCT_ID = "gaCardProductId"
        const val GA_CARD_CELL_INDEX = "gaCardCellIndex"
        const val GA_PROMOTION_ID = "gaPromotionId"

        const val DATACLS = "datacls"
        const val VERSION = "v"
        const val AF = "af"

        /**
         * The key set for plain senders. It has no etags, planId, menuId, abTest or actionType.
         */
        val PARAM_SEQUENCE_ARRAY: Array<String> = arrayOf(
            EVENT_TYPE, PAGE_TYPE, TAB_INDEX, CONTENT_ID, CONTENT_SUB_ID,
            CARD_ID, CARD_NAME, CARD_INDEX, CARD_AREA_TYPE, CARD_CONTENT_INDEX, CARD_HASH_TAG_TEXT,
            PRODUCT_ID, PRODUCT_INDEX, PARAM1, PARAM2,
            DISPLAY_AREA_ID, NAME, TARGET_INFO, VERSION, AF
        )
        /**
         * The key set for the *AddETag senders. It adds ETAG1 to ETAG4, PLAN_ID, MENU_ID and
         * AB_TEST.
         */
        val PARAM_SEQUENCE_ARRAY_1: Array<String> = arrayOf(
            EVENT_TYPE, PAGE_TYPE, TAB_INDEX, CONTENT_ID, CONTENT_SUB_ID,
            CARD_ID, CARD_NAME, CARD_INDEX, CARD_AREA_TYPE, CARD_CONTENT_INDEX, CARD_HASH_TAG_TEXT,
            PRODUCT_ID, PRODUCT_INDEX, PARAM1, PARAM2,
            DISPLAY_AREA_ID, NAME, TARGET_INFO, VERSION, ETAG1, ETAG2, ETAG3, ETAG4, PLAN_ID, MENU_ID, AB_TEST, AF
        )
        /**
         * The key set used only inside sendStatisticsSwipeInfoAddETag. It has the same etags plus
         * ACTION_TYPE, but no planId, menuId or abTest.
         */
        val PARAM_SEQUENCE_ARRAY_2: Array<String> = arrayOf(
            EVENT_TYPE, PAGE_TYPE, TAB_INDEX, CONTENT_ID, CONTENT_SUB_ID,
            CARD_ID, CARD_NAME, CARD_INDEX, CARD_AREA_TYPE, CARD_CONTENT_INDEX, CARD_HASH_TAG_TEXT,
            PRODUCT_ID, PRODUCT_INDEX, PARAM1, PARAM2,
            DISPLAY_AREA_ID, NAME, TARGET_INFO, VERSION, ETAG1, ETAG2, ETAG3, ETAG4, ACTION_TYPE, AF
        )
    }

    /**
     * Values written under eventType; each sender sets one of these before encoding.
     */
    object Event {
        const val INSTALL = "install"
        const val INSTALL_REFERRER = "install_referrer"
        const val COOKIE_LOGIN = "cookieLogin"
        const val UPDATE = "update"
        const val CATEGORY_SELECT = "categorySelect"
        const val LIST_HEADER_FILTER = "listHeaderFilter"
        const val FATAL_EXCEPTION = "fatal"
        const val NOTIFICATION = "notification"
        const val PRODUCT_OVER_MEMORY = "overmemory"
        const val PRODUCT_OVER_SIZE = "oversize"
        const val EXECUTE = "execute"
        const val DEEPLINK = "deeplink"
        const val VIEW = "view"
        const val CLICK = "click"
        const val EXPAND = "expand"
        const val WISH_CLICK = "wishClick"
        const val SWIPE = "swipe"
        const val TAB_CLICK = "tabClick"
    }

    object HeaderFilter {
        const val GENDER = 1
        const val ITEM_VIEW_MODE = 2
        const val SORT = 3
        const val BRAND = 4
        const val CATEGORY = 5
        const val MAIN = 6
    }

}
