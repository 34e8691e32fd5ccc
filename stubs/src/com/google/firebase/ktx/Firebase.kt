// Stand-in for com.google.firebase.ktx.Firebase (Firebase KTX entry point; Firebase needs Google Play services): the receiver of Firebase.analytics.
package com.google.firebase.ktx

object Firebase
