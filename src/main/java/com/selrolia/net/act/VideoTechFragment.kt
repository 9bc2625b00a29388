/*
 * Shows all items from PDataProvider in a two-column grid under the fragment's own titled top bar,
 * with a banner ad placed in ad_container. Everything is set up in onViewCreated, so it runs again
 * each time the view is recreated.
 */
package com.selrolia.net.act

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBar
import com.selrolia.net.R
import com.selrolia.net.ad.AdSdk
import com.selrolia.net.model.PDataProvider
import com.selrolia.net.widget.VideoAdapter

class VideoTechFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_tech, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<QMUITopBar>(R.id.top_bar).setTitle("视频讲解")
        requireView().findViewById<RecyclerView>(R.id.video_list).isNestedScrollingEnabled = false
        // With two columns, items fill the grid in pairs from left to right.
        requireView().findViewById<RecyclerView>(R.id.video_list).layoutManager = GridLayoutManager(activity, 2)

        // The adapter starts empty and receives the full data set in one addData call before it is
        // attached to the list.
        val adapter = VideoAdapter()
        adapter.addData(
            PDataProvider.getAllPData()
        )
        requireView().findViewById<RecyclerView>(R.id.video_list).adapter = adapter

        // The banner is placed in ad_container, a separate view from the list.
        AdSdk.getInstance().showBanner(activity, requireView().findViewById<FrameLayout>(R.id.ad_container))

    }
}
