/*
 * Keeps process-wide intro state, listeners and the stored store list in one singleton.
 * getIntroInfo sends the intro request with the saved property version, and IntroResponseHandler
 * processes the reply. setConfigData replaces the stored properties and rebuilds four splash lists
 * from a Properties object before handing them to SplashManager. While errorResponseData is set,
 * assigning a non-null onIntroCompleteListener delivers that error to it immediately, so a
 * listener registered after the error still receives it.
 */
package com.belleria.galridor.manager

import app.splash.IntroResponseHandler
import com.belleria.galridor.datamodel.ClearWebViewData
import com.belleria.galridor.datamodel.Properties
import com.belleria.galridor.datamodel.Splash
import com.belleria.galridor.datamodel.SplashItem
import com.belleria.galridor.datamodel.Store
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.network.model.req.ReqIntro
import com.belleria.galridor.network.model.res.ApiResponse
import com.belleria.galridor.network.repository.Repository
import kotlinx.coroutines.CoroutineScope

object LFDataManager {
    var onIntroCompleteListener: OnIntroCompleteListener? = null
        set(value) {
            field = value
            // The stored error is not cleared here, so it is replayed on every non-null
            // assignment; assigning null never fires it.
            if (errorResponseData != null && value != null) {
                field?.onComplete(errorResultCode, errorResponseData!!)
            }
        }
    var onBlockAppListener: OnBlockAppListener? = null
    /**
     * Stays -1 until an error result is stored.
     */
    var errorResultCode: Int = -1
    var errorResponseData: ApiResponse? = null
    var isLoadCompleted: Boolean = false
    var targetPageInfo: TargetPageInfo? = null
    var popupEventListener: PopupEventListener? = null
    var isCrackedApp: Boolean = false
    var splashLoadRate: Int = 80
    var isKioskOpen: Boolean = false

    var storeList: List<Store>? = null

    val lock = Object()
    var savedClearWebViewData: ClearWebViewData = ClearWebViewData()

    /**
     * 타겟 페이지 정보
     *
     * @property targetPageType [com.belleria.galridor.manager.TargetPageManager.TargetPageType]
     * @property targetPageParameter targetPageType 관련 값 저장용  HashMap
     * @property webViewUrl 웹뷰용 URL
     *
     */
    data class TargetPageInfo(
        val targetPageType: TargetPageManager.TargetPageType? = null,
        val targetPageParameter: HashMap<String, Any>? = null,
        val webViewUrl: String? = null
    )

    fun getIntroInfo(coroutineScope: CoroutineScope?, isOnStart: Boolean) {
        // Tracing the calls: the first call finds no flag, stores it, and sends ReqIntro(0) even
        // if a version is saved; later calls send the saved KEY_PROPERTY_VERSION, for example 12.
        var propertyVersion = 0
        // the saved property version is only used once the 5.0.42 flag has been stored
        val isUpdatedTo5_0_42 = LFShared.instance?.getBoolean("KEY_IS_UPDATED_5_0_42", false) == true
        if (isUpdatedTo5_0_42) {
            LogUtil.d("LFDataManager", "NOT first after 5.0.42")
            propertyVersion = LFShared.instance?.getInt("KEY_PROPERTY_VERSION", 0) ?: 0
        } else {
            LogUtil.d("LFDataManager", "first after 5.0.42")
            LFShared.instance?.setBoolean("KEY_IS_UPDATED_5_0_42", true)
        }
        LogUtil.d("LFDataManager", "propertyVersion = $propertyVersion")
        val inputData = ReqIntro(propertyVersion)
        // The reply, including how isOnStart is used, is handled by IntroResponseHandler;
        // coroutineScope is passed through even when null.
        Repository.send(Repository.API.INTRO, inputData, IntroResponseHandler(isOnStart), coroutineScope)
    }


    fun setConfigData(properties: Properties) {
        // Old properties are wiped first, so a key missing from the new Properties ends up unset
        // instead of keeping its previous value.
        LFShared.instance?.removeAllProperties()
        if (properties.useNewSplash.isExist()) {
            LFShared.instance?.setProperties("useNewSplash", properties.useNewSplash)
        }
        if (properties.tagUrl.isExist()) {
            LFShared.instance?.setProperties("tagUrl", properties.tagUrl)
        }
        val splash = Splash()

        // Each loop copies the same five fields into its own list. An exception in any loop stops
        // all later copying, but the partly filled splash is still saved below.
        try {
            val orgSplashList = properties.splashImages
            if (!orgSplashList.isNullOrEmpty()) {
                for (orgSplash in orgSplashList) {
                    val splashItem = SplashItem()
                    splashItem.id = orgSplash.id
                    splashItem.url = orgSplash.url
                    splashItem.order = orgSplash.order
                    splashItem.beginYmdt = orgSplash.beginYmdt
                    splashItem.endYmdt = orgSplash.endYmdt
                    splash.addSplashItem(splashItem)
                }
            }
            val orgEventSplashList = properties.eventSplashImages
            if (!orgEventSplashList.isNullOrEmpty()) {
                for (orgEventSplash in orgEventSplashList) {
                    val splashItem = SplashItem()
                    splashItem.id = orgEventSplash.id
                    splashItem.url = orgEventSplash.url
                    splashItem.order = orgEventSplash.order
                    splashItem.beginYmdt = orgEventSplash.beginYmdt
                    splashItem.endYmdt = orgEventSplash.endYmdt
                    splash.addEventSplashItem(splashItem)
                }
            }
            val orgVideoSplashList = properties.videoSplashImages
            if (!orgVideoSplashList.isNullOrEmpty()) {
                for (orgVideoSplash in orgVideoSplashList) {
                    val splashItem = SplashItem()
                    splashItem.id = orgVideoSplash.id
                    splashItem.url = orgVideoSplash.url
                    splashItem.order = orgVideoSplash.order
                    splashItem.beginYmdt = orgVideoSplash.beginYmdt
                    splashItem.endYmdt = orgVideoSplash.endYmdt
                    splash.addVideoSplashItem(splashItem)
                }
            }
            val orgMp4SplashList = properties.movieSplashMp4List
            if (!orgMp4SplashList.isNullOrEmpty()) {
                for (orgMp4Splash in orgMp4SplashList) {
                    val splashItem = SplashItem()
                    splashItem.id = orgMp4Splash.id
                    splashItem.url = orgMp4Splash.url
                    splashItem.order = orgMp4Splash.order
                    splashItem.beginYmdt = orgMp4Splash.beginYmdt
                    splashItem.endYmdt = orgMp4Splash.endYmdt
                    splash.addMp4SplashItem(splashItem)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs even when every list is empty or copying failed partway.
        SplashManager.instance?.saveSplash(splash)
    }

    /**
     * onComplete receives the result code together with a response that may be null.
     */
    interface OnIntroCompleteListener {
        fun onComplete(resultCode: Int, responseData: ApiResponse?)
    }

    interface OnBlockAppListener {
        fun onBlock()
    }

    interface PopupEventListener {
        fun shouldPopupShow()
    }
}
