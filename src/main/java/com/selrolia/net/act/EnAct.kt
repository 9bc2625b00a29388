/*
 * Shows the English articles from en.json in a vertical list under a top bar whose back button
 * closes the screen. The layout is shared with other list screens, so it must keep the top_bar and
 * skill_list ids this code looks up.
 */
package com.selrolia.net.act

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBar
import com.selrolia.net.R
import com.selrolia.net.utils.AssetUtil
import com.selrolia.net.widget.EnAdapter

/**
 * Lists the English articles from en.json, reusing the fragment_learn layout (top bar + list).
 */
class EnAct : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_learn)

        findViewById<QMUITopBar>(R.id.top_bar).setTitle("英语美文")

        val back: QMUIAlphaImageButton = findViewById<QMUITopBar>(R.id.top_bar).addLeftBackImageButton()
        back.setImageResource(R.drawable.qmui_icon_topbar_back)
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // The layout manager is set before the adapter is attached, and EnAdapter copies the list
        // from AssetUtil.getEnData into its own mutable list.
        findViewById<RecyclerView>(R.id.skill_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.skill_list).adapter = EnAdapter(AssetUtil.getEnData(this).data)
    }
}
