/*
 * Shared parent of the profile cells, fixing their bound item type to BaseProfile; each subclass
 * supplies its own layout id and update.
 */
package io.norvaza.tvstartupshow.ui.viewholder.profile

import android.view.LayoutInflater
import android.view.ViewGroup

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.user.BaseProfile

abstract class BaseProfileViewHolder(layoutId: Int, inflater: LayoutInflater, parent: ViewGroup) : AbsSimpleAdapter.ViewHolder<BaseProfile>(layoutId, inflater, parent)
