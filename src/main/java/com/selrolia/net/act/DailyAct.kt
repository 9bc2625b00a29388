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
        supportFragmentManager.beginTransaction().add(R.id.fm_container, DailyFragment()).commit()
    }
}
