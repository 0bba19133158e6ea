/*
 * Groups splash items into four lists. Each list starts null and is created on its first add.
 */
package com.belleria.galridor.datamodel

class Splash {
    var splashItems: ArrayList<SplashItem>? = null
    var eventSplashItems : ArrayList<SplashItem>? = null
    var videoSplashItems : ArrayList<SplashItem>? = null
    var mp4SplashItems : ArrayList<SplashItem>? = null

    /**
     * Each add method creates its list even when the item is null, so a null call turns a null
     * list into an empty one. Non-null items are appended, and duplicates are kept.
     */
    fun addEventSplashItem(item: SplashItem?) {
        if (eventSplashItems == null) {
            eventSplashItems = ArrayList()
        }
        if (item != null) {
            eventSplashItems!!.add(item)
        }
    }

    fun addMp4SplashItem(item: SplashItem?) {
        if (mp4SplashItems == null) {
            mp4SplashItems = ArrayList()
        }
        if (item != null) {
            mp4SplashItems!!.add(item)
        }
    }

    fun addSplashItem(item: SplashItem?) {
        if (splashItems == null) {
            splashItems = ArrayList()
        }
        if (item != null) {
            splashItems!!.add(item)
        }
    }

    fun addVideoSplashItem(item: SplashItem?) {
        if (videoSplashItems == null) {
            videoSplashItems = ArrayList()
        }
        if (item != null) {
            videoSplashItems!!.add(item)
        }
    }
}
