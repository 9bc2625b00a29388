/*
 * Sets up a titled screen with a back button, then hosts one VideoTechFragment in fm_container on
 * first creation.
 */
package com.selrolia.net.act

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBar
import com.selrolia.net.R

class VideoTechAct : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_video_tech)

        // This runs before the fragment is added, so it finds the bar from act_video_tech, not the
        // fragment's bar of the same id.
        findViewById<QMUITopBar>(R.id.top_bar).setTitle("名师指导")

        val back: QMUIAlphaImageButton = findViewById<QMUITopBar>(R.id.top_bar).addLeftBackImageButton()
        back.setImageResource(R.drawable.back)
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Goes through the normal back handling instead of finishing directly, so the
                // default back behavior applies.
                this@VideoTechAct.onBackPressed()
            }
        })

        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fm_container, VideoTechFragment())
                .commit()
        }
    }
}
