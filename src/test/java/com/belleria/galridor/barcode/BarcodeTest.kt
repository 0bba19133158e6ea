/*
 * Robolectric tests of the barcode scan that the web page starts through AndroidBridge. The test
 * answers the camera permission request, feeds codes to the BarcodeFragment as if the camera read
 * them, and checks what reaches the page, the stub server and the notice dialog. setUp seeds the
 * stub with two product codes before MainActivity launches, finishes the main page load and waits
 * for it to settle. scanFromPage is the shared entry point; scanner(), read() and notice() read
 * the resulting state back.
 */
package com.belleria.galridor.barcode

import android.Manifest
import android.app.Dialog
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.belleria.galridor.common.GalriDorConst
import com.belleria.galridor.library.common.AndroidBridge
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.container.BarcodeFragment
import com.belleria.galridor.view.fragment.container.MainFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import kr.co.pritavio.lgfashionshop.v28.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BarcodeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity
    private lateinit var page: MainFragment

    /**
     * The order matters: the stub is seeded before launchMain, and the page load is finished and
     * settled before any test calls the bridge.
     */
    @Before fun setUp() {
        AppHarness.start()
        // products of the code shape the scanner accepts
        AppHarness.api.seed().getAsJsonObject("products").apply { addProperty("GD4A1234567", "Y"); addProperty("GD4B5678901", "N") }
        main = AppHarness.launchMain()
        // MainFragment.instance is a static that the running app sets, and the !! fails setUp if
        // no main page exists.
        page = MainFragment.instance!!
        AppHarness.finishPage(page.webView!!)
        // the page's own start-up scripts run first
        AppHarness.settle(1000)
    }

    @After fun tearDown() = AppHarness.stop()

    /** The page asks for a scan with its callback; the user answers the camera permission request. */
    private fun scanFromPage(grant: Boolean): BarcodeFragment? {
        // This is the object registered under ANDROID_BRIDGE_NAME that the page's JavaScript
        // calls; the test calls it directly.
        val bridge = shadowOf(page.webView).getJavascriptInterface(GalriDorConst.ANDROID_BRIDGE_NAME) as AndroidBridge
        // retFunc names the page function that later gets the code, which is checked as
        // onBarcode("...").
        bridge.executeBarcodeView("{'retFunc':'onBarcode'}")
        AppHarness.settle(200)
        val req = shadowOf(main).lastRequestedPermission
        // A scan request must ask for CAMERA alone.
        assertEquals(listOf(Manifest.permission.CAMERA), req.requestedPermissions.toList())
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The result array uses 0 for granted and -1 for denied, the PackageManager constants. The
        // shadow grant above makes later permission checks agree with it.
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(if (grant) 0 else -1))
        // Waits up to 500 ms and stops early once a BarcodeFragment is resumed. After a denial
        // none appears, so null is returned.
        AppHarness.settle(500) { scanner()?.isResumed == true }
        return scanner()
    }

    /**
     * The scanner is looked up on every call rather than kept, so a test can also see it close.
     */
    private fun scanner() = main.supportFragmentManager.fragments.filterIsInstance<BarcodeFragment>().firstOrNull()

    /** ZXingScannerView's part: the camera read [code]. */
    private fun BarcodeFragment.read(code: String) = handleResult(Result(code, null, null, BarcodeFormat.CODE_128))

    /**
     * Only a dialog that is still showing counts, so a dismissed notice reads as null.
     */
    private fun notice(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test fun productOnSaleIsHandedToThePage() {
        val scanner = scanFromPage(grant = true)!!
        // a longer code is cut to its first 11 characters
        scanner.read("GD4A1234567XY")
        // The conditional settle polls until the page receives the 11-character prefix. For
        // example, GD4A1234567XY becomes GD4A1234567, passed as a double-quoted argument.
        assertTrue(AppHarness.settle { shadowOf(page.webView).lastEvaluatedJavascript == "onBarcode(\"GD4A1234567\")" })
        // The sale check puts the trimmed code as the last path segment of PRODUCT_CHECK.
        assertTrue(AppHarness.api.lastRequest(PRODUCT_CHECK).get("path").asString.endsWith("/GD4A1234567"))
        // A code that is on sale closes the scanner.
        assertNull(scanner())
        assertEquals("905_A002_E415", LFShared.getInstance()!!.getProperties("key_etag1_value", ""))
    }

    @Test fun unknownOrNotOnSaleCodeShowsTheNoticeAndScansOn() {
        val scanner = scanFromPage(grant = true)!!
        // not of the product code shape: no request
        scanner.read("12345")
        // The notice text is the barcode_not_correct string.
        assertEquals(app.getString(R.string.barcode_not_correct), notice()!!.findViewById<TextView>(R.id.tvDescription).text.toString())
        // lastRequest is null when that route was never called.
        assertNull(AppHarness.api.lastRequest(PRODUCT_CHECK))
        // Confirming closes the notice while the scanner stays open for the next read.
        notice()!!.findViewById<View>(R.id.btnConfirm).performClick()
        assertNull(notice())
        // a product not on sale
        scanner.read("GD4B5678901")
        // GD4B5678901 was seeded as N, so the notice appears only once the sale check answers.
        assertTrue(AppHarness.settle { notice() != null })
        notice()!!.findViewById<View>(R.id.btnConfirm).performClick()
        // the same code again within 3 s is ignored
        scanner.read("GD4B5678901")
        // One second is inside the 3 s window, so the repeated code still counts as a duplicate.
        AppHarness.settle(1000)
        assertNull(notice())
        assertTrue(scanner.isResumed)
        // orEmpty covers the null that the shadow gives before any script has run.
        assertFalse(shadowOf(page.webView).lastEvaluatedJavascript.orEmpty().startsWith("onBarcode"))
        // a code the server does not know (404): its message is shown
        scanner.read("GD4C0000000")
        // GD4C0000000 was never seeded; the expected text is compared literally against the app's
        // toastMessage view.
        assertTrue(AppHarness.settle { main.findViewById<TextView>(R.id.toastMessage).text.toString() == "상품 정보가 없습니다." })
    }

    @Test fun refusedCameraOffersTheAppSettings() {
        assertNull(scanFromPage(grant = false))
        var text: TextView? = null
        // The snackbar lives in the window's decor view, and the lambda keeps the found view in
        // text for the next asserts.
        assertTrue(AppHarness.settle { text = main.window.decorView.findViewById(com.google.android.material.R.id.snackbar_text); text != null })
        assertEquals(app.getString(R.string.webcontainer_328626), text!!.text.toString())
        main.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        // The snackbar action opens this app's details screen in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    private companion object {
        /**
         * A route template used as the stub's request key, with its placeholder left as written.
         */
        const val PRODUCT_CHECK = "product/detail/v1/sale-check/{productCode}"
    }
}
