/*
 * A TV navigation sidebar whose button views never take focus themselves: the root layout holds
 * focus, and a focusedButton marker is moved through buttonList with D-pad up and down. Gaining
 * focus expands the labels, and the left key animates the button group from its measured width to
 * the open width. Right, center or enter shrink the group back to the compact width. The
 * selectedButton and focusedButton setters push active and focused state to every element. The
 * Button enum and the element views map to each other both ways by view lookup, and activity stop
 * resets the width and compact state.
 */
package io.norvaza.tvstartupshow.ui.widget.sidebar

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ImageView
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.norvaza.core.utils.DirectionUtils
import io.norvaza.core.utils.launchWithErrorHandler
import io.norvaza.tvcoreui.ui.base.AbsActivity
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R

class Sidebar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), LifecycleObserver {

    /**
     * Each entry maps to one element view through getElement, and getButton maps back.
     */
    enum class Button { PROFILE, SEARCH, MOVIES, TV_SHOWS, SPORTS_VOD, LIVE_TV, TV_GUIDE, MY_LIST, RECENT, LOG_OUT, SETTINGS }

    /**
     * The divider shows only while expanded; resizeButtons and forceClose both read this flag.
     */
    var isCompact: Boolean = true
        private set(value) {
            field = value
            findViewById<View>(R.id.divider).isVisible = !value
        }

    /**
     * Becomes true only when an open animation ends without being interrupted; forceClose (when
     * compact) and onActivityStop reset it.
     */
    var isOpened = false
    /**
     * Clearing this while an animation runs stops the update listener from writing widths, and
     * stops onAnimationEnd from marking the bar opened.
     */
    private var isAnimating = false
    /**
     * Set from outside; while true, the root regaining focus also opens the bar, and any key event
     * clears it.
     */
    var isBackPressed = false

    /**
     * Assigning marks exactly the matching element active and all others inactive; null clears
     * them all.
     */
    private var selectedButton: ISidebarElement? = null
        set(value) {
            field = value
            buttonList.forEach { it.setActive(it == value) }
        }
    /**
     * Assigning highlights exactly one element, or none for null.
     */
    private var focusedButton: ISidebarElement? = null
        set(value) {
            field = value
            buttonList.forEach { it.setFocused(it == value) }
        }
    /**
     * Setting a Button whose view is not found, or null, clears the selection.
     */
    var enabledButton: Button?
        get() = selectedButton.getButton()
        set(value) {
            selectedButton = value.getElement()
        }

    /**
     * The default handler only selects the clicked button; a replacement must set enabledButton
     * itself to keep that.
     */
    var onClick: ((Button) -> Unit) = { enabledButton = it }
    var onBackPressed: (() -> Unit) = {}

    /**
     * List order is the up/down navigation order; hideButton removes entries so navigation skips
     * them.
     */
    private val buttonList = mutableListOf<ISidebarElement>()

    init {
        // Must run before any findViewById below, which all read the inflated layout.
        ConstraintLayout.inflate(context, R.layout.side_bar_layout, this)
        (context as? AbsActivity)?.lifecycle?.addObserver(this)

        buttonList.addAll(listOf(
            findViewById<SidebarProfileButton>(R.id.profile_button),
            findViewById<SidebarButton>(R.id.search_button),
            findViewById<SidebarButton>(R.id.movies_button),
            findViewById<SidebarButton>(R.id.tv_shows_button),
            findViewById<SidebarButton>(R.id.sports_vod_button),
            findViewById<SidebarButton>(R.id.live_tv_button),
            findViewById<SidebarButton>(R.id.tv_guide_button),
            findViewById<SidebarButton>(R.id.my_list_button),
            findViewById<SidebarButton>(R.id.recent_button),
            findViewById<SidebarButton>(R.id.log_out_button),
            findViewById<SidebarButton>(R.id.settings_button)
        ))

        // On gaining focus, the marker starts on the selected button; if nothing is selected, no
        // button is highlighted until focusNext moves.
        findViewById<ConstraintLayout>(R.id.root).setOnFocusChangeListener { _, hasFocus ->
            isCompact = !hasFocus

            if (isBackPressed) {
                animateOpen()
            }

            focusedButton = if (hasFocus) {
                selectedButton
            } else {
                null
            }
        }

        // Vertical moves act on ACTION_DOWN, so a held key keeps stepping; the other keys act on
        // ACTION_UP.
        findViewById<ConstraintLayout>(R.id.root).setOnKeyListener { _, keyCode, event ->
            isBackPressed = false
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        focusNext(-1)
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        focusNext(1)
                    }
                }
            }

            if (event.action == KeyEvent.ACTION_UP) {
                when (keyCode) {
                    // Right, as resolved by DirectionUtils for this context, collapses the bar.
                    // isCompact must be true before forceClose, or forceClose does nothing.
                    // Clearing isAnimating freezes any running open animation.
                    DirectionUtils.getDPadDirection(context, KeyEvent.KEYCODE_DPAD_RIGHT) -> {
                        isCompact = true
                        isAnimating = false
                        forceClose()
                        clearFocus()
                    }
                    DirectionUtils.getDPadDirection(context, KeyEvent.KEYCODE_DPAD_LEFT) -> {
                        animateOpen()
                    }
                    // These keys are not consumed by the return value below, so default view
                    // handling can still perform the root's click. An in-flight open animation is
                    // only stopped here, leaving the width where it was; otherwise the bar is
                    // forced closed.
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        isCompact = true

                        if (isAnimating) {
                            isAnimating = false
                        } else if (selectedButton?.getButton()?.name == focusedButton?.getButton()?.name) {
                            forceClose()
                        } else if (selectedButton?.getButton()?.name != focusedButton?.getButton()?.name) {
                            forceClose()
                        }
                    }
                    KeyEvent.KEYCODE_BACK -> {
                        onBackPressed()
                    }
                }
            }

            // Consume vertical and horizontal navigation and back keys.
            keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                    keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                    keyCode == DirectionUtils.getDPadDirection(context, KeyEvent.KEYCODE_DPAD_RIGHT) ||
                    keyCode == DirectionUtils.getDPadDirection(context, KeyEvent.KEYCODE_DPAD_LEFT) ||
                    keyCode == KeyEvent.KEYCODE_BACK
        }

        // Resolves the highlighted element to its enum; does nothing when no button is
        // highlighted.
        findViewById<ConstraintLayout>(R.id.root).setOnClickListener {
            focusedButton.getButton()?.let(onClick)
        }

        // Direct clicks on an element view, such as touch, go through the same onClick.
        buttonList.forEach { element ->
            if (element is View) {
                element.setOnClickListener { element.getButton()?.let(onClick) }
                // Clickable would make the button focusable; the root takes the focus and walks buttonList.
                element.isFocusable = false
            }
        }
    }

    /**
     * Loads the logo image through ImageUtils into the logo view.
     */
    fun loadLogo(logo: String?) {
        ImageUtils.loadIntoLogo(context, logo, findViewById<ImageView>(R.id.reseller_logo))
    }

    /**
     * Runs only when neither opened nor animating. The start is the group's current measured
     * width, so it grows from wherever it is, for example from the compact width to
     * side_bar_open_width in 200 ms.
     */
    private fun animateOpen() {
        if (!isOpened && !isAnimating) {
            val maxWidth = resources.getDimensionPixelSize(R.dimen.side_bar_open_width)

            resizeButtons()

            isAnimating = true
            ValueAnimator.ofInt(findViewById<LinearLayout>(R.id.button_group_layout).measuredWidth, maxWidth).apply {
                addUpdateListener {
                    // Skips width writes once a key has cleared isAnimating.
                    if (isAnimating) {
                        val layoutParams = findViewById<LinearLayout>(R.id.button_group_layout).layoutParams
                        layoutParams.width = it.animatedValue as Int
                        findViewById<LinearLayout>(R.id.button_group_layout).layoutParams = layoutParams
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    // Marks the bar opened only if nothing interrupted it; isAnimating is cleared
                    // either way so a later open can start.
                    override fun onAnimationEnd(animation: Animator) {
                        if (isAnimating) {
                            isOpened = true
                        }
                        isAnimating = false
                    }
                })
            }.setDuration(ANIMATION_DURATION_MS).start()
        }
    }

    /**
     * A hidden button can still be selected through enabledButton, because getElement finds it by
     * id rather than through buttonList.
     */
    fun hideButton(button: Button) {
        // Settings keeps its place in the layout and stays in the navigation list
        (button.getElement() as? View)?.visibility = if (button == Button.SETTINGS) View.INVISIBLE else View.GONE

        if (button != Button.SETTINGS) {
            button.getElement()?.let(buttonList::remove)
        }
    }

    /**
     * indexOf gives -1 when nothing is highlighted, so down selects index 0 and up finds nothing.
     * Past either end getOrNull returns null, and the marker stays put.
     */
    private fun focusNext(increment: Int) {
        buttonList.getOrNull(buttonList.indexOf(focusedButton) + increment)?.let { focusedButton = it }
    }

    /**
     * Compares this element against each looked-up view; null or an unknown element gives null.
     */
    private fun ISidebarElement?.getButton() = when (this) {
        findViewById<SidebarProfileButton>(R.id.profile_button) -> Button.PROFILE
        findViewById<SidebarButton>(R.id.search_button) -> Button.SEARCH
        findViewById<SidebarButton>(R.id.movies_button) -> Button.MOVIES
        findViewById<SidebarButton>(R.id.tv_shows_button) -> Button.TV_SHOWS
        findViewById<SidebarButton>(R.id.sports_vod_button) -> Button.SPORTS_VOD
        findViewById<SidebarButton>(R.id.live_tv_button) -> Button.LIVE_TV
        findViewById<SidebarButton>(R.id.tv_guide_button) -> Button.TV_GUIDE
        findViewById<SidebarButton>(R.id.my_list_button) -> Button.MY_LIST
        findViewById<SidebarButton>(R.id.recent_button) -> Button.RECENT
        findViewById<SidebarButton>(R.id.log_out_button) -> Button.LOG_OUT
        findViewById<SidebarButton>(R.id.settings_button) -> Button.SETTINGS
        else -> null
    }

    /**
     * Inverse of getButton; a null receiver gives null.
     */
    private fun Button?.getElement(): ISidebarElement? = when (this) {
        Button.PROFILE -> findViewById<SidebarProfileButton>(R.id.profile_button)
        Button.SEARCH -> findViewById<SidebarButton>(R.id.search_button)
        Button.MOVIES -> findViewById<SidebarButton>(R.id.movies_button)
        Button.TV_SHOWS -> findViewById<SidebarButton>(R.id.tv_shows_button)
        Button.SPORTS_VOD -> findViewById<SidebarButton>(R.id.sports_vod_button)
        Button.LIVE_TV -> findViewById<SidebarButton>(R.id.live_tv_button)
        Button.TV_GUIDE -> findViewById<SidebarButton>(R.id.tv_guide_button)
        Button.MY_LIST -> findViewById<SidebarButton>(R.id.my_list_button)
        Button.RECENT -> findViewById<SidebarButton>(R.id.recent_button)
        Button.LOG_OUT -> findViewById<SidebarButton>(R.id.log_out_button)
        Button.SETTINGS -> findViewById<SidebarButton>(R.id.settings_button)
        else -> null
    }

    /**
     * Sets the profile element's icon from the URL and its text from the name.
     */
    fun initProfileButton(name: String, avatarUrl: String) {
        findViewById<SidebarProfileButton>(R.id.profile_button).setIcon(avatarUrl)
        findViewById<SidebarProfileButton>(R.id.profile_button).setText(name)
    }

    /**
     * Resets the width and button compact state, but leaves isCompact and isAnimating as they
     * were.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onActivityStop() {
        isOpened = false

        findViewById<LinearLayout>(R.id.button_group_layout).run {
            val layoutParams = layoutParams
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.side_bar_width)
            this.layoutParams = layoutParams
        }

        buttonList.forEach { it.setCompact(true) }
    }

    /**
     * The root stays focusable while the sidebar holds focus or a button is highlighted, even when
     * the key event is not single.
     */
    fun postKeyEvent(isSingleKeyEvent: Boolean) {
        findViewById<ConstraintLayout>(R.id.root)?.isFocusable = isSingleKeyEvent || isSidebarFocused()
    }

    /**
     * True if the root has focus or the highlight marker is set.
     */
    private fun isSidebarFocused() = findViewById<ConstraintLayout>(R.id.root)?.isFocused == true || focusedButton != null

    /**
     * The body runs through launchWithErrorHandler, and acts only when isCompact is true, which is
     * why callers set it first.
     */
    private fun forceClose() {
        launchWithErrorHandler {
            if (isCompact) {
                findViewById<LinearLayout>(R.id.button_group_layout).run {
                    val layoutParams = layoutParams
                    layoutParams.width = resources.getDimensionPixelSize(R.dimen.side_bar_width)
                    this.layoutParams = layoutParams
                }
                resizeButtons()
                isOpened = false
            }
        }
    }

    /**
     * Applies the current isCompact to every element still in buttonList.
     */
    private fun resizeButtons() {
        buttonList.forEach { it.setCompact(isCompact) }
    }

    companion object {
        /**
         * Length of the open animation in milliseconds.
         */
        private const val ANIMATION_DURATION_MS = 200L
    }
}
