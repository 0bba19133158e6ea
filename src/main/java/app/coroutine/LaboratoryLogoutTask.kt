/*
 * Shows progress, asks the login manager to clear web view data using the saved clear setting,
 * then after a fixed pause hides progress and shows a short cache-deleted toast.
 */
package app.coroutine

import android.widget.Toast
import com.belleria.galridor.R
import com.belleria.galridor.manager.LFDataManager
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.view.fragment.container.LaboratoryFragment
import kotlinx.coroutines.delay

suspend fun laboratoryLogoutTask(f: LaboratoryFragment) {
    f.showProgress()
    LoginManager.instance?.clearWebViewData(null, LFDataManager.savedClearWebViewData)
    // Progress stays visible for this fixed second, however quickly the clear call returns.
    delay(1000)
    f.hideProgress()
    f.mainActivity?.showToast(f.getString(R.string.lab_cache_deleted), Toast.LENGTH_SHORT)
}
