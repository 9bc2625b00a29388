/*
 * Mutable holder with five nullable strings and an optional FeedAdWrap.
 */
package com.selrolia.net.model

import com.selrolia.net.ad.FeedAdWrap

data class EdFeedInfo(
    var i: String?,
    var t: String?,
    var u: String?,
    var pv: String?,
    var p: String?,
    var adInfo: FeedAdWrap?
)
