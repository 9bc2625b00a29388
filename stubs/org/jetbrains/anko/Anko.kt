// Stand-in for Anko, which no registry here serves: only the function the app calls.
package org.jetbrains.anko

import android.os.Bundle

/**
 * Same as androidx.core.os.bundleOf.
 */
fun bundleOf(vararg params: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*params)
