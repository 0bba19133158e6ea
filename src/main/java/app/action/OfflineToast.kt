/*
 * Shows one fixed toast through ToastManager, passing null context when no application instance
 * exists.
 */
package app.action

import com.belleria.galridor.common.GalriDorApplication
import com.belleria.galridor.manager.ToastManager

class OfflineToast {

    suspend fun run() {
        ToastManager.show(GalriDorApplication.instance?.applicationContext, "네트워크가 연결되어 있지 않습니다.")
    }
}
