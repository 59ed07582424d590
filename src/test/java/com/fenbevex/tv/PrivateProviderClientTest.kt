/*
 * Checks that PrivateProviderClient.probe turns every case here into one status line instead of
 * throwing: passes, HTTP rejections, exceptions named by class, refused hosts and an unsupported
 * kind.
 */
package com.fenbevex.tv

import kotlin.test.Test
import kotlin.test.assertEquals
import org.json.JSONObject

class PrivateProviderClientTest {
    companion object {
        /**
         * Runs once when the class loads, before any test, so all cases share one server that
         * accepts only "good-token".
         */
        init { ProviderStandIn.start("good-token") }
    }

    /**
     * In org.json, put with a null value removes the key, so the null case below sends no
     * credential at all.
     */
    private fun probe(kind: String, credential: String?) =
        PrivateProviderClient.probe(JSONObject().put("kind", kind).put("credential", credential))

    @Test
    fun tmdbTokenPassesTheDirectCheck() {
        assertEquals("TMDB: direct bearer-token check passed", probe("tmdb", "good-token"))
    }

    @Test
    fun eachProviderAcceptsOnlyItsCredential() {
        assertEquals("Direct request rejected (HTTP 401); no fallback", probe("tmdb", "bad-token"))
        assertEquals("TorBox: direct account check passed", probe("torbox", "good-token"))
        // TorBox's account path answers 200 even for a wrong token, so the rejection surfaces as
        // IllegalStateException rather than as an HTTP code.
        assertEquals("Direct check failed (IllegalStateException); no fallback", probe("torbox", "bad-token"))
        assertEquals("Add-on: direct manifest check passed", probe("stremio", "https://addon.example/manifest.json"))
    }

    @Test
    fun privateAndUnnamedHostsAreRefused() {
        assertEquals("DNS unavailable or destination blocked; no fallback",
            probe("stremio", "https://private.example/manifest.json"))
        assertEquals("Direct TLS validation failed; no fallback",
            probe("stremio", "https://unnamed.example/manifest.json"))
    }

    @Test
    fun refusalsBeforeAnyRequestAreStatusLines() {
        assertEquals("Custom provider: not supported yet", probe("custom", "token"))
        assertEquals("Direct check failed (JSONException); no fallback", probe("tmdb", null))
        val refused = "Direct check failed (IllegalArgumentException); no fallback"
        assertEquals(refused, probe("tmdb", " "))
        // Wrong path, plain http, a non-443 port and an IP literal each get the same refusal; url
        // is the failure message, naming the case that broke.
        for (url in listOf("https://addon.example/config", "http://addon.example/manifest.json",
            "https://addon.example:8443/manifest.json", "https://127.0.0.1/manifest.json"))
            assertEquals(refused, probe("stremio", url), url)
    }
}
