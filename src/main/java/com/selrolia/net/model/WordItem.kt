package com.selrolia.net.model

/**
 * One row of words.json: a Korean word and its Chinese meaning, both non-null.
 */
data class WordItem(var word: String, var mean: String)
