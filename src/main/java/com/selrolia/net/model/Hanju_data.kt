/*
 * Defines fixed catalogs of HanJu entries as top-level mutable lists and indexes four of them by
 * string key in hanjuDataMap. Each entry pairs a link with a drawable resource id whose numeric
 * suffix matches the link's. The lists are shared, process-wide state. Any code that adds or
 * removes items through a list, or through the map, changes the same object that every other
 * reader sees.
 */
package com.selrolia.net.model

import com.selrolia.net.R

/**
 * Nine entries, one fewer than xiju, guzhuang and xuanyi, so code that indexes these lists by
 * position should use size rather than assume ten.
 */
val aiqing = mutableListOf(
    HanJu("https://docs.example/docs/ai01?from=from_copylink", R.drawable.ai1),
    HanJu("https://docs.example/docs/ai02?from=from_copylink", R.drawable.ai2),
    HanJu("https://docs.example/docs/ai03?from=from_copylink", R.drawable.ai3),
    HanJu("https://docs.example/docs/ai04?from=from_copylink", R.drawable.ai4),
    HanJu("https://docs.example/docs/ai05?from=from_copylink", R.drawable.ai5),
    HanJu("https://docs.example/docs/ai06?from=from_copylink", R.drawable.ai6),
    HanJu("https://docs.example/docs/ai07", R.drawable.ai7),
    HanJu("https://docs.example/docs/ai08?from=from_copylink", R.drawable.ai8),
    HanJu("https://docs.example/docs/ai09?from=from_copylink", R.drawable.ai9)
)

/**
 * Ten entries. A MutableList keeps insertion order, so this declaration order is the order any
 * caller iterating the list will see.
 */
val xiju = mutableListOf(
    HanJu("https://docs.example/docs/xi01?from=from_copylink", R.drawable.xi1),
    HanJu("https://docs.example/docs/xi02?from=from_copylink", R.drawable.xi2),
    HanJu("https://docs.example/docs/xi03?from=from_copylink", R.drawable.xi3),
    HanJu("https://docs.example/docs/xi04?from=from_copylink", R.drawable.xi4),
    HanJu("https://docs.example/docs/xi05?from=from_copylink", R.drawable.xi5),
    HanJu("https://docs.example/docs/xi06?from=from_copylink", R.drawable.xi6),
    HanJu("https://docs.example/docs/xi07?from=from_copylink", R.drawable.xi7),
    HanJu("https://docs.example/docs/xi08?from=from_copylink", R.drawable.xi8),
    HanJu("https://docs.example/docs/xi09?from=from_copylink", R.drawable.xi9),
    HanJu("https://docs.example/docs/xi10?from=from_copylink", R.drawable.xi10)
)

/**
 * Ten entries numbered 1 through 10 in both link and drawable, so entry n sits at index n - 1; for
 * example gu3 is at index 2.
 */
val guzhuang = mutableListOf(
    HanJu("https://docs.example/docs/gu01?from=from_copylink", R.drawable.gu1),
    HanJu("https://docs.example/docs/gu02?from=from_copylink", R.drawable.gu2),
    HanJu("https://docs.example/docs/gu03?from=from_copylink", R.drawable.gu3),
    HanJu("https://docs.example/docs/gu04?from=from_copylink", R.drawable.gu4),
    HanJu("https://docs.example/docs/gu05?from=from_copylink", R.drawable.gu5),
    HanJu("https://docs.example/docs/gu06?from=from_copylink", R.drawable.gu6),
    HanJu("https://docs.example/docs/gu07?from=from_copylink", R.drawable.gu7),
    HanJu("https://docs.example/docs/gu08?from=from_copylink", R.drawable.gu8),
    HanJu("https://docs.example/docs/gu09?from=from_copylink", R.drawable.gu9),
    HanJu("https://docs.example/docs/gu10?from=from_copylink", R.drawable.gu10)
)


/**
 * Ten entries. Like the other lists it is a val, so the reference cannot be replaced, yet its
 * contents stay mutable.
 */
val xuanyi = mutableListOf(
    HanJu("https://docs.example/docs/yi01?from=from_copylink", R.drawable.yi1),
    HanJu("https://docs.example/docs/yi02?from=from_copylink", R.drawable.yi2),
    HanJu("https://docs.example/docs/yi03?from=from_copylink", R.drawable.yi3),
    HanJu("https://docs.example/docs/yi04?from=from_copylink", R.drawable.yi4),
    HanJu("https://docs.example/docs/yi05?from=from_copylink", R.drawable.yi5),
    HanJu("https://docs.example/docs/yi06?from=from_copylink", R.drawable.yi6),
    HanJu("https://docs.example/docs/yi07?from=from_copylink", R.drawable.yi7),
    HanJu("https://docs.example/docs/yi08?from=from_copylink", R.drawable.yi8),
    HanJu("https://docs.example/docs/yi09?from=from_copylink", R.drawable.yi9),
    HanJu("https://docs.example/docs/yi10?from=from_copylink", R.drawable.yi10)
)

/**
 * Fifteen entries, the largest list. It is not among hanjuDataMap's initial keys, so map lookups
 * do not reach it unless a key is added.
 */
val mx=  mutableListOf(
    HanJu("https://docs.example/docs/mx01?from=from_copylink", R.drawable.mx1),
    HanJu("https://docs.example/docs/mx02?from=from_copylink", R.drawable.mx2),
    HanJu("https://docs.example/docs/mx03?from=from_copylink", R.drawable.mx3),
    HanJu("https://docs.example/docs/mx04?from=from_copylink", R.drawable.mx4),
    HanJu("https://docs.example/docs/mx05?from=from_copylink", R.drawable.mx5),
    HanJu("https://docs.example/docs/mx06?from=from_copylink", R.drawable.mx6),
    HanJu("https://docs.example/docs/mx07?from=from_copylink", R.drawable.mx7),
    HanJu("https://docs.example/docs/mx08?from=from_copylink", R.drawable.mx8),
    HanJu("https://docs.example/docs/mx09?from=from_copylink", R.drawable.mx9),
    HanJu("https://docs.example/docs/mx10?from=from_copylink", R.drawable.mx10),
    HanJu("https://docs.example/docs/mx11?from=from_copylink", R.drawable.mx11),
    HanJu("https://docs.example/docs/mx12?from=from_copylink", R.drawable.mx12),
    HanJu("https://docs.example/docs/mx13?from=from_copylink", R.drawable.mx13),
    HanJu("https://docs.example/docs/mx14?from=from_copylink", R.drawable.mx14),
    HanJu("https://docs.example/docs/mx15?from=from_copylink", R.drawable.mx15)
)

/**
 * Stores the same list objects rather than copies, so edits made through a map value show up in
 * the named list. mutableMapOf yields a LinkedHashMap, so iteration runs aiqing, guzhuang, xiju,
 * xuanyi, which differs from declaration order. get with any other key, such as mx, returns null.
 * The map must stay below the lists, because top-level properties initialize in textual order and
 * an earlier position would capture them before they are set.
 */
val hanjuDataMap = mutableMapOf(
    "aiqing" to aiqing,
    "guzhuang" to guzhuang,
    "xiju" to xiju,
    "xuanyi" to xuanyi
)
