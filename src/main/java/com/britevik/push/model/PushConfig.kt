package com.britevik.push.model

/**
 * Which push channels may be started; a failed one is switched off.
 */
class PushConfig {
    var fcmEnabled = false
    var miEnabled = false
    var huaweiEnabled = false
    var xgEnabled = false
}
