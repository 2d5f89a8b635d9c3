/*
 * The three kinds that ProfileMenuIcon switches on to pick a drawing.
 */
package com.cylalio.app

enum class ProfileMenuKind {
  Certification,
  Agreement,
  Payout
}
