package com.cylalio.app

// Shared text size tokens.
object MfsText {
    const val PageTitle = 23f      // big page title
    const val SectionTitle = 17f   // section title
    const val CardTitle = 15.5f    // card title
    const val Body = 12.5f         // row body text
    const val Helper = 12f         // muted helper text
    const val Badge = 11f          // small badge
    const val Button = 13f
    const val Tab = 10f
    /**
     * Same value as Helper, but a separate token so either can change alone.
     */
    const val PageEyebrow = 12f    // small page eyebrow above the title
}
