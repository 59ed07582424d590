package com.fenbevex.tv

import kotlin.test.Test
import kotlin.test.assertEquals
import org.json.JSONObject

class PrivateProviderClientTest {
    private fun probe(kind: String, credential: String?) =
        PrivateProviderClient.probe(JSONObject().put("kind", kind).put("credential", credential))

    @Test
    fun refusalsBeforeAnyRequestAreStatusLines() {
        assertEquals("Custom provider: not supported yet", probe("custom", "token"))
        assertEquals("Direct check failed (JSONException); no fallback", probe("tmdb", null))
        val refused = "Direct check failed (IllegalArgumentException); no fallback"
        assertEquals(refused, probe("tmdb", " "))
        for (url in listOf("https://addon.example/config", "http://addon.example/manifest.json",
            "https://addon.example:8443/manifest.json", "https://127.0.0.1/manifest.json"))
            assertEquals(refused, probe("stremio", url), url)
    }
}
