/*
 * Base for refreshable fragments on the profile screen that share the host activity's
 * ProfileViewModel and hold a typed reference to that activity.
 */
package io.norvaza.tvstartupshow.ui.fragment.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import io.norvaza.core.viewmodel.profile.ProfileViewModel
import io.norvaza.tvstartupshow.ui.activity.ProfileActivity

abstract class AbsProfileFragment(@LayoutRes layoutId: Int) : AbsRefreshableFragment(layoutId) {

    val profileViewModel: ProfileViewModel by activityViewModels { appViewModelFactory }

    protected var activity: ProfileActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast leaves activity null when the host is not a ProfileActivity.
        activity = requireActivity() as? ProfileActivity
    }

}
