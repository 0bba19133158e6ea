/*
 * Handles clicks on a toolbar navigation button. It first writes flags and properties to the
 * LFShared store, then lets the toolbar process reserved buttons, and only then passes the button
 * index and the view to the toolbar's listener.
 */
package app.toolbar

import android.view.View
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.view.part.DefaultToolBar

class NaviButtonClickListener(private val button: DefaultToolBar.INaviButton?, private val toolBar : DefaultToolBar, private val index : Int, private val mode : Int) : View.OnClickListener
{
    // mode 0 handles the right button, any other mode the left button
    override fun onClick(v: View?) {
        when(mode)
        {
            0-> {
                // The close flag is reset to false first, so it ends up true only when the page-id
                // branch below runs.
                LFShared.getInstance()?.setBoolean("key_close_event",false)

                // Only when the stored page id is "041" are the etag properties and menu name
                // rewritten and the close flag raised.
                if (LFShared.getInstance()?.getProperties("key_etag_page_id", "") == "041") {
                    LFShared.getInstance()?.setProperties("key_etag_page_id", "041")
                    LFShared.getInstance()?.setProperties("key_etag1_value", "093_A002_E003")
                    LFShared.getInstance()?.setProperties("key_etag2_value", "0")
                    LFShared.getInstance()?.setProperties("key_etag3_value", "0")
                    LFShared.getInstance()?.setProperties("key_etae4_value", "0")
                    LFShared.getInstance()?.setProperties(" key_menu_name", "설정")
                    LFShared.getInstance()?.setBoolean("key_close_event", true)
                }


                // The cast throws if button is null or is not a NaviBaseButton.
                if ((this.button as DefaultToolBar.NaviBaseButton).isReserved) {
                    toolBar.handleReservedButton(this.button)
                }

                var res = toolBar.onDefaultToolBarListener
                if (res != null) {
                    // v!! throws if the click arrives with a null view.
                    res.onToolBarRightButtonClick(this.index, v!!)
                }
            }

            else->{
                // Unlike the right button, the left button only resets the webview close flag and
                // writes no page properties.
                LFShared.getInstance()?.setBoolean("key_webview_close_event",false)
                if ((this.button as DefaultToolBar.NaviBaseButton).isReserved)
                toolBar.handleReservedButton(this.button)
                val res = toolBar.onDefaultToolBarListener
                if (res != null)
                {
                    res.onToolBarLeftButtonClick(this.index, v!!)
                }
                }
        }

    }
}
