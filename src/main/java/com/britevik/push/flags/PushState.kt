/*
 * Process-wide activity lifecycle flags, read by BaseMessageIntentHelper to judge visibility.
 */
package com.britevik.push.flags

object PushState {

    // Activity 生命周期
    var activityStarted: Boolean = false
    var activityResumed: Boolean = false
}
