package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.user.BaseProfile
import io.norvaza.data.entity.user.Profile
import io.norvaza.tvstartupshow.ui.viewholder.profile.BaseProfileViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.profile.NewProfileViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.profile.ProfileViewHolder

/**
 * The profile picker: stored profiles, then the "new profile" tile. The item at selectedPosition
 * takes focus when it is bound.
 */
class ProfileAdapter : AbsSimpleAdapter<BaseProfile, BaseProfileViewHolder>() {

    var selectedPosition = 0

    override fun getItemViewType(position: Int): Int = if (dataList[position] is Profile) TYPE_PROFILE else TYPE_NEW_PROFILE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProfileViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_PROFILE) ProfileViewHolder(inflater, parent) else NewProfileViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: BaseProfileViewHolder, position: Int) {
        // Not the base bind: its focus listener would replace the one ProfileViewHolder sets to move its highlight.
        val item = dataList[position]
        holder.update(item)
        holder.setOnClickListener { onClickListener(item) }
        if (position == selectedPosition) holder.requestFocus()
    }

    fun clear() = update(emptyList())

    companion object {
        private const val TYPE_PROFILE = 0
        private const val TYPE_NEW_PROFILE = 1
    }
}
