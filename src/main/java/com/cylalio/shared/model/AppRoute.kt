/*
 * Names the app's screen destinations: login and authorization, mentor binding, tasks, accounts,
 * earnings, withdrawal, invites, community, notifications and profile.
 */
package com.cylalio.shared.model

enum class AppRoute {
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
