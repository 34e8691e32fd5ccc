// Stand-in for com.google.firebase.crashlytics.internal.common.CommonUtils (Firebase Crashlytics, not on Maven Central): only hideKeyboard.
package com.google.firebase.crashlytics.internal.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object CommonUtils {
    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
