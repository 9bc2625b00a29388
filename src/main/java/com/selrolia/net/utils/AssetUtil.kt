package com.selrolia.net.utils

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.selrolia.net.model.EdFeedData
import com.selrolia.net.model.EdFeedInfo
import com.selrolia.net.model.EnData
import com.selrolia.net.model.WordItem

/**
 * Reads the bundled JSON files under assets. A null context gives an empty result.
 */
object AssetUtil {

    private val gson = Gson()

    fun getFunc1(activity: Activity?): List<EdFeedInfo> = getFeed(activity, "func1.json")

    fun getFunc2(activity: Activity?): List<EdFeedInfo> = getFeed(activity, "func2.json")

    fun getFunc3(activity: Activity?): List<EdFeedInfo> = getFeed(activity, "func3.json")

    fun getFunc4(activity: Activity?): List<EdFeedInfo> = getFeed(activity, "func4.json")

    fun getWordsItem(context: Context?): List<WordItem> =
        read(context, "words.json", Array<WordItem>::class.java)?.toList() ?: emptyList()

    fun getEnData(context: Context?): EnData =
        read(context, "en.json", EnData::class.java) ?: EnData(emptyList())

    // A null res reads as an empty list.
    private fun getFeed(activity: Activity?, name: String): List<EdFeedInfo> =
        read(activity, name, EdFeedData::class.java)?.data?.res ?: emptyList()

    // Parses the UTF-8 text of one asset file; null when there is no context.
    private fun <T> read(context: Context?, name: String, type: Class<T>): T? {
        val text = context?.assets?.open(name)?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }
            ?: return null
        return gson.fromJson(text, type)
    }
}
