/*
 * Link-mode activity with no layout of its own (layout id 0), which puts
 * LinkLiveTvCoordinatorFragment in the content area and lets it handle the back key first.
 */
package io.norvaza.tvfakescreen.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvfakescreen.ui.fragment.LinkLiveTvCoordinatorFragment

/** Link mode: the channels of the user's M3U playlist, without an account on the service. */
class LinkActivity : AbsActivity(0) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the coordinator, so it is added only on
        // first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LinkLiveTvCoordinatorFragment.create())
                .commit()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val coordinator = supportFragmentManager.findFragmentById(android.R.id.content) as? LinkLiveTvCoordinatorFragment
        // Only a true result from the coordinator consumes back; a missing fragment or handler
        // falls back to the default.
        if (coordinator?.onBackPress?.invoke() != true) super.onBackPressed()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, LinkActivity::class.java)
    }
}
