/*
 * Encrypts or decrypts a small byte payload with AES-GCM under a key stretched from a password
 * with PBKDF2, and supplies random bytes for the 16-byte salt and 12-byte IV that decryption needs
 * again.
 */
package com.fenbevex.tv

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object PrivateVaultCrypto {
    private val random = SecureRandom()

    fun randomBytes(size: Int): ByteArray = ByteArray(size).also(random::nextBytes)

    fun transform(encrypt: Boolean, password: CharArray, salt: ByteArray, iv: ByteArray, input: ByteArray): ByteArray {
        require(salt.size == 16 && iv.size == 12)
        // Decryption needs at least 16 bytes because the 128-bit GCM tag follows the ciphertext. A
        // wrong password or altered data makes doFinal throw.
        require(input.size <= 262144 && (encrypt || input.size >= 16))
        val spec = PBEKeySpec(password, salt, 600_000, 256)
        val secret = try {
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        } finally {
            spec.clearPassword()
        }
        return try {
            Cipher.getInstance("AES/GCM/NoPadding").run {
                init(if (encrypt) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE,
                    SecretKeySpec(secret, "AES"), GCMParameterSpec(128, iv))
                doFinal(input)
            }
        } finally {
            secret.fill(0)
        }
    }
}
