/*
 * Pairs a link string with an Int id, used as drawable resource ids.
 */
package com.selrolia.net.model

data class HanJu(var link: String, var id: Int)
