/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the UTF-8 bytes of
 * caller-supplied strings directly as key and IV. Encryption passes the ciphertext through
 * Base64.encodeToChar, and decryption feeds the result of Base64.decode to the cipher, so the two
 * methods mirror each other in transformation and key handling. Both return null instead of
 * throwing when any argument is null or one of the caught crypto exceptions occurs.
 */
package com.belleria.galridor.library.secure

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AESCryptoUtil {

    companion object {

        //복호화
        fun commonAESDecrypt(iv: String?, decryptKey: String?, encodedHashKey: String?): String? {

            // Any null argument short-circuits to null before a cipher is built.
            return if (iv == null || decryptKey == null || encodedHashKey == null) {
                null
            } else {
                try {
                    val keySpec =
                        IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
                    // Key length is counted in UTF-8 bytes, not characters: a 16-character ASCII
                    // key gives AES-128 and 32 characters give AES-256, while other lengths make
                    // init throw InvalidKeyException and the method return null; the IV must
                    // likewise be 16 bytes or init throws InvalidAlgorithmParameterException.
                    val keyBytes =
                        decryptKey.toByteArray(Charsets.UTF_8)
                    val sKeySpec =
                        SecretKeySpec(keyBytes, "AES")
                    val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    c.init(Cipher.DECRYPT_MODE, sKeySpec, keySpec)
                    // A wrong key or IV usually shows up as BadPaddingException, and a decoded
                    // input whose length is not a multiple of 16 shows up as
                    // IllegalBlockSizeException, both turned into null below.
                    val decrypted: ByteArray = c.doFinal(Base64.decode(encodedHashKey))
                    String(decrypted, Charsets.UTF_8)

                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    null
                } catch (e: NoSuchPaddingException) {
                    e.printStackTrace()
                    null
                } catch (e: InvalidKeyException) {
                    e.printStackTrace()
                    null
                } catch (e: InvalidAlgorithmParameterException) {
                    e.printStackTrace()
                    null
                } catch (e: IllegalBlockSizeException) {
                    e.printStackTrace()
                    null
                } catch (e: BadPaddingException) {
                    e.printStackTrace()
                    null
                }
            }
        }

        // 암호화
        fun commonAESEncrypt(iv: String?, encryptKey: String?, hashKey: String?): String? {

            return if (iv == null || encryptKey == null || hashKey == null) {
                null
            } else {
                try {
                    val keySpec =
                        IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
                    val keyBytes =
                        encryptKey.toByteArray(Charsets.UTF_8)
                    val sKeySpec =
                        SecretKeySpec(keyBytes, "AES")
                    val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    c.init(Cipher.ENCRYPT_MODE, sKeySpec, keySpec)
                    // PKCS5 padding always adds 1 to 16 bytes, so a 5-byte plaintext becomes 16
                    // bytes of ciphertext and a 16-byte one becomes 32.
                    val encrypted: ByteArray = c.doFinal(hashKey.toByteArray(Charsets.UTF_8))
                    String(Base64.encodeToChar(encrypted, true)!!)

                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    null
                } catch (e: InvalidKeyException) {
                    e.printStackTrace()
                    null
                } catch (e: InvalidAlgorithmParameterException) {
                    e.printStackTrace()
                    null
                } catch (e: NoSuchPaddingException) {
                    e.printStackTrace()
                    null
                } catch (e: BadPaddingException) {
                    e.printStackTrace()
                    null
                } catch (e: IllegalBlockSizeException) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }
}
