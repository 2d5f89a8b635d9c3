/*
 * Suspending key-value store for strings; readString returns a nullable String, so callers must
 * handle null.
 */
package com.cylalio.shared.cache

interface LocalCache {
    suspend fun readString(key: String): String?
    suspend fun writeString(key: String, value: String)
    suspend fun remove(key: String)
}
