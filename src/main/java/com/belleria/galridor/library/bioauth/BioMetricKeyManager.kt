/*
 * Creates an AES/CBC/PKCS7 key in the Android key store that requires user authentication, then
 * prepares the shared cipher for encryption with that key. initialize runs two steps and returns a
 * single Result. The cipher step runs only when key generation succeeded, and afterwards the
 * public cipher field holds the instance.
 */
package com.belleria.galridor.library.bioauth

import android.os.Build
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import com.belleria.galridor.library.common.utils.LogUtil
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object BioMetricKeyManager {
    private const val TAG = "BioMetricKeyManager"

    /**
     * The same alias is used to generate the key and to read it back for the cipher.
     */
    private const val KEY_ALIAS = "LF_BIO_AUTH_KEY_MALL"
    private const val KEY_PROVIDER = "AndroidKeyStore"
    /**
     * Stays null until initialize reaches the cipher step.
     */
    var cipher: Cipher? = null
    val signal = CancellationSignal()

    enum class Result {
        SUCCESS,
        ERROR,
        ERROR_NOT_ENROLLED
    }

    /**
     * KeyGenParameterSpec and KeyProperties need API 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun initialize(): Result {
        var result: Result

        // 키 생성
        LogUtil.d(TAG, "generateKey()")
        // Generating under the same alias replaces any key already stored there. An
        // IllegalStateException, thrown or wrapped by the key store, maps to ERROR_NOT_ENROLLED,
        // and any other failure maps to ERROR.
        result = try {
            // Key generation fails, wrapped as described above, when user authentication is
            // required but cannot be set up on the device.
            val keyGenSpec = KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .build()
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_PROVIDER).apply {
                init(keyGenSpec)
                generateKey()
            }
            LogUtil.d(TAG, "generateKey() : SUCCESS")
            Result.SUCCESS
        } catch (e: Exception) {
            LogUtil.e(TAG, "${e.message}")
            if (e is IllegalStateException || e.cause is IllegalStateException) Result.ERROR_NOT_ENROLLED else Result.ERROR
        }

        // 암호화기 초기화
        if (result == Result.SUCCESS) {
            LogUtil.d(TAG, "cipherInit()")
            // A failure here maps to plain ERROR, with no enrollment check.
            result = try {
                cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7
                )
                // The AndroidKeyStore must be loaded, with null parameters, before getKey can read
                // entries.
                val keyStore = KeyStore.getInstance(KEY_PROVIDER).apply { load(null) }
                (keyStore.getKey(KEY_ALIAS, null) as SecretKey).apply {
                    // The transformation string must match the key's CBC mode and PKCS7 padding,
                    // or init fails and ERROR is returned.
                    cipher!!.init(Cipher.ENCRYPT_MODE, this)
                }
                LogUtil.d(TAG, "cipherInit() : SUCCESS")
                Result.SUCCESS
            } catch (e: Exception) {
                LogUtil.e(TAG, "${e.message}")
                Result.ERROR
            }
        }

        // The result is SUCCESS only when both steps succeeded. Otherwise it is the first failure.
        return result
    }
}
