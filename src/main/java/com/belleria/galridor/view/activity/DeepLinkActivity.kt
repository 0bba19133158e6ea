/*
 * Turns an incoming deep link into a Bundle of landing extras, forwards it, and finishes without
 * an animation. getLandingArguments reads the push payload, the af referrer and the
 * scheme-specific parameters. onCreate sends the bundle to the running MainActivity, or to the
 * intro screen when the app process is not running.
 */
package com.belleria.galridor.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belleria.galridor.common.GalriDorConst
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.manager.AFCodeManager
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.widget.util.WidgetUtils
import java.io.Serializable

/**
 * galridor://landing/... 과 lfmallsso:// 링크를 랜딩 인자로 바꿔 메인(실행 중이 아니면 인트로)으로 넘긴다.
 */
class DeepLinkActivity : AppCompatActivity() {
    companion object {
        // 호스트 없는 딥링크로 진입했는지 여부 (AppsFlyer 딥링크 처리용)
        var deepLinkNonHost: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = getLandingArguments(intent)

        // With the process running, CLEAR_TOP plus SINGLE_TOP reuses an existing MainActivity,
        // which then receives the extras through onNewIntent instead of a new onCreate.
        val next = if (AppUtil.isRunningProcess(this)) {
            Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        } else {
            AppUtil.getIntroActivityIntent(this)
        }
        // Extras are always forwarded, as an empty bundle when the intent carried nothing usable.
        next.putExtras(args)
        startActivity(next)
        // Zero animations keep this pass-through screen out of sight, and finish removes it from
        // the back stack.
        overridePendingTransition(0, 0)
        finish()
    }

    private fun getLandingArguments(intent: Intent): Bundle {
        val args = Bundle()
        // 푸시 페이로드
        intent.getBundleExtra("data")?.let { args.putBundle("data", it) }
        // Without a URI, only the push payload, if any, is forwarded.
        val uri: Uri = intent.data ?: return args
        uri.getQueryParameter("af")?.let {
            args.putString("af", it)
            // The referrer is saved for every scheme, stamped with the current time, before the
            // scheme is checked.
            AFCodeManager.setReferrerDataFromDeepLink(it, System.currentTimeMillis())
        }

        // Schemes other than the two handled here add nothing beyond data and af.
        when (uri.scheme) {
            GalriDorConst.SCHEME_APP_LOGIN -> {
                // 인증토큰 로그인 (key = 토큰)
                args.putBoolean("IS_AUTH_TOKEN_LOGIN", true)
                // key is stored even when absent, as a null string.
                args.putString("key", uri.getQueryParameter("key"))
                uri.getQueryParameter("webViewUrl")?.let { args.putString("WEB_URL", it) }
            }
            GalriDorConst.SCHEME_NORMAL -> {
                // A link with no host sets the companion flag and skips path parsing, so only data
                // and af are forwarded.
                if (uri.host.isNullOrEmpty()) {
                    deepLinkNonHost = true
                    return args
                }
                // Every slash is removed before matching. So /push/ becomes push, while /a/b
                // becomes ab and falls to the else branch.
                when (uri.path?.replace("/", "")) {
                    "push" -> {
                        args.putString("appLink", uri.getQueryParameter("webViewUrl"))
                    }
                    "widget" -> {
                        val type = uri.getQueryParameter("type")
                        args.putString("WIDGET_TYPE", type)
                        // Any type other than the roulette one, null included, uses the mileage
                        // landing target.
                        val key = if (type == WidgetUtils.TYPE_WIDGET_ROULETTE) {
                            GalriDorConst.KEY_WIDGET_ROULETTE_LANDING_TARGET
                        } else {
                            GalriDorConst.KEY_WIDGET_MILEAGE_LANDING_TARGET
                        }
                        LFShared.getInstance()?.getString(key)?.let { args.putString("WEB_URL", it) }
                    }
                    "inicisRedirect" -> {
                        uri.getQueryParameter("LGD_OID")?.let {
                            // The order-success URL template has its ID_STRING placeholder
                            // replaced by the LGD_OID value. Without that parameter, no URL is
                            // set.
                            args.putString("WEB_URL", GalriDorData.Web.Url.ORDER_SUCCESS_LGD_OID.url.replace(GalriDorConst.ID_STRING, it))
                        }
                    }
                    "target" -> {
                        // The parser's result is read as page type, page parameter and web URL at
                        // indices 0 to 2. A null result adds none of them.
                        AppUtil.getGalriDorDeepLinkParameterParsing(uri)?.let {
                            args.putSerializable("targetPageType", it[0] as Serializable?)
                            args.putSerializable("targetPageParameter", it[1] as Serializable?)
                            args.putString("WEB_URL", it[2] as String?)
                        }
                    }
                    else -> {
                        uri.getQueryParameter("webViewUrl")?.let { args.putString("WEB_URL", it) }
                    }
                }
            }
        }
        return args
    }
}
