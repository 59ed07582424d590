// Stand-in for the provider servers that PrivateProviderClient.probe checks, which can't be reached
// here: TMDB's configuration, TorBox's account and an add-on's manifest, served over HTTPS on
// [3fff::1]:443 with the key and trust store that stubs/bin/java makes. It accepts one token.
package com.fenbevex.tv

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetSocketAddress
import javax.net.ssl.SSLContext

object ProviderStandIn {
    fun start(token: String): HttpsServer = HttpsServer.create(InetSocketAddress("3fff::1", 443), 0).apply {
        httpsConfigurator = HttpsConfigurator(SSLContext.getDefault())
        createContext("/") { exchange ->
            val bearer = exchange.requestHeaders.getFirst("Authorization") == "Bearer $token"
            val (code, body) = when (exchange.requestURI.path) {
                "/3/configuration" ->
                    if (bearer) 200 to """{"images":{"secure_base_url":"https://image.example/"}}""" else 401 to "{}"
                "/v1/api/user/me" -> 200 to """{"success":$bearer}"""
                "/manifest.json" -> 200 to """{"id":"example.addon","resources":["stream"]}"""
                else -> 404 to "{}"
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
}
