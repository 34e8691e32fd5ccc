// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (not on Maven Central; needs Google Play services): reports nothing.
package com.google.firebase.analytics

import android.os.Bundle

object FirebaseAnalytics {
    fun logEvent(name: String, params: Bundle?) {
    }
}
