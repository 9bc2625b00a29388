/*
 * One entry with non-null title, date and content strings, all mutable.
 */
package com.selrolia.net.model

data class EnInfo(var title: String, var date: String, var content: String)
