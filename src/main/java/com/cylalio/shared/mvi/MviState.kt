/*
 * Marker interface with no members, so implementing it needs no overrides.
 */
package com.cylalio.shared.mvi

interface MviState
