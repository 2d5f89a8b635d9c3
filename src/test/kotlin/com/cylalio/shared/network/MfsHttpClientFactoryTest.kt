/*
 * Checks the shared HTTP client's JSON settings against a local JDK HttpServer. A reply with an
 * extra field must still decode, and a posted object with a null field must be sent without that
 * field. The handler records the raw request body, which is compared after the client is closed
 * and the server stopped.
 */
package com.cylalio.shared.network

import com.sun.net.httpserver.HttpServer
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** Runs on the app's host, Android (Robolectric), where the client's logging finds android.os.Build. */
@RunWith(RobolectricTestRunner::class)
class MfsHttpClientFactoryTest {
    @Serializable
    data class Member(val id: String, val note: String?)

    @Test
    fun clientSkipsUnknownKeysAndOmitsNulls() {
        var received = ""
        /**
         * Port 0 lets the system pick a free port, which is read back below to build the URL.
         */
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/member") { exchange ->
            received = exchange.requestBody.readBytes().decodeToString()
            // joinedAt has no matching property in Member, so decoding succeeds only if unknown
            // keys are skipped.
            val reply = """{"id":"m1","note":"hi","joinedAt":"2026-04-29"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/member"
        try {
            MfsHttpClientFactory.create().use { client ->
                runBlocking {
                    assertEquals(Member("m1", "hi"), client.get(url).body<Member>())
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(Member("m2", null))
                    }
                }
            }
        } finally {
            server.stop(0)
        }
        /**
         * The null note is left out entirely rather than written as null.
         */
        assertEquals("""{"id":"m2"}""", received)
    }
}
