package app.splash

import com.belleria.galridor.datamodel.Splash
import com.belleria.galridor.manager.SplashManager

/**
 * Each non-empty list refreshes only its own folder; a null or empty list leaves that folder's
 * existing files untouched.
 */
suspend fun UpdateSplashImagesLambda(splash: Splash, splashManager: SplashManager) {
        //스플래시
        if (splash.getSplashItems() != null && splash.getSplashItems()!!.size > 0) {
            // The same folder name goes to both calls, so listed files and update target match.
            val filePaths = splashManager.getSplashFileList("/sf/")
            splashManager.updateImageFiles(filePaths, splash.getSplashItems(), "/sf/")
        }
        //이벤트 스플래시
        if (splash.getEventSplashItems() != null && splash.getEventSplashItems()!!.size > 0) {
            val filePaths = splashManager.getSplashFileList("/esf/")
            splashManager.updateImageFiles(filePaths, splash.getEventSplashItems(), "/esf/")
        }
        //동영상 스플래시
        if (splash.getVideoSplashItems() != null && splash.getVideoSplashItems()!!.size > 0) {
            val filePaths = splashManager.getSplashFileList("/vsf/")
            splashManager.updateImageFiles(filePaths, splash.getVideoSplashItems(), "/vsf/")
        }
        //MP4 스플래시
        if (splash.getMp4SplashItems() != null && splash.getMp4SplashItems()!!.size > 0) {
            val filePaths = splashManager.getSplashFileList("/msf/")
            splashManager.updateImageFiles(filePaths, splash.getMp4SplashItems(), "/msf/")
        }
    }
