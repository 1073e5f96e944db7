/*
 * Encrypts a string with the RSA public key stored in the app's string resources and returns the
 * result as Base64 with no line breaks. Each call decodes the key, builds a new Cipher and
 * encrypts the whole text as one block. Null input is encrypted as an empty string, and the text
 * is converted to bytes as UTF-8.
 */
package cn.com.elrotor.mobile.common.utils

import android.util.Base64
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.R
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * 用配置的公钥(R.string.rsa_public_key，X.509 Base64)做 RSA 加密，结果 Base64
 */
object RSAUtilsV2 {

    @JvmStatic
    fun encrypt(text: String?): String {
        // appContext must already be set; otherwise the !! throws NullPointerException.
        val key = ComposeBaseApplication.appContext!!.getString(R.string.rsa_public_key)
        val publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
        // With PKCS#1 v1.5 padding, one block holds at most the key size in bytes minus 11, which
        // is 117 bytes for a 1024-bit key, and longer input makes doFinal throw. The padding is
        // random, so the same text encrypts differently on each call.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return Base64.encodeToString(cipher.doFinal((text ?: "").toByteArray()), Base64.NO_WRAP)
    }
}
