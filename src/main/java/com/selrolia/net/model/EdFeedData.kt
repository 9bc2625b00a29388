/*
 * Holds the top-level wrapper around one required EdFeedMainData value.
 */
package com.selrolia.net.model

data class EdFeedData(var data: EdFeedMainData)
