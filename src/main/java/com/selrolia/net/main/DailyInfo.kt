/*
 * Pairs a drawable resource id with the link it opens.
 */
package com.selrolia.net.main

data class DailyInfo(var id: Int, var link: String)
