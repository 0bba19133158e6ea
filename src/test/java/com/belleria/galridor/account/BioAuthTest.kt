/*
 * Robolectric tests of biometric login driven through the web bridge. Each test starts the app
 * with a fresh login state and has the simulated page call loginBioAuth or registerBioAuth. It
 * then answers the androidx.biometric prompt by reaching the prompt's internal platform callback
 * through reflection. Results are checked in three places: requests recorded by the harness API
 * server, the JavaScript the app evaluates back into the page, and the text of the app's dialog.
 */
package com.belleria.galridor.account

import android.view.View
import android.widget.TextView
import android.hardware.biometrics.BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC
import android.hardware.biometrics.BiometricPrompt.AuthenticationCallback
import android.hardware.biometrics.BiometricPrompt.AuthenticationResult
import android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED
import android.hardware.biometrics.BiometricPrompt.CryptoObject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belleria.galridor.R
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.testing.AppHarness
import com.belleria.galridor.testing.AppHarness.settle
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.container.MainFragment
import com.belleria.galridor.view.fragment.container.SettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BioAuthTest {
    @Before fun setUp() = Page.startApp()
    @After fun tearDown() = AppHarness.stop()

    /** The platform prompt's callback in the app's BiometricPrompt, which the test answers as the sensor would. */
    private fun sensor(act: MainActivity): AuthenticationCallback {
        @Suppress("UNCHECKED_CAST")
        val model = ViewModelProvider(act).get(Class.forName("androidx.biometric.BiometricViewModel") as Class<ViewModel>)
        // Both getters are private, hence the reflection with isAccessible. Their names must match
        // the androidx.biometric library on the classpath, or this throws NoSuchMethodException.
        val provider = model.javaClass.getDeclaredMethod("getAuthenticationCallbackProvider").apply { isAccessible = true }.invoke(model)
        return provider.javaClass.getDeclaredMethod("getBiometricCallback").apply { isAccessible = true }.invoke(provider) as AuthenticationCallback
    }

    /**
     * AuthenticationResult has no public constructor, so one is built reflectively with no crypto
     * object and the biometric result type.
     */
    private fun recognised() = AuthenticationResult::class.java.getConstructor(CryptoObject::class.java, Int::class.javaPrimitiveType)
        .newInstance(null, AUTHENTICATION_RESULT_TYPE_BIOMETRIC)

    /** Shows the text of the biometric dialog, then closes it with its button. */
    private fun closeDialog(): String {
        val dialog = ShadowDialog.getLatestDialog()
        val text = dialog.findViewById<TextView>(R.id.tvDescription).text.toString()
        dialog.findViewById<View>(R.id.btnClose).performClick()
        return text
    }

    @Test fun registeredDeviceLogsInFromThePage() {
        val galri = Page.member(0)
        // Storing the encrypted credentials before launch makes the app auto-login at start, so
        // the test begins as the first seed member without driving a login page.
        LFShared.getInstance()!!.setString("ENC_MEM_ID", galri["encryptedMemberId"].asString)
        LFShared.getInstance()!!.setString("ENC_PASSWD", galri["encryptedPassword"].asString)
        val act = AppHarness.launchMain()
        // Waits for the login and for auto-login to finish, so later requests do not overlap the
        // one still running.
        assertTrue(settle { LoginManager.isLoggedIn() && !LoginManager.instance!!.isDoingAutoLogin })

        // settings: the biometric switch registers this device once the sensor knows the finger
        SettingFragment.start(MainFragment.instance!!)
        assertTrue(settle { act.findViewById<View>(R.id.biometric_switch_button)?.isShown == true })
        act.findViewById<View>(R.id.biometric_switch_button).performClick()
        // Lets the prompt come up after the switch click before its callback is fired.
        AppHarness.settle(300)
        sensor(act).onAuthenticationSucceeded(recognised())
        assertTrue(settle { AppHarness.api.lastRequest("member/v1/apps/biometrics") != null })
        val registered = AppHarness.api.lastRequest("member/v1/apps/biometrics")["body"].asJsonObject
        // useYn Y in the recorded body means registration was switched on; its deviceId is checked
        // again below.
        assertEquals("Y", registered["useYn"].asString)

        // back on the main page, its biometric login gets the registered device id
        (MainActivity.topFragment as SettingFragment).navigateUp()
        assertTrue(settle { MainFragment.instance!!.isFragmentResumed })
        val page = Page(MainFragment.instance!!.webView!!)
        // Here loginBioAuth gets a bare function name, while the second test passes a JSON string
        // with retFunc, so both forms are exercised.
        page.call { loginBioAuth("onBioLogin") }
        sensor(act).onAuthenticationSucceeded(recognised())
        // The page is answered with true and the deviceId registered above, and that id must equal
        // AppUtil.authGUID, so registration and login use the same device identity.
        assertTrue(settle { page.lastScript == "onBioLogin(true, '${registered["deviceId"].asString}')" })
        assertEquals(AppUtil.authGUID, registered["deviceId"].asString)
    }

    @Test fun failedOrUnavailableAuthenticationAnswersFalseAfterTheDialog() {
        val act = AppHarness.launchMain()
        val page = Page(MainFragment.instance!!.webView!!)

        page.call { loginBioAuth("{'retFunc':'onBioLogin'}") }
        // A user cancel arrives as an error, for which the app shows its cancel message in a
        // dialog.
        sensor(act).onAuthenticationError(BIOMETRIC_ERROR_USER_CANCELED, "cancelled")
        AppHarness.settle(300)
        assertEquals(act.getString(R.string.bio_error_cancel), closeDialog())
        assertTrue(settle { page.lastScript == "onBioLogin(false)" })

        // no finger enrolled: no prompt, the reason and the same answer
        Shadow.extract<ShadowBiometricManager>(act.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setAuthenticatorType(android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        // The authenticator type was set to none enrolled just above, so the app answers without a
        // prompt and no sensor call is needed before reading the dialog.
        page.call { registerBioAuth("onBioRegister") }
        assertEquals(act.getString(R.string.bio_error_no_biometrics), closeDialog())
        assertTrue(settle { page.lastScript == "onBioRegister(false)" })
    }
}
