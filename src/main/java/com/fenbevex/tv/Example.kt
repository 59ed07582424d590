/*
 * Runs each helper once on sample input and prints the result: episode labels, saved keys by
 * update time, a vault encrypt-and-decrypt round trip and a TMDB probe.
 */
package com.fenbevex.tv

import org.json.JSONObject

// Calls each job once, as the app would, and prints what comes back.
fun main() {
    println(playbackLabels("tmdb_episode_1399_2_3", "Show • S02E03 • Pilot"))

    val saved = JSONObject("""{"a":{"updated":1},"b":{"updated":3},"c":{}}""")
    // Prints [b, a, c]: b's 3 beats a's 1, and c has no updated value, so it comes last.
    println(saved.keySet().sortedWith(SavedItemsUpdatedComparator(saved)))

    val salt = PrivateVaultCrypto.randomBytes(16)
    val iv = PrivateVaultCrypto.randomBytes(12)
    val sealed = PrivateVaultCrypto.transform(true, "secret".toCharArray(), salt, iv, "vault".toByteArray())
    val opened = PrivateVaultCrypto.transform(false, "secret".toCharArray(), salt, iv, sealed)
    println("${sealed.size} bytes sealed, opened: ${String(opened)}")

    println(PrivateProviderClient.probe(JSONObject().put("kind", "tmdb").put("credential", "token")))
}
