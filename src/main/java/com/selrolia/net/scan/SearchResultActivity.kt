/*
 * Displays one gallery picture under a top bar titled 识图, loading it with Glide from the file path
 * in the search_pic_path extra. The back button finishes the activity.
 */
package com.selrolia.net.scan

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUITopBar
import com.selrolia.net.R

/**
 * Shows the picture picked in the gallery, whose path comes in the search_pic_path extra.
 */
class SearchResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_search_result)

        val topBar = findViewById<QMUITopBar>(R.id.top_bar)
        topBar.setTitle("识图")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        // Glide loads the picture asynchronously, so it appears after onCreate returns.
        Glide.with(this).load(intent.getStringExtra("search_pic_path"))
            .into(findViewById<ImageView>(R.id.search_pic))
    }
}
