/*
 * Sealed result type; Error extends ApiResult<Nothing>, so through out T it fits any ApiResult<T>.
 */
package com.cylalio.shared.network

sealed interface ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>
    data class Error(val message: String, val code: Int? = null) : ApiResult<Nothing>
}
