/*
 * Passes toolbar title clicks to the toolbar's title listener when one is set. In mode 0 with no
 * listener, it navigates the owner fragment up, but only when isFinishAsTitleEvent is true and
 * isAliveFragment accepts the fragment.
 */
package app.toolbar

import android.view.View
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.view.part.DefaultToolBar

class ToolBarTitleClickListener(private val toolBar : DefaultToolBar, private val mode : Int) : View.OnClickListener
{

    // mode 0 falls back to navigating up when no title listener is set
    override fun onClick(v: View?) {

        when(mode)
        {
            0-> {
                val res = toolBar.onToolBarTitleListener
                if (res != null) {
                    res.onToolBarTitleClick()
                } else if (toolBar.isFinishAsTitleEvent) {
                    if (isAliveFragment(toolBar.ownerFragment)) {
                        toolBar.ownerFragment!!.navigateUp()
                    }
                }
            }

            else->{
                val res = toolBar.onToolBarTitleListener
                if (res != null) {
                    res.onToolBarTitleClick()
                }
            }
        }

    }
}
