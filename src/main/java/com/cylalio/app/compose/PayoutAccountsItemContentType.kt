package com.cylalio.app.compose

/** Map index in the list to content type. */
class PayoutAccountsItemContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(
        index: Int,
    ): Any? = contentType(items[index])
}
