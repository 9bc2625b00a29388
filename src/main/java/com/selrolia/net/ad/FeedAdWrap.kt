package com.selrolia.net.ad

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of a feed list: kind 1 holds an ad (TTNativeExpressAd), kind 2 a content row (EdFeedInfo).
 */
data class FeedAdWrap(var kind: Int, var item: Any?) : MultiItemEntity {
    override val itemType: Int
        get() = kind
}
