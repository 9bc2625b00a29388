/*
 * Wraps a nullable list of EdFeedInfo, so callers must handle absence.
 */
package com.selrolia.net.model

data class EdFeedMainData(var res: List<EdFeedInfo>?)
