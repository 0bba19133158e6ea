/*
 * Handles the intro reply in a fixed order. It marks loading as done and checks the app status,
 * stopping at once for a blocked app. A failed reply has its error recorded and reported. On
 * success it stores the settings, update versions and web storage whitelists, clears web data when
 * the evict dates call for it, and only then reports completion and may ask for popups. All
 * results go out through LFDataManager's static fields and listeners.
 */
package app.splash

import com.belleria.galridor.common.GalriDorConst
import com.belleria.galridor.datamodel.AppStatus
import com.belleria.galridor.datamodel.ClearWebViewData
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.manager.LFDataManager
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.SplashPopupManager
import com.belleria.galridor.network.model.res.ApiResponse

/**
 * Intro API reply: stores the app settings it carries (the versions mark the update popups as
 * pending) and tells LFDataManager's listeners.
 */
internal class IntroResponseHandler(private val isOnStart: Boolean) : (ApiResponse?) -> Unit {
    override fun invoke(response: ApiResponse?) {
        // Set before every early return, so a blocked or failed reply still counts as loaded.
        LFDataManager.isLoadCompleted = true
        // a status other than normal (A01) and web link (A02) is the server blocking this app
        response?.body?.appStatus?.code?.let { if (it != AppStatus.Code.A01.name && it != AppStatus.Code.A02.name) LFDataManager.isCrackedApp = true }
        // The flag is checked even when no status arrived, so a value set earlier still blocks;
        // nothing here resets it to false.
        if (LFDataManager.isCrackedApp) {
            LFDataManager.onBlockAppListener?.onBlock()
            return
        }

        val body = response?.body
        // A successful status with no body is handled as a failure.
        if (response?.isSuccess() != true || body == null) {
            // Kept so that a listener set later still receives the error.
            LFDataManager.errorResultCode = response?.statusCode ?: -1
            // A null response is replaced with an empty ApiResponse, so the listener never
            // receives null; the code recorded for it is -1.
            LFDataManager.errorResponseData = response ?: ApiResponse()
            LFDataManager.onIntroCompleteListener?.onComplete(LFDataManager.errorResultCode, LFDataManager.errorResponseData)
            return
        }
        // Cleared on success, so a listener attached later does not receive an error from an
        // earlier attempt.
        LFDataManager.errorResultCode = -1
        LFDataManager.errorResponseData = null

        LFDataManager.splashLoadRate = body.splashLoadRate
        LFShared.getInstance()?.setBoolean("KEY_USE_BIO_AUTH", body.useBioAuth)
        LFShared.getInstance()?.setInt("KEY_REUSABLE_WEBVIEW_COUNT", body.reUseWebViewAOS)
        LFShared.getInstance()?.setBoolean(GalriDorConst.KEY_IS_SERVER_LOGGING, body.isLogging)
        body.appVersion?.let {
            // The setters also mark the forced and normal update popups as pending or not.
            SplashPopupManager.getInstance()?.requiredVersion = it.requiredVersion
            SplashPopupManager.getInstance()?.finalVersion = it.finalVersion
            // the normal update shows once per final version ("version::millis" when it was answered)
            if (LFShared.getInstance()?.getString(GalriDorConst.KEY_NORMAL_UPDATE_POPUP_VIEW_TIME, null)?.substringBefore("::") == it.finalVersion)
                // The stored value's part before "::" is compared with the new final version. For
                // example, a stored "2.1.0::12345" with final version 2.1.0 matches, so the normal
                // popup is marked completed. If nothing is stored, the comparison is false.
                LFShared.getInstance()?.setInt("KEY_SHOW_POPUP_INFO2", SplashPopupManager.POPUP_COMPLETED)
        }

        // The whitelists are kept on LFDataManager whether or not a clear runs below.
        val clearData = ClearWebViewData().apply {
            sessionstorageWhiteList = body.sessionstorageWhiteList
            localstorageWhiteList = body.localstorageWhiteList
            cookieWhiteList = body.cookieWhiteList
        }
        LFDataManager.savedClearWebViewData = clearData
        // A new evict date also clears the browser cache; a new soft date only the web storage.
        var needClear = false
        if (CommUtil.isNeedToClearCache(body.appCacheEvictDate)) {
            CommUtil.saveAppCacheClearDate(body.appCacheEvictDate!!)
            // Only the evict date sets browserCache, so a clear triggered by the soft date alone
            // leaves the browser cache in place.
            clearData.browserCache = true
            needClear = true
        }
        if (CommUtil.isNeedToClearStorage(body.softAppCacheEvictDate)) {
            CommUtil.saveReactStorageClearDate(body.softAppCacheEvictDate!!)
            needClear = true
        }
        // One call covers both triggers and passes the reply's evict script; it runs before
        // onComplete, so the listener starts from the cleared web data.
        if (needClear) LoginManager.instance?.clearWebViewData(body.appCacheEvictJs, clearData)

        // Reached only on success, so the response is non-null here.
        LFDataManager.onIntroCompleteListener?.onComplete(response.statusCode, response)

        // On start MainFragment shows the init popups itself once the page is loaded.
        if (!isOnStart) LFDataManager.popupEventListener?.shouldPopupShow()
    }
}
