/*
 * A no-argument callback that, for action 0, opens GalriDorData.Web.domain through
 * CommUtil.sendToActionView and then exits the process; any other action value calls
 * callIntroApi(true) on the activity.
 */
package app.splash

import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.view.activity.BaseInitializeActivity
import kotlin.system.exitProcess

class PopupFallbackAction(val activity: BaseInitializeActivity, val action: Int): Function0<kotlin.Unit> {
    override fun invoke() {
        when(action) {
            0 -> {
                CommUtil.sendToActionView(activity, GalriDorData.Web.domain)
                exitProcess(-1)
            }
            else -> {
                activity.callIntroApi(true)
            }
        }
    }
}
