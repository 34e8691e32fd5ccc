/*
 * A TV search bar that puts an inflated text field inside a focusable frame and forwards the
 * field's events to two callback properties. D-pad focus lands on the frame. A click makes the
 * field focusable, focuses it and presses center on it. Once the field loses focus, it becomes
 * unfocusable again with its caret at the end. Search or any other editor action hides the
 * keyboard, clears focus and moves the caret to the end, and detaching from the window also hides
 * the keyboard.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.applyFocusWithShadow
import io.norvaza.tvstartupshow.R

/**
 * The basic search bar component.
 */
class SearchBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  init {
    View.inflate(context, R.layout.search_bar, this)
    // At first only the frame can take focus; the inner field becomes focusable only through
    // switchKeyboard.
    setupFocusability()

    setOnClickListener { switchKeyboard() }

    // The listeners read onEditorAction and onTextChanged when each event fires, so callbacks
    // assigned after construction still take effect.
    setupSearchField()
    applyFocusWithShadow()
  }

  /**
   * The listener to be called to be called when the editor action is triggered.
   */
  var onEditorAction: () -> Unit = {}

  /**
   * The listener to be called to be called when text has changed.
   */
  var onTextChanged: (Editable) -> Unit = {}

  /**
   * Reads and writes go straight to the field; the getter returns an empty string rather than null
   * when the field is empty.
   */
  var text: String?
    set(value) = findViewById<EditText>(R.id.search_edittext).setText(value)
    get() = findViewById<EditText>(R.id.search_edittext).text.toString()

  var hint: String
    set(value) = findViewById<EditText>(R.id.search_edittext).setHint(value)
    get() = findViewById<EditText>(R.id.search_edittext).hint.toString()

  fun setText(stringBuilder: SpannableStringBuilder) {
    findViewById<EditText>(R.id.search_edittext).setText(stringBuilder)
  }

  fun updateSelection() {
    // Puts the caret after the last character, for example at index 5 for "hello".
    findViewById<EditText>(R.id.search_edittext)?.setSelection(findViewById<EditText>(R.id.search_edittext).text.length)
  }

  /**
   * Set up focus handling.
   */
  private fun setupFocusability() {
    isFocusable = true
    background = DrawableUtils.getFocusFrame(context)
  }

  private fun setupSearchField() {
    val searchEditText = findViewById<EditText>(R.id.search_edittext)
    searchEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH
    searchEditText.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        onEditorAction()
      }
      // This runs for every action id, not only search, and returning true reports the action as
      // consumed.
      hideKeyboard()
      updateSelection()
      true
    }
    searchEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable) = onTextChanged(s)
    })
  }

  private fun switchKeyboard() {
    val searchEditText = findViewById<EditText>(R.id.search_edittext)
    searchEditText.isFocusable = true
    searchEditText.requestFocus()
    // A synthetic down and up pair of center presses is sent to the field, as if the user had
    // pressed the D-pad center key on it.
    searchEditText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
    searchEditText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
    // This listener is registered again on every click and undoes the focusability granted above,
    // so focus navigation skips the field again.
    searchEditText.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) {
        searchEditText.isFocusable = false
        searchEditText.setSelection(searchEditText.text?.length ?: 0)
      }
    }
  }

  private fun hideKeyboard() {
    // Nothing is hidden unless the context is an AppCompatActivity that has a currently focused
    // view.
    val activity = context as? AppCompatActivity ?: return
    val focusedView = activity.currentFocus
    if (focusedView != null) {
      val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
      inputManager?.hideSoftInputFromWindow(focusedView.windowToken, 0)
      focusedView.clearFocus()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Hides the soft keyboard so it does not stay open after the bar leaves the window.
    hideKeyboard()
  }
}
