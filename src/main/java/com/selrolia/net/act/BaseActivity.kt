package com.selrolia.net.act

import androidx.appcompat.app.AppCompatActivity

/**
 * Parent of the app's web screen.
 */
open class BaseActivity : AppCompatActivity()
