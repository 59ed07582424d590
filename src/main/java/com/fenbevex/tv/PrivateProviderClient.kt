/*
 * Checks a stored provider credential with one direct HTTPS GET and turns the outcome into a short
 * status sentence instead of throwing. probe chooses the endpoint from the row's kind, and get
 * applies URL rules and a size cap, then parses the JSON. The shared client's DNS hook admits a
 * host only when every resolved address passes publicAddress. Proxies, redirects and retries are
 * off, so any failure ends the check.
 */
package com.fenbevex.tv

import java.net.InetAddress
import java.net.Proxy
import java.net.UnknownHostException
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object PrivateProviderClient {
    /**
     * Carries a non-2xx status out of get so that probe can report the code.
     */
    private class ProbeHttp(val code: Int) : Exception()

    private val transport = OkHttpClient.Builder()
        .proxy(Proxy.NO_PROXY)
        .dns(object : Dns {
            override fun lookup(hostname: String): List<InetAddress> {
                val addresses = Dns.SYSTEM.lookup(hostname)
                // One non-public address fails the whole lookup, so a name that resolves to both
                // public and private addresses is refused, as is an empty result.
                if (addresses.isEmpty() || !addresses.all(::publicAddress))
                    throw UnknownHostException("Non-public destination")
                return addresses
            }
        })
        .followRedirects(false)
        .followSslRedirects(false)
        .retryOnConnectionFailure(false)
        .connectTimeout(8, java.util.concurrent.TimeUnit.SECONDS)
        .readTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
        .callTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
        .build()

    // Rejects local, private, shared, documentation and otherwise non-routable ranges.
    private fun publicAddress(address: InetAddress): Boolean {
        if (address.isAnyLocalAddress || address.isLoopbackAddress || address.isLinkLocalAddress ||
            address.isSiteLocalAddress || address.isMulticastAddress) return false
        // Bytes are signed, so the mask maps, for example, -64 to 192.
        val raw = address.address.map { it.toInt() and 0xff }
        if (raw.size == 4) {
            if (raw[0] == 0 || raw[0] >= 224) return false
            if (raw[0] == 100 && raw[1] in 64..127) return false
            if ((raw[0] == 169 && raw[1] == 254) || (raw[0] == 192 && raw[1] in listOf(0, 168)) ||
                (raw[0] == 198 && raw[1] in listOf(18, 19, 51)) || (raw[0] == 203 && raw[1] == 0)) return false
            return true
        }
        // IPv6 passes only with a first byte of 0x20 to 0x3F, minus the 2001::/16 and 2002::/16
        // prefixes.
        if (raw.size == 16) return raw[0] in 32..63 && !(raw[0] == 32 && raw[1] in listOf(1, 2))
        return false
    }

    private fun get(raw: String, credential: String? = null): JSONObject {
        val url = raw.toHttpUrl()
        require(url.isHttps && url.username.isEmpty() && url.password.isEmpty() &&
            url.fragment == null && url.port == 443)
        // Rejects single-label hosts and IPv4 or IPv6 literals such as 10.0.0.1.
        require(url.host.contains('.') && !Regex("[0-9.]+").matches(url.host) &&
            !url.host.contains(':'))
        val request = Request.Builder().url(url).header("Accept", "application/json").apply {
            if (credential != null) header("Authorization", "Bearer $credential")
        }.build()
        transport.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw ProbeHttp(response.code)
            val source = response.body?.source() ?: throw IllegalStateException()
            // Bodies larger than 1 MiB are refused.
            require(!source.request(1048577L))
            return JSONObject(source.readUtf8())
        }
    }

    fun probe(row: JSONObject): String = try {
        val credential = row.getString("credential")
        require(credential.isNotBlank())
        when (row.getString("kind")) {
            "tmdb" -> {
                val body = get("https://api.themoviedb.org/3/configuration", credential)
                require(body.optJSONObject("images") != null); "TMDB: direct bearer-token check passed"
            }
            "torbox" -> {
                check(get("https://api.torbox.app/v1/api/user/me", credential).optBoolean("success"))
                "TorBox: direct account check passed"
            }
            "stremio" -> {
                // Here the manifest URL is itself the credential, and it is fetched without an
                // Authorization header.
                val url = credential.toHttpUrl()
                require(url.encodedPath.endsWith("/manifest.json"))
                val body = get(credential)
                require(body.optString("id").isNotBlank() && body.optJSONArray("resources") != null)
                "Add-on: direct manifest check passed"
            }
            else -> "Custom provider: not supported yet"
        }
    } catch (it: Exception) {
        // Failed require or check calls, malformed URLs and missing JSON keys land in the else
        // branch, which names the exception class.
        when (it) {
            is ProbeHttp -> "Direct request rejected (HTTP ${it.code}); no fallback"
            is UnknownHostException -> "DNS unavailable or destination blocked; no fallback"
            is javax.net.ssl.SSLException -> "Direct TLS validation failed; no fallback"
            is java.net.SocketTimeoutException -> "Direct request timed out; no fallback"
            else -> "Direct check failed (${it.javaClass.simpleName}); no fallback"
        }
    }
}
