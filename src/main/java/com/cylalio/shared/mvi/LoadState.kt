/*
 * Generic snapshot of one load; with all defaults, LoadState() is idle and empty.
 */
package com.cylalio.shared.mvi

data class LoadState<T>(
    val loading: Boolean = false,
    val data: T? = null,
    val errorMessage: String? = null
)
