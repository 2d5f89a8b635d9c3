/*
 * Supplies a content-type function that returns null for every item.
 */
package com.cylalio.app.compose

object PayoutAccountsDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") ignored: Any?,
    ): Nothing? = null
}
