/*
 * Checks PrivateVaultCrypto.transform, where true encrypts and false decrypts with a password,
 * salt and IV: round trips, a wrong password and wrong input sizes.
 */
package com.fenbevex.tv

import javax.crypto.AEADBadTagException
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertFailsWith

class PrivateVaultCryptoTest {
    private val salt = PrivateVaultCrypto.randomBytes(16)
    private val iv = PrivateVaultCrypto.randomBytes(12)

    @Test
    fun encryptsAndDecryptsWithThePassword() {
        val sealed = PrivateVaultCrypto.transform(true, "pw".toCharArray(), salt, iv, "vault".toByteArray())
        assertContentEquals("vault".toByteArray(), PrivateVaultCrypto.transform(false, "pw".toCharArray(), salt, iv, sealed))
        // A different password gives a different key, so tag verification fails rather than
        // returning other bytes.
        assertFailsWith<AEADBadTagException> {
            PrivateVaultCrypto.transform(false, "other".toCharArray(), salt, iv, sealed)
        }
    }

    @Test
    fun refusesWrongSizes() {
        val password = "pw".toCharArray()
        // Passing iv as salt and salt as iv gives a 12-byte salt, then a 16-byte IV, and both are
        // refused.
        assertFailsWith<IllegalArgumentException> { PrivateVaultCrypto.transform(true, password, iv, iv, ByteArray(1)) }
        assertFailsWith<IllegalArgumentException> { PrivateVaultCrypto.transform(true, password, salt, salt, ByteArray(1)) }
        assertFailsWith<IllegalArgumentException> { PrivateVaultCrypto.transform(false, password, salt, iv, ByteArray(15)) }
    }
}
