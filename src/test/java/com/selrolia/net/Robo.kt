package com.selrolia.net

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.selrolia.net.act.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Idles the main looper for about ms, so work posted back from other threads (Glide) lands. */
fun settle(ms: Int = 200) = repeat(ms / 10) {
    Thread.sleep(10)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Launches MainActivity as the launcher does, with the launch extra `home` when given. */
fun launchMain(home: Int? = null): MainActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
    home?.let { intent.putExtra(MainActivity.HOME, it) }
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/** The next activity intent the app started, or null. */
fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Opens the screen an intent names, as Android would, and returns it. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

/** The back button that QMUI's addLeftBackImageButton put into a top bar, or null. */
fun backButton(topBar: View): View? = topBar.findViewById(R.id.qmui_topbar_item_left_back)

/** Opens the screen an intent names, recreates it as a rotation does, and counts the views in its fragment container. */
@Suppress("UNCHECKED_CAST")
fun heldAfterRecreate(intent: Intent): Int =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().recreate().get()
        .findViewById<ViewGroup>(R.id.fm_container).childCount
