/*
 * Each create() call builds a new Ktor HttpClient that converts JSON bodies through kotlinx
 * serialization.
 */
package com.cylalio.shared.network

import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

object MfsHttpClientFactory {
    fun create(): HttpClient = HttpClient {
        install(ContentNegotiation) {
            // Extra response fields are skipped instead of failing the decode, and null properties
            // are left out when encoding.
            json(Json { ignoreUnknownKeys = true; explicitNulls = false })
        }
    }
}
