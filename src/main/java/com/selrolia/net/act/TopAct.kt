/*
 * Hosts one TopFragment and forwards the TOPPAGE string extra as its argument; that string selects
 * both the page title and the list data.
 */
package com.selrolia.net.act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selrolia.net.R
import org.jetbrains.anko.bundleOf

class TopAct : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_top)

        val ts = supportFragmentManager.beginTransaction()
        val f = TopFragment()
        // The extra must be present, since TopFragment reads it with a non-null assertion.
        f.arguments = bundleOf(Pair(TopFragment.TOPPAGE, intent.getStringExtra(TopFragment.TOPPAGE)))
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            ts.add(R.id.fm_container,f)
                .commit()
        }
    }
}
