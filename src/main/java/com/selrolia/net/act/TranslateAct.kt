/*
 * Only sets act_translate as its content and adds no views, listeners or fragments of its own.
 */
package com.selrolia.net.act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selrolia.net.R

class TranslateAct : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_translate)
    }
}
