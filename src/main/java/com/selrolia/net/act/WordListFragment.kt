/*
 * Shows word items read through AssetUtil in a vertical RecyclerView. When hosted by any activity
 * other than MainActivity, it adds a back button to the top bar that finishes the host.
 */
package com.selrolia.net.act

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.selrolia.net.R
import com.selrolia.net.utils.AssetUtil
import com.selrolia.net.widget.WordsAdapter

class WordListFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_words, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MainActivity hosts this list without a back button.
        if (activity !is MainActivity) {
            val back =
                requireView().findViewById<QMUITopBarLayout>(R.id.top_bar).addLeftBackImageButton()
            back.setImageResource(R.drawable.back)
            back.setOnClickListener { activity?.finish() }
        }
        requireView().findViewById<RecyclerView>(R.id.skill_list).layoutManager =
            LinearLayoutManager(context)
        // The adapter is built once per view creation, so the items are not refreshed while the
        // view lives.
        requireView().findViewById<RecyclerView>(R.id.skill_list).adapter =
            WordsAdapter(AssetUtil.getWordsItem(context))
    }
}
