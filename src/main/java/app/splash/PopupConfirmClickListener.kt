/*
 * Confirm-button handler for a splash popup that stores 1 under KEY_SHOW_POPUP_INFO3, dismisses
 * the dialog, reports event 3 to the listener, then chains to the next popup.
 */
package app.splash

import android.content.DialogInterface
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.manager.SplashPopupManager
import com.belleria.galridor.view.activity.BaseInitializeActivity

class PopupConfirmClickListener(val popupManager: SplashPopupManager, val listener: SplashPopupManager.PopupEventListener?, val activity: BaseInitializeActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        LFShared.getInstance()?.setInt("KEY_SHOW_POPUP_INFO3", 1)
        dialog.dismiss()
        // An index of -1 sets end, which the listener receives and which stops another popup from
        // being shown.
        val end = (popupManager.getShowPopupIndex() == -1)
        listener?.onOkEvent(3, end)
        if (!end) {
            popupManager.showInitPopup(activity, null, listener, popupManager.getShowPopupIndex())
        }
    }
}
