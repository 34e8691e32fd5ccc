/*
 * Declares a single callback, goToHome, with no arguments or result.
 */
package io.norvaza.tvchangelog.ui.activity.base

interface ChangelogInterface {

    fun goToHome()

}
