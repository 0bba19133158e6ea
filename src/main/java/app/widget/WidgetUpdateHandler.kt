/*
 * Applies a widget data response to either the mileage or the roulette home-screen widget. It
 * takes the login state from the response, or from BaseWidgetProvider when the response is null.
 * It then copies text fields into the provider's shared text fields, builds and stores a landing
 * URL, redraws the widgets, and saves the texts now shown under LFShared keys chosen by login
 * state. The two branches mirror each other, except that the mileage branch also requires member
 * push to be on and passes the login state to its redraw.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.network.model.res.ResBody
import com.belleria.galridor.widget.provider.BaseWidgetProvider
import com.belleria.galridor.widget.provider.MileageWidgetProvider
import com.belleria.galridor.widget.provider.RouletteWidgetProvider

// mode 0 updates the mileage widget, any other mode the roulette widget
class WidgetUpdateHandler(private val context : Context ,private val appWidgetIds : IntArray, private val appWidgetManager : AppWidgetManager, private val mode: Int) : ((ResBody?)->Unit){

    override fun invoke(body: ResBody?) {
        when(mode)
        {
            0->{
                // With a null body the login state comes from BaseWidgetProvider; otherwise the
                // response's loginYn decides.
                var loggedIn = if(body == null) BaseWidgetProvider.isLoggedIn() else body.loginYn
                // For example, loginYn true with member push off counts as logged out here, so the
                // not-logged-in keys receive the texts below.
                loggedIn = loggedIn && PushUtil.isOnPushOfMember()

                var landingTarget : String? = null

                // A field for which isExist is false leaves the provider's previous text in place,
                // so a partial response overwrites only what it carries.
                if(body != null)
                {
                    if(isExist(body.topText)) MileageWidgetProvider.topText = body.topText
                    if(isExist(body.middleText)) MileageWidgetProvider.middleText = body.middleText
                    if(isExist(body.bottomText)) MileageWidgetProvider.bottomText = body.bottomText
                    if(isExist(body.landingTarget))
                    {
                        // A target such as event/list gains a leading slash and becomes
                        // /event/list, and the web host is then put in front of it.
                        landingTarget = (if(body.landingTarget!!.startsWith("/")) body.landingTarget else "/" + body.landingTarget)
                        landingTarget = GalriDorData.Web.getWebHost().plus(landingTarget)
                    }
                    else
                    {
                        // With no target in the body, the default landing is chosen only when the
                        // saved mileage target lookup returns null, so a target saved earlier is
                        // kept.
                        if(LFShared.getInstance()?.getString("KEY_WIDGET_MILEAGE_LANDING_TARGET") == null) landingTarget = GalriDorData.Web.getWidgetMileageDefaultLanding()
                    }

                    // When a target is already saved and the body has none, landingTarget stays
                    // null and nothing is written.
                    if(isExist(landingTarget))
                    {
                        LFShared.getInstance()?.setString("KEY_WIDGET_MILEAGE_LANDING_TARGET", landingTarget!!)
                    }
                }

                MileageWidgetProvider.updateViews(context, appWidgetIds, appWidgetManager, loggedIn)
                // Each login state keeps its own set of last-shown texts, chosen by the same
                // loggedIn value given to the redraw.
                if(loggedIn) {
                    LFShared.getInstance()?.setString("KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_TOP_TEXT", MileageWidgetProvider.topText)
                    LFShared.getInstance()?.setString("KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_MIDDLE_TEXT", MileageWidgetProvider.middleText)
                    LFShared.getInstance()?.setString("KEY_WIDGET_LOGGED_IN_MILEAGE_LAST_BOTTOM_TEXT", MileageWidgetProvider.bottomText)

                }else {
                    LFShared.getInstance()?.setString("KEY_WIDGET_NOT_LOGGED_IN_MILEAGE_LAST_TOP_TEXT", MileageWidgetProvider.topText)
                    LFShared.getInstance()?.setString("KEY_WIDGET_NOT_LOGGED_IN_MILEAGE_LAST_MIDDLE_TEXT", MileageWidgetProvider.middleText)
                    LFShared.getInstance()?.setString("KEY_WIDGET_NOT_LOGGED_IN_MILEAGE_LAST_BOTTOM_TEXT", MileageWidgetProvider.bottomText)
                }
            }

            else->{
                // Unlike the mileage branch, push state is not checked here, and loggedIn only
                // picks the storage keys; bindRemoteViews does not receive it.
                val loggedIn = if(body == null) BaseWidgetProvider.isLoggedIn() else body.loginYn

                var landingTarget:String? = null
                if(body != null)
                {
                    if(isExist(body.topText)) RouletteWidgetProvider.topText = body.topText
                    if(isExist(body.middleText)) RouletteWidgetProvider.middleText = body.middleText
                    if(isExist(body.bottomText)) RouletteWidgetProvider.bottomText = body.bottomText

                    if(isExist(body.landingTarget))
                    {
                        landingTarget = (if (body.landingTarget!!.startsWith("/")) body.landingTarget else "/" + body.landingTarget)
                        landingTarget = GalriDorData.Web.getWebHost().plus(landingTarget)
                    }else {
                        // Same rule as the mileage branch, with the roulette key and the roulette
                        // default landing.
                        if(LFShared.getInstance()?.getString("KEY_WIDGET_ROULETTE_LANDING_TARGET") == null) landingTarget = GalriDorData.Web.getWidgetRouletteDefaultLanding()
                    }

                    if(isExist(landingTarget))
                    {
                        LFShared.getInstance()?.setString("KEY_WIDGET_ROULETTE_LANDING_TARGET", landingTarget!!)
                    }
                }

                RouletteWidgetProvider.bindRemoteViews(context, appWidgetManager, appWidgetIds)

                // The texts saved here are the provider's current values, which include any kept
                // from earlier responses, not only this body's fields.
                if(loggedIn){
                    LFShared.getInstance()?.setString("KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_TOP_TEXT", RouletteWidgetProvider.topText)
                    LFShared.getInstance()?.setString("KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_MIDDLE_TEXT", RouletteWidgetProvider.middleText)
                    LFShared.getInstance()?.setString("KEY_WIDGET_LOGGED_IN_ROULETTE_LAST_BOTTOM_TEXT", RouletteWidgetProvider.bottomText)

                }else {
                    LFShared.getInstance()?.setString("KEY_WIDGET_NOT_LOGGED_IN_ROULETTE_LAST_TOP_TEXT", RouletteWidgetProvider.topText)
                    LFShared.getInstance()?.setString("KEY_WIDGET_NOT_LOGGED_IN_ROULETTE_LAST_MIDDLE_TEXT", RouletteWidgetProvider.middleText)
                    LFShared.getInstance()?.setString("KEY_WIDGET_NOT_LOGGED_IN_ROULETTE_LAST_BOTTOM_TEXT", RouletteWidgetProvider.bottomText)
                }
            }
        }
    }
}
