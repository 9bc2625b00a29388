package com.selrolia.net.model

import com.selrolia.net.R

/**
 * Fixed list of video lessons. Each call returns a new list, so callers may change it freely.
 */
object PDataProvider {
    fun getAllPData(): MutableList<PData> = mutableListOf(
        PData("看韩剧学发音", R.drawable.mx1, "https://docs.example/docs/video01?from=from_copylink"),
        PData("韩剧里的日常问候", R.drawable.mx2, "https://docs.example/docs/video02?from=from_copylink"),
        PData("跟着台词学敬语", R.drawable.mx3, "https://docs.example/docs/video03?from=from_copylink"),
        PData("剧中高频口头禅", R.drawable.mx4, "https://docs.example/docs/video04?from=from_copylink"),
        PData("听懂剧中的数字", R.drawable.mx5, "https://docs.example/docs/video05?from=from_copylink"),
        PData("边看边练听力", R.drawable.mx6, "https://docs.example/docs/video06?from=from_copylink")
    )
}
