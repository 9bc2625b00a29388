/*
 * Wraps a non-null list of EnInfo, which can still be empty.
 */
package com.selrolia.net.model

data class EnData(var data: List<EnInfo>)
