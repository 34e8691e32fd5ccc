/*
 * An adapter that binds each avatar string to its holder and forwards a click on a row to the base
 * class's onClickListener, passing that row's string.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.tvstartupshow.ui.viewholder.profile.AvatarViewHolder

class AvatarAdapter:
    AbsSimpleAdapter<String, AvatarViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        return AvatarViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        holder.update(dataList[position])
        holder.setOnClickListener {
            onClickListener.invoke(dataList[position])
        }
    }
}
