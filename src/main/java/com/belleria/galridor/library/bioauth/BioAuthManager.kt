/*
 * Shows a biometric prompt on an activity and reports the outcome through one callback as a Result
 * code plus a localized message. Devices that fail DeviceUtil.isOverP() are rejected first, then
 * BiometricManager's weak-biometric check ends early for unsupported or unenrolled states, and
 * only otherwise is a BiometricPrompt built, whose error codes are mapped onto Result. An
 * object-wide lockedOut flag is set when the prompt reports a lockout and cleared 30 seconds
 * later. While it is set, "none enrolled" is reported as a lockout instead.
 */
package com.belleria.galridor.library.bioauth

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.utils.LogUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.pritavio.lgfashionshop.v28.R

object BioAuthManager {
    /**
     * Internal so FingerprintAuthCallback can log under the same tag.
     */
    internal const val TAG = "BioAuthManager"

    enum class Result {
        SUCCESS,
        NO_SPEC,
        PERMISSION_DENIED,
        NO_KEYGUARD,
        NOT_ENROLLED,
        LOW_OS_VERSION,
        OVER_COUNT,
        CANCEL,
        TIMEOUT,
        ERROR
    }

    /**
     * Lives in the object, so it carries across calls and activities in the process. The reset
     * runs in the activity's lifecycleScope, so if that activity is destroyed within 30 seconds
     * the flag stays true until a later lockout's timer finishes.
     */
    private var lockedOut = false

    /**
     * The callback fires synchronously for the pre-checks, or later on the main thread from the
     * prompt. A rejected biometric calls nothing and leaves the prompt open.
     */
    fun runBioAuth(activity: AppCompatActivity, result: (Result, String) -> Unit) {
        if (!DeviceUtil.isOverP()) {
            result(Result.LOW_OS_VERSION, activity.getString(R.string.bio_error_version_not_support))
            return
        }

        val biometricManager = BiometricManager.from(activity)
        val canAuthenticateCode = biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK
        )
        LogUtil.d(TAG, "canAuthenticate : $canAuthenticateCode")
        // There is no else branch, so BIOMETRIC_SUCCESS and any unlisted code fall through to the
        // prompt. NONE_ENROLLED also falls through while lockedOut is set, so the prompt shows and
        // its ERROR_NO_BIOMETRICS becomes OVER_COUNT.
        when (canAuthenticateCode) {
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED, BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                result(Result.NO_SPEC, activity.getString(R.string.bio_error_hw_unavailable))
                return
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                if (!lockedOut) {
                    result(Result.NOT_ENROLLED, activity.getString(R.string.bio_error_no_biometrics))
                    return
                }
            }
            // Reported as NO_KEYGUARD with its own message, not as NO_SPEC.
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                result(Result.NO_KEYGUARD, activity.getString(R.string.bio_error_hw_unavailable_or_no_credential))
                return
            }
        }

        // The main executor makes every callback below run on the main thread.
        val biometricPrompt = BiometricPrompt(
            activity,
            ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    LogUtil.d(TAG, "onAuthenticationError : $errorCode / $errString")
                    val msgCode: Result
                    val msgStr: String
                    when (errorCode) {
                        BiometricPrompt.ERROR_HW_UNAVAILABLE, BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                            msgCode = Result.NO_SPEC
                            msgStr = activity.getString(R.string.bio_error_hw_unavailable)
                        }
                        BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> {
                            msgCode = Result.ERROR
                            msgStr = activity.getString(R.string.bio_error_unable_to_process)
                        }
                        BiometricPrompt.ERROR_TIMEOUT -> {
                            msgCode = Result.TIMEOUT
                            msgStr = activity.getString(R.string.bio_error_timeout)
                        }
                        BiometricPrompt.ERROR_NO_SPACE -> {
                            msgCode = Result.ERROR
                            msgStr = activity.getString(R.string.bio_error_no_space)
                        }
                        // System cancel, user cancel and the negative button all reach the caller
                        // as the same CANCEL.
                        BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                            msgCode = Result.CANCEL
                            msgStr = activity.getString(R.string.bio_error_cancel)
                        }
                        BiometricPrompt.ERROR_LOCKOUT,
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                            // Each lockout starts its own timer, and an earlier timer can clear a
                            // later lockout. For lockouts at 0 s and 20 s, the flag drops at 30 s,
                            // ten seconds before the second timer would end.
                            lockedOut = true
                            activity.lifecycleScope.launch {
                                // 1000 * 30 = 30,000 ms.
                                delay(1000 * 30)
                                lockedOut = false
                            }
                            msgCode = Result.OVER_COUNT
                            msgStr = activity.getString(R.string.bio_error_lockout)
                        }
                        BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                            // After a lockout the system may report no enrolled biometrics, so the
                            // flag keeps this reported as OVER_COUNT.
                            if (lockedOut) {
                                msgCode = Result.OVER_COUNT
                                msgStr = activity.getString(R.string.bio_error_lockout)
                            }
                            else {
                                msgCode = Result.NOT_ENROLLED
                                msgStr = activity.getString(R.string.bio_error_no_biometrics)
                            }
                        }
                        BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> {
                            msgCode = Result.NO_KEYGUARD
                            msgStr = activity.getString(R.string.bio_error_no_device_credential)
                        }
                        else -> {
                            msgCode = Result.ERROR
                            msgStr = activity.getString(R.string.bio_error_common)
                        }
                    }
                    // Each error path ends in exactly one callback with the code and message
                    // chosen above.
                    result(msgCode, msgStr)
                }

                override fun onAuthenticationSucceeded(authResult: BiometricPrompt.AuthenticationResult) {
                    LogUtil.d(TAG, "onAuthenticationSucceeded")
                    // Success carries an empty message.
                    result(Result.SUCCESS, "")
                }

                // A non-matching biometric only logs here, and the prompt stays up for another
                // try.
                override fun onAuthenticationFailed() {
                    LogUtil.d(TAG, "onAuthenticationFailed")
                }
            }
        )
        // BIOMETRIC_WEAK matches the pre-check. Without device credential allowed, androidx
        // requires the negative button text or build() throws. Confirmation off lets passive
        // biometrics finish without an extra tap.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.bio_auth))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            .setConfirmationRequired(false)
            .setNegativeButtonText(activity.getString(R.string.quote_cancel))
            .build()
        // If the activity's lifecycle is already destroyed, this launch never runs, so neither the
        // prompt nor the callback happens.
        activity.lifecycleScope.launch {
            biometricPrompt.authenticate(promptInfo)
        }
    }
}
