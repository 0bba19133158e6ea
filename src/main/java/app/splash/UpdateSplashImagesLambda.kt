/*
 * Refreshes stored splash media for four kinds, each in its own folder: /sf/, /esf/, /vsf/ and
 * /msf/. A kind is processed only when its item list is non-null and non-empty; otherwise its
 * folder is left as is.
 */
package app.splash

import com.belleria.galridor.datamodel.Splash
import com.belleria.galridor.manager.SplashManager

suspend fun UpdateSplashImagesLambda(splash: Splash, splashManager: SplashManager) {
        //스플래시
        if (splash.splashItems != null && splash.splashItems!!.size > 0) {
            // The folder's current file list is read first and passed, with the same folder
            // string, to updateImageFiles alongside the new items.
            val filePaths = splashManager.getSplashFileList("/sf/")
            splashManager.updateImageFiles(filePaths, splash.splashItems, "/sf/")
        }
        //이벤트 스플래시
        if (splash.eventSplashItems != null && splash.eventSplashItems!!.size > 0) {
            val filePaths = splashManager.getSplashFileList("/esf/")
            splashManager.updateImageFiles(filePaths, splash.eventSplashItems, "/esf/")
        }
        //동영상 스플래시
        if (splash.videoSplashItems != null && splash.videoSplashItems!!.size > 0) {
            val filePaths = splashManager.getSplashFileList("/vsf/")
            splashManager.updateImageFiles(filePaths, splash.videoSplashItems, "/vsf/")
        }
        //MP4 스플래시
        if (splash.mp4SplashItems != null && splash.mp4SplashItems!!.size > 0) {
            val filePaths = splashManager.getSplashFileList("/msf/")
            splashManager.updateImageFiles(filePaths, splash.mp4SplashItems, "/msf/")
        }
    }
