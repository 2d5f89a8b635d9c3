/*
 * Lists icon identifiers only; no drawing data or behavior is attached here.
 */
package com.cylalio.app.compose.component

enum class MfsIconKind {
    Back, Close, Plus, Refresh, Download, Check, Save, Send, Bell, Card, Settings, Link, Image, Gift, User, Shield, Mentor, Qr, Energy, Broadcast, Clipboard, CalendarCheck, Bank, Wallet,
}
