/*
 * Hosts a single SubFragment in the fm_container slot and passes along the integer VIDEO_TYPE
 * extra, which the fragment uses to pick its title and list content.
 */
package com.selrolia.net.act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selrolia.net.R

class SubAct : AppCompatActivity() {

    companion object {
        /**
         * Key shared by the launching intent and the fragment arguments.
         */
        const val VIDEO_TYPE = "video_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_skill)

        val ts = supportFragmentManager.beginTransaction()
        val f = SubFragment()
        val bundle = Bundle()
        // If the intent has no such extra, the type falls back to 1.
        bundle.putInt(VIDEO_TYPE, intent.getIntExtra(VIDEO_TYPE,1))
        f.arguments = bundle
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            ts.add(R.id.fm_container,f)
                .commit()
        }
    }
}
