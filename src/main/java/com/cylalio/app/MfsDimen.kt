package com.cylalio.app

// Shared layout size tokens.
object MfsDimen {
    // Page column
    const val PageX = 16
    const val CompactPageX = 14   // dense pages
    const val WidePageX = 18      // roomier pages
    const val PageMaxWidth = 430
    const val PageTop = 14
    const val PageBottom = 24

    // Cards
    const val CardPadding = 14
    const val CardRadius = 18
    const val CardElevation = 1

    // Task row
    const val RowRadius = 16
    const val RowPaddingX = 12
    const val RowPaddingY = 10

    // Buttons / controls
    const val ButtonHeight = 44
    /**
     * Any radius of at least half the height gives a pill; 999 is well above 44 / 2.
     */
    const val ButtonRadius = 999  // pill

    // Icons
    const val IconSmall = 18
    const val IconMedium = 22
    const val HeaderCircle = 44   // header icon buttons
    const val TabIcon = 21

}
