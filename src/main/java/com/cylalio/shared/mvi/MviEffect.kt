package com.cylalio.shared.mvi

/**
 * 跨模块 MVI 契约：
 * Intent 表示用户输入，State 表示可观察状态，Effect 表示一次性事件。
 */
interface MviEffect
