package com.cylalio.app.compose

/** Map index in the list to item key. */
class PayoutAccountsItemKey(
    private val key: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(
        index: Int,
    ): Any? = key(items[index])
}
