package com.cylalio.app

/**
 * Same value as ViewGroup.LayoutParams.MATCH_PARENT.
 */
const val match = -1

/**
 * Same value as WRAP_CONTENT.
 */
const val wrap = -2
