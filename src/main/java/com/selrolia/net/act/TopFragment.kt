/*
 * Shows a titled list for one category key, such as XIJU or AIQING, read from the arguments. The
 * key is set in onCreate, before onViewCreated uses it. The same key then indexes both
 * hanjuDataMap for the list data and titles for the top bar text.
 */
package com.selrolia.net.act

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBar
import com.selrolia.net.R
import com.selrolia.net.model.hanjuDataMap
import com.selrolia.net.widget.TopAdapter

class TopFragment : Fragment() {

    companion object {
        const val TOPPAGE = "toppage"
        const val XIJU = "xiju"
        const val GUZHUANG = "guzhuang"
        const val AIQING = "aiqing"
        const val XUANYI = "xuanyi"

        /**
         * Maps each category key to its top bar title; a key absent here makes the lookup return
         * null.
         */
        val titles = mutableMapOf(
            Pair(XIJU, "好看喜剧"),
            Pair(GUZHUANG, "深宫爱恋"),
            Pair(AIQING, "甜美爱情"),
            Pair(XUANYI, "经典悬疑")
        )
    }

    lateinit var key: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        key = requireArguments().getString(TOPPAGE)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recorded, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.record_list).layoutManager = LinearLayoutManager(context)
        // Turns off nested scrolling so the list does not coordinate its scrolls with a scrolling
        // parent.
        requireView().findViewById<RecyclerView>(R.id.record_list).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.record_list).adapter = TopAdapter(hanjuDataMap[key])
        requireView().findViewById<QMUITopBar>(R.id.top_bar).setTitle(titles[key])

        val back: QMUIAlphaImageButton = requireView().findViewById<QMUITopBar>(R.id.top_bar).addLeftBackImageButton()
        back.setImageResource(R.drawable.qmui_icon_topbar_back)
        // Back finishes the host activity rather than popping a fragment.
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.finish()
            }
        })
    }
}
