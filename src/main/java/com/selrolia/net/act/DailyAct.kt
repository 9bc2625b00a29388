package com.selrolia.net.act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selrolia.net.R
import com.selrolia.net.main.DailyFragment

/**
 * Standalone host for DailyFragment.
 */
class DailyAct : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_skill)
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fm_container, DailyFragment()).commit()
        }
    }
}
