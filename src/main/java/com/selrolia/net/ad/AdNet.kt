package com.selrolia.net.ad

/**
 * Ad switch read by every screen that shows a reward-gated control; false unless set.
 */
object AdNet {
    var adLimit = false
}
