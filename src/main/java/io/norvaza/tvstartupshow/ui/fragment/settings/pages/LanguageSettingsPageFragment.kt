/*
 * Shows the app languages as a radio group and applies the picked one across the app. When a
 * language is picked, the listener stores it in the view model, sets or clears the override in
 * LocaleUtils.locale and passes the result to the hosting activity. If the language actually
 * changed, it then restarts the launch task. The list starts from every AppLanguage value. On API
 * 24 and above, for an install from one of the listed installer packages, the list is narrowed to
 * the base languages in the device's locale list.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.utils.getNativeDisplayLanguage
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsRadioGroupSettingsPageFragment
import java.util.Locale

class LanguageSettingsPageFragment :
    AbsRadioGroupSettingsPageFragment<LanguageSettingsPageFragment.LanguageUiModel>(R.string.settings_language) {
    override val currentPageId: PageId
        get() = PageId.LANGUAGE

    /**
     * The checked id i is used directly as an index into data. The previous language is read
     * before it is overwritten, so the comparison below can tell whether anything changed.
     */
    override val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, i ->
        val appLanguage = viewModel.appLanguage
        // Any code with no matching AppLanguage falls back to SYSTEM.
        val language =
            AppLanguage.values().firstOrNull { it.code == data[i].language.code } ?: AppLanguage.SYSTEM
        viewModel.appLanguage = language
        // A blank code (the system entry) clears the override, so setLanguage receives
        // LocaleUtils.defaultLocale instead.
        LocaleUtils.locale = if (language.code.isNotBlank()) Locale(language.code) else null
        (activity as AbsActivity).setLanguage(LocaleUtils.locale ?: LocaleUtils.defaultLocale)
        // Picking the already stored language applies the locale again without restarting.
        if (language != appLanguage) {
            restartStartup()
        }
    }

    override fun createRadioButton(index: Int, data: LanguageUiModel) = super.createRadioButton(index, data).apply {
        // The focus colour is only overridden when a branding colour is configured.
        BrandingUtils.getColor()?.let { onFocusColor(it) }
        isAllCaps = false
        text = data.representation
    }

    override fun createDataList(): Collection<LanguageUiModel> {
        return getLanguageList()
    }

    /**
     * This returns -1 when the stored language is not in the list, for example when the filtering
     * in getLanguageList has removed it.
     */
    override fun findSelectedItem(items: List<LanguageUiModel>) =
            items.indexOfFirst { it.language.code == viewModel.appLanguage.code }

    private fun getLanguageList(): List<LanguageUiModel> {
        val list = mutableListOf<LanguageUiModel>()
        // Each tag is cut down to its base language, so "en-US,fr-FR" becomes ["en", "fr"]; for
        // "en-US", indexOf('-') is 2 and substring(0, 2) gives "en". A tag with no dash is kept
        // whole.
        val availableLanguageTagList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && verifyInstallFromMarket()) {
            Resources.getSystem().configuration.locales.toLanguageTags().split(',').map {
                val langIndex = it.indexOf('-')
                if (langIndex > 0) it.substring(startIndex = 0, endIndex = langIndex) else it
            }
        } else emptyList()
        AppLanguage.values().forEach {
            when {
                // The entry with a blank code is always added, whatever the filter holds.
                it.code.isBlank() -> list.add(
                    createUiModel(it, getString(R.string.settings_app_language_system))
                )
                // With a filter present, a language is listed only when its Locale tag equals one
                // of the base codes, so "fr" is kept when the device has "fr-FR".
                availableLanguageTagList.isNotEmpty() -> {
                    if (Locale(it.code).toLanguageTag() in availableLanguageTagList) list.add(
                        createUiModel(it, Locale(it.code).getNativeDisplayLanguage())
                    )
                }
                else -> list.add(createUiModel(it, Locale(it.code).getNativeDisplayLanguage(), ))
            }
        }
        return list
    }

    private fun restartStartup() {
        // The launch activity is started in a new task that clears the current one. This is what
        // reloads the UI under the new locale.
        context?.startActivity(
            Intent.makeRestartActivityTask(
                requireContext().packageManager.getLaunchIntentForPackage(
                    requireContext().packageName
                )?.component
            )
        )
    }

    private fun verifyInstallFromMarket(): Boolean {
        // A null installer name, such as for a sideloaded install, yields false.
        val listInstallerPackageName = listOf("com.android.vending", "com.google.android.feedback")
        (activity as AbsActivity).apply {
            val installerPackageName = packageManager.getInstallerPackageName(packageName)
            return (installerPackageName != null && installerPackageName in listInstallerPackageName)
        }
    }

    private fun createUiModel(language: AppLanguage, representation: String) =
        LanguageUiModel(representation, language)


    data class LanguageUiModel(
        val representation: String,
        val language: AppLanguage
    )
}
