package app.coroutine

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isExist
import kotlinx.coroutines.delay

// After a short delay, tags Crashlytics reports with the stored PCID and turns collection on.
internal suspend fun pcidCrashSetup() {
    // Waits one second before reading the stored PCID.
    delay(1000)
    val pcid = LFShared.instance?.getString("PCID", "") ?: ""
    // With an empty or missing PCID, neither the user ID nor collection is changed.
    if (pcid.isExist()) {
        FirebaseCrashlytics.getInstance().setUserId(pcid)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }
}
