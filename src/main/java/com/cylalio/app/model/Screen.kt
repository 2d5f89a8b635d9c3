/*
 * Enumerates screens as plain constants with no data, from login and binding through tasks,
 * accounts, earnings and profile.
 */
package com.cylalio.app.model

enum class Screen {
    Login,
    WechatAuth,
    MentorBind,
    Home,
    TaskList,
    TaskDetail,
    Onboarding,
    Accounts,
    AccountDetail,
    Earnings,
    EnergyConvert,
    Withdraw,
    Invite,
    Community,
    Notifications,
    Profile,
    PayoutAccounts,
    MentorQr,
}
