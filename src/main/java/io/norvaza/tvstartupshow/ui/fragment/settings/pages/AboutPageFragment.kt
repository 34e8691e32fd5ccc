/*
 * Fills the ABOUT settings page with a list of user details. initViewModels subscribes onUser to
 * userLiveData and then asks for a fetched user. Each emission rebuilds the whole list and hands
 * it to the adapter, which initViews has already attached to the recycler.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.pages

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.toUserInfoList
import io.norvaza.data.entity.user.User
import io.norvaza.data.entity.user.UserInfo
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.UserInfoAdapter
import io.norvaza.tvstartupshow.ui.fragment.settings.misc.PageId
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.base.AbsSettingsPageFragment

class AboutPageFragment : AbsSettingsPageFragment(R.layout.fragment_setting_about) {

    override val currentPageId: PageId = PageId.ABOUT

    /**
     * Created on first use, which is either initViews or onUser.
     */
    private val infoAdapter: UserInfoAdapter by lazy(LazyThreadSafetyMode.NONE) {
        UserInfoAdapter()
    }

    override fun initViewModels() {
        viewModel.run {
            // Subscribed before the fetch is requested, so the fetched user reaches onUser.
            userLiveData.handle(this@AboutPageFragment, ::onUser)

            updateUser(fetch = true)
        }
    }

    override fun initViews() {
        super.initViews()

        view!!.findViewById<RecyclerView>(R.id.about_recycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = infoAdapter
            // The recycler itself takes no focus.
            isFocusable = false
            startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_short))
        }
    }

    private fun onUser(user: User) {
        infoAdapter.update(
            buildList {
                // With no context, the built list is empty and the adapter is updated with no
                // rows. Otherwise the row order is the server row (only when onVipServers is set),
                // then the app version, then the user's own rows.
                context?.let { context ->
                    if (user.onVipServers) add(
                        UserInfo(
                            context.getString(R.string.settings_server),
                            context.getString(R.string.settings_vip_servers)
                        )
                    )

                    add(
                        UserInfo(
                            context.getString(R.string.settings_app_version),
                            "2.2.2"
                        )
                    )

                    addAll(user.toUserInfoList(context))
                }
            }
        )
    }
}
