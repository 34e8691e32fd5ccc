/*
 * Creates a UserInfoViewHolder for each row, passing it the parent's context and an inflater;
 * binding the data is inherited from AbsSimpleAdapter.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.user.UserInfo
import io.norvaza.tvstartupshow.ui.viewholder.UserInfoViewHolder

class UserInfoAdapter : AbsSimpleAdapter<UserInfo, UserInfoViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserInfoViewHolder =
        UserInfoViewHolder(parent.context, LayoutInflater.from(parent.context), parent)
}
