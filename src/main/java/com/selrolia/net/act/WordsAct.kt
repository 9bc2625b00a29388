package com.selrolia.net.act

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.selrolia.net.R

/**
 * Standalone host for WordListFragment. Since this is not MainActivity, the fragment adds its own
 * back button, which closes this screen.
 */
class WordsAct : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_skill)
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fm_container, WordListFragment()).commit()
        }
    }
}
