/*
 * Builds a settings page with a title and a scrolling radio group, one button per item from
 * createDataList, with each button's id equal to its item's index. Subclasses supply the items,
 * the starting index and the checked-change listener. initViews fills the list, adds the buttons,
 * attaches the listener and then checks the starting index. A global focus listener records each
 * newly focused view's id in the container's lastSelectedPos until onDestroyView removes it, and
 * selecting the page hands focus to the checked button.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages.base

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import io.norvaza.tvcoreui.utils.RoundRectOutlineProvider
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.ComponentId
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvstartupshow.ui.utils.ScrollOutlineProvider
import io.norvaza.tvstartupshow.ui.widget.FocusableMaterialRadioButton

abstract class AbsRadioGroupSettingsPageFragment<T>(
        @StringRes private val pageTitleId: Int
) : AbsSettingsPageFragment(R.layout.fragment_setting_radio_group_page) {
    protected val data: List<T>
        get() = dataList

    private val dataList = mutableListOf<T>()

    override fun onDestroyView() {
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
        super.onDestroyView()
    }

    override fun initViews() {
        super.initViews()

        requireView().findViewById<FocusLinearLayout>(R.id.container_radio).apply {
            // Until the first focus change arrives, the remembered position is the scroll view's
            // id.
            lastSelectedPos = requireView().findViewById<ScrollView>(R.id.radio_group_scroll).id
            viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        }

        requireView().findViewById<MaterialTextView>(R.id.page_title).text = getString(pageTitleId)
        requireView().findViewById<ScrollView>(R.id.radio_group_scroll).apply {
            outlineProvider = ScrollOutlineProvider
            clipToOutline = true
            // Focus that lands on the scroll view itself is passed on to the radio group, so the
            // buttons hold it rather than the scroll frame.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) requireView().findViewById<RadioGroup>(R.id.radio_group)?.requestFocus()
            }
        }

        // dataList outlives the view, so it is cleared first; otherwise a rebuilt view would
        // append a second copy of every item and its button.
        dataList.clear()
        dataList.addAll(createDataList())

        dataList.forEachIndexed { index, item ->
            requireView().findViewById<RadioGroup>(R.id.radio_group).addView(createRadioButton(index, item))
        }

        // The listener is set before check() below, so the initial selection also reaches it.
        requireView().findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener(checkedChangeListener)

        // A result of -1 falls back to 0, so if findSelectedItem finds nothing the first item is
        // checked. Because button ids equal indices, the index goes straight to check().
        val checkedPos = findSelectedItem(dataList).takeIf { it != INCORRECT_INDEX } ?: DEFAULT_INDEX

        requireView().findViewById<RadioGroup>(R.id.radio_group).check(checkedPos)
    }

    override fun onPageSelected() {
        // The checked item takes the focus, so the page opens on the value now chosen.
        requireView().findViewById<RadioGroup>(R.id.radio_group).run { findViewById<View>(checkedRadioButtonId) }?.requestFocus()
    }

    override fun onPageUnselected() {
        requireView().findViewById<FocusLinearLayout>(R.id.container_radio)?.clearFocus()
    }


    /**
     * Returns the index in items of the value now in effect, or -1 when none matches.
     */
    protected abstract fun findSelectedItem(items: List<T>): Int

    protected abstract fun createDataList(): Collection<T>

    protected abstract val checkedChangeListener: RadioGroup.OnCheckedChangeListener


    // Remembers the id of the newly focused view as the container's last selected position.
    private val focusListener =
        ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
            val focusable = view?.findViewById<FocusLinearLayout>(R.id.container_radio)

            // view is null once the view is destroyed, and then nothing is stored; when nothing
            // takes focus (newFocus is null), the previous position is kept.
            if (focusable != null) {
                val newPosition = newFocus?.id

                focusable.lastSelectedPos = newPosition ?: requireView().findViewById<FocusLinearLayout>(R.id.container_radio).lastSelectedPos
            }
        }

    /**
     * The id is the item's index, which links check(), checkedRadioButtonId and the subclass
     * listener to positions in data.
     */
    protected open fun createRadioButton(index: Int, data: T): MaterialRadioButton = FocusableMaterialRadioButton(requireContext()).apply {
        id = index
        handKeysToSettings()

        width = resources.getDimensionPixelSize(R.dimen.setting_item_width)
        height = resources.getDimensionPixelSize(R.dimen.setting_item_height)
        // Only the left padding is replaced; top, right and bottom keep their current values.
        setPadding(
                resources.getDimensionPixelSize(R.dimen.picker_column_horizontal_padding),
                paddingTop, paddingRight, paddingBottom
        )

        textDirection = View.TEXT_DIRECTION_LOCALE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            setTextAppearance(this.context, R.style.TextAppearance_MyTheme_Button)
        } else {
            setTextAppearance(R.style.TextAppearance_MyTheme_Button)
        }

        buttonColorList = intArrayOf(
                        brandingColor,
                        ContextCompat.getColor(this.context, R.color.gray_disabled)
                )
    }

    /**
     * Styles a button so its text, background and tint use the branding colour when focused and
     * white or gray otherwise; each focus change is passed to onPageFocusChanged with componentId.
     */
    protected fun MaterialRadioButton.onFocusColor(@ColorInt branding: Int = brandingColor, componentId: ComponentId? = null) {
        setTextColor(
                getColorStatesList(
                        focusedStateColor = branding,
                        nonFocusedStateColor = ContextCompat.getColor(requireContext(), R.color.white_tv)
                )
        )
        background = getStateListDrawable(branding)
        buttonTintList = getColorStatesList(
                focusedStateColor = branding,
                nonFocusedStateColor = ContextCompat.getColor(requireContext(), R.color.gray_disabled)
        )
        applyFocusWithShadow(
                outlineProvider = RoundRectOutlineProvider,
                ambientShadowColor = branding
        ) { _, hasFocus ->
            onPageFocusChanged(hasFocus, componentId)
        }
    }

    /**
     * 0 is the fallback checked index; -1 is the no-match result of findSelectedItem.
     */
    companion object {
        private const val DEFAULT_INDEX = 0
        private const val INCORRECT_INDEX = -1
    }
}
