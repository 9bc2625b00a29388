/*
 * Shows a fixed set of eight daily pages in a ViewPager2. Once the view exists, a DailyAdapter is
 * built from hard-coded drawable and link pairs and attached to the daily_vp pager, and each page
 * opens its own link when tapped.
 */
package com.selrolia.net.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.selrolia.net.R

class DailyFragment : Fragment() {

    /**
     * Null until onViewCreated runs, and replaced with a new adapter each time the view is
     * recreated.
     */
    var adapter: DailyAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_daily, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pairs are written daily1 to daily8 and then reversed, so the first page shows daily8
        // and the last shows daily1. Reordering the literals changes which page opens first.
        adapter = DailyAdapter(mutableListOf(
            DailyInfo(R.drawable.daily1, "https://daily-docs.example/docs/doccnuORdkMK0nRbcwMODVQI1Uf?from=from_copylink"),
            DailyInfo(R.drawable.daily2, "https://daily-docs.example/docs/doccnnaGfHFUVBW5HR5cBMEzqxv?from=from_copylink"),
            DailyInfo(R.drawable.daily3, "https://daily-docs.example/docs/doccnNcUVDPOTXi2xBJKQDbyRwh?from=from_copylink"),
            DailyInfo(R.drawable.daily4, "https://daily-docs.example/docs/doccnBfdrOfEsJjmkgsJzsyeoge?from=from_copylink"),
            DailyInfo(R.drawable.daily5, "https://daily-docs.example/docs/doccnTmbRZ5MI9qEuGR6CQaEKQo?from=from_copylink"),
            DailyInfo(R.drawable.daily6, "https://daily-docs.example/docs/doccnIsIbgulL2uCeElKr1NhBZf?from=from_copylink"),
            DailyInfo(R.drawable.daily7, "https://daily-docs.example/docs/doccn9QHEbp6OZ0DLMGVj59ETen?from=from_copylink"),
            DailyInfo(R.drawable.daily8, "https://daily-docs.example/docs/doccnIGW5iXkH3msHPRvt6OkEAg?from=from_copylink")
        ).reversed().toMutableList())

        // requireView() returns the layout inflated by onCreateView, which exists by the time
        // onViewCreated runs.
        val vp = requireView().findViewById<ViewPager2>(R.id.daily_vp)
        vp.adapter = adapter
    }
}
