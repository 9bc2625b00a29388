package com.selrolia.net.model

/**
 * One video lesson; pic is a drawable resource id from R, link is the page opened on tap.
 */
data class PData(var title: String, var pic: Int, var link: String)
