/*
 * A single callback type whose meaning depends on kind, and whose target and value are cast on
 * each call; a target or value of the wrong type throws ClassCastException when invoked.
 */
package app.oauth.factory

import android.os.Bundle
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.network.model.res.ResBody
import com.belleria.galridor.view.fragment.base.BaseWebViewContainerFragment
import org.json.JSONObject

/**
 * Kind 11 takes the barcode screen's result Bundle and calls the page's callback on a
 * BaseWebViewContainerFragment target. Kinds 13 and 14 (mileage and roulette widgets) pass the
 * widget API body on to a WidgetUpdateHandler target.
 */
class CaptureCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Only 11 is tested, so any other kind, not just 13 and 14, forwards the value as a
        // ResBody to a target that must be a function.
        when (kind) {
            11 -> {
                val result = value as Bundle
                val funcName = result.getString("CALLBACK_FUNC_NAME")
                val barcode = result.getString("BARCODE_RESULT")
                // The page function runs only when both values exist. JSONObject.quote wraps the
                // barcode as a JSON string literal with its quotes and backslashes escaped; for
                // example, function onScan with barcode 123 runs onScan("123").
                if (funcName.isExist && barcode != null) {
                    (target as BaseWebViewContainerFragment).webView
                        ?.evaluateJavascript("$funcName(${JSONObject.quote(barcode)})", null)
                }
            }
            else -> (target as (ResBody?) -> Unit).invoke(value as ResBody?)
        }
    }
}
