package io.norvaza.tvstartupshow.ui.activity.player

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvstartupshow.viewmodel.PlayerEventViewModel

/**
 * Base of the player screens: reads what to play from the intent (handleData), then shows the
 * player fragment chosen for it. While a player is shown, every key goes to it through
 * PlayerEventViewModel; Back is left to the player, which closes the screen itself.
 */
abstract class AbsPlayerActivity : AbsActivity(0) {

    protected val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }

    private val playerEventViewModel: PlayerEventViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) handleData(intent)
    }

    abstract fun handleData(intent: Intent)

    protected fun setupFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) return super.dispatchKeyEvent(event)
        playerEventViewModel.onPlayerKeyEvent(event)
        return event.keyCode == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event)
    }
}
