/*
 * Wraps a platform Spinner, inflated from spinner_layout inside a FrameLayout, and sets it up from
 * the Spinner styleable attributes, exposing its selection, focus and listeners through delegating
 * members. The init block builds a SpinnerAdapter that reads the live selected position back from
 * the inner spinner. The focus listener pushes the focus state into that adapter so it can recolor
 * the collapsed item. Setting data applies the branding color, if any, before refilling the
 * adapter. The constructing context must be an AppCompatActivity, whose lifecycle this view
 * observes so the spinner's detach handling runs on stop.
 */
package io.norvaza.spinner

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.norvaza.core.utils.BrandingUtils

/**
 * A view that holds an [android.widget.Spinner] to be compatible with android tv
 * It provides a simpler way to populate the dropdown and a way to customize it
 *
 */

class Spinner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    LifecycleObserver {

    //region Private properties
    private val spinner: android.widget.Spinner

    /**
     * Read from the maxPopUpItems attribute in init, falling back to 5.
     */
    private var maxItems: Int = DEFAULT_MAX_ITEMS
    /**
     * Starts at the dimension resource and is replaced only when the dropDownItemHeight attribute
     * is given.
     */
    private var dropDownItemHeight: Int = resources.getDimensionPixelSize(R.dimen.spinner_dropdown_item_height)
    /**
     * Last color passed to setFocusColor; when it is null, the focused border is drawn without a
     * stroke.
     */
    private var focusColor: Int? = null
    /**
     * Shared by the data setter and the focus listener; it has to be assigned in init before it is
     * handed to the inner spinner.
     */
    private lateinit var adapter: SpinnerAdapter
    //endregion


    //region Public properties

    /**
     * A data list the [Spinner] will hold
     */
    var data: List<String> = emptyList()
        set(value) {
            field = value
            // The branding color is reapplied on every data change, so the border and the dropdown
            // highlight follow it; when there is no color, the earlier styling stays.
            BrandingUtils.getColor()?.let {
                setDropDownItemBackground(it)
            }
            // Clearing first makes this a replacement rather than an append: setting listOf("a",
            // "b") after listOf("c") leaves exactly two items.
            adapter.clear()
            adapter.addAll(data)
            adapter.notifyDataSetChanged()
        }

    /**
     * Called with the inner spinner, not this wrapper, each time its focus changes; the default
     * does nothing.
     */
    var onFocusChangeAction: (View, Boolean) -> Unit = { _, _ -> }

    /**
     * Reads and writes go straight to the inner spinner, so this reads -1 (INVALID_POSITION) while
     * nothing is selected.
     */
    var selectedItem: Int
        get() = spinner.selectedItemPosition
        set(value) {
            spinner.setSelection(value)
        }

    /**
     * Holds a view id, not a count; it sets where focus moves from the inner spinner on a down
     * key.
     */
    var nextFocusDown: Int
        get() = spinner.nextFocusDownId
        set(value) {
            spinner.nextFocusDownId = value
        }
    //endregion

    init {
        inflate(context, R.layout.spinner_layout, this)
        // Assumes the layout's root_view holds the platform Spinner as its first child; any other
        // first child fails the cast.
        spinner = findViewById<FrameLayout>(R.id.root_view).getChildAt(0) as android.widget.Spinner
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.Spinner)
        attributes?.apply {
            val itemResourceId = getResourceId(
                R.styleable.Spinner_itemResource,
                R.layout.default_spinner_item
            )
            val dropDownItemResourceId = getResourceId(
                R.styleable.Spinner_dropDownItemResource,
                R.layout.default_spinner_dropdown_item
            )
            // Passing a reference to getSelectedItemPosition lets the adapter ask for the current
            // selection each time it builds a row, instead of keeping a copy.
            adapter = SpinnerAdapter(context, itemResourceId, spinner::getSelectedItemPosition).apply {
                setDropDownViewResource(
                    dropDownItemResourceId
                )
            }
            maxItems = getInteger(
                R.styleable.Spinner_maxPopUpItems,
                DEFAULT_MAX_ITEMS
            )

            dropDownItemHeight = getDimensionPixelSize(
                R.styleable.Spinner_dropDownItemHeight,
                dropDownItemHeight
            )
            // Recycled only after every attribute has been read, since the TypedArray can't be
            // used afterwards.
            recycle()
        }
        spinner.adapter = adapter
        spinner.setOnFocusChangeListener { v, hasFocus ->
            adapter.isSpinnerFocused = hasFocus
            onFocusChangeAction(spinner, hasFocus)
        }

        (context as AppCompatActivity).lifecycle.addObserver(this)
    }


    /**
     * Builds a background with a stroke in value while focused and a dark gray stroke otherwise.
     * StateListDrawable uses the first entry that matches, so the empty state set, which matches
     * anything, must be added last.
     */
    private fun setFocusColor(value: Int?) {
        focusColor = value
        val checkedDrawable = getColoredStrokeDrawable(value)
        val idleDrawable = getColoredStrokeDrawable(ContextCompat.getColor(context, R.color.dark_gray))
        spinner.background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), checkedDrawable)
            addState(intArrayOf(), idleDrawable)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        spinner.apply {
            // Matching the popup to the view width and offsetting it by h + 2 pixels puts it just
            // under the view: a 120 px tall view gets an offset of 122.
            dropDownWidth = w
            dropDownVerticalOffset = h + 2
        }

    }

    fun setOnClickListener(onTouchListener: OnTouchListener) {
        // The listener is attached to the inner spinner as a touch listener.
        spinner.setOnTouchListener(onTouchListener)

    }

    fun setOnItemSelectedListener(itemSelectedListener: (v: View?, position: Int) -> Unit) {
        // Adapts the two-argument lambda to AdapterView.OnItemSelectedListener, passing the row
        // view and position; nothing-selected events are ignored.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                itemSelectedListener(view, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun setOnKeyListener(l: OnKeyListener?) {
        // Key events are routed to the inner spinner, which is the view that actually takes focus,
        // rather than to this wrapper.
        spinner.setOnKeyListener(l)
    }


    /**
     * Colors the item of the list when it's hovered
     * @param focusColor the color of the item
     * @param nonFocusBackground not used
     */
    fun setDropDownItemBackground(focusColor: Int, nonFocusBackground: Drawable? = null) {
        // Colors the spinner border and hands the color to the adapter, which uses it for dropdown
        // rows built after this call.
        setFocusColor(focusColor)
        adapter.focusColor = focusColor
    }

    //region Private functions

    /**
     * Draws a rounded rectangle and color the border color
     * @param strokeColor the color of the border
     * @return [Drawable] that has a colored rounded-border
     */
    private fun getColoredStrokeDrawable(strokeColor: Int?): Drawable {
        // The fill is always black_80; with a null strokeColor the shape has rounded corners but
        // no border.
        return GradientDrawable().apply {
            cornerRadius = resources.getDimension(R.dimen.corner_radius)

            strokeColor?.let {
                setStroke(resources.getDimension(R.dimen.stroke_width).toInt(), it)
            }
            setColor(ContextCompat.getColor(context, R.color.black_80))
        }
    }
    //endregion

    //region Override functions
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onActivityStop() {
        // Reflection reaches the protected onDetachedFromWindow of the platform Spinner and runs
        // it on the inner spinner when the activity stops, while the view is still in the
        // hierarchy.
        val method = android.widget.Spinner::class.java.getDeclaredMethod("onDetachedFromWindow")
        method.isAccessible = true
        method.invoke(spinner)
    }
    //endregion

    //region Companion object
    companion object {
        private const val DEFAULT_MAX_ITEMS = 5
    }
    //endregion
}
