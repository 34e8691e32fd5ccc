/*
 * A live TV card for the list layout. All binding and focus handling come from
 * AbsLinkLiveTvViewHolder, and only the inflated layout differs.
 */
package io.norvaza.tvfakescreen.ui.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.tvfakescreen.R

@SuppressLint("NonConstantResourceId")
class LinkLiveTvItemViewHolder(
    override val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup
) : AbsLinkLiveTvViewHolder(R.layout.link_livetv_item_layout, context, inflater, parent)
