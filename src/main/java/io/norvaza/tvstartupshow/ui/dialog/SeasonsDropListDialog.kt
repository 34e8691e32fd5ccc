/*
 * Shows the seasons in a full-screen vertical list and reports the chosen season back to the
 * caller. The adapter gets selectedItemCallback to read the current selection. After the list is
 * filled, the same callback gives the position to scroll to. Picking a row forwards its season
 * number and closes the dialog.
 */
package io.norvaza.tvstartupshow.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.tvcoreui.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.SeasonsDropListAdapter

class SeasonsDropListDialog(
    context: Context,
    val seasons: List<Season>,
    private val onItemClick: (Int) -> Unit,
    private val selectedItemCallback: () -> Int
) : Dialog(context, R.style.Theme_MyTheme_FullscreenDialog_DropListDialog) {

    /**
     * Lazy, so the one adapter instance attached to the list below is the same one that later gets
     * its click handler and data.
     */
    private val seasonsAdapter by lazy {
        SeasonsDropListAdapter(selectedItemCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(context, R.layout.dialog_season_drop_list_layout, null))
        with(findViewById(R.id.link_season_recycler_view) as RecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = seasonsAdapter
            addItemDecoration(
                VerticalListItemDecoration(
                    context.resources.getDimensionPixelSize(R.dimen.default_margin_medium)
                )
            )
        }
        seasonsAdapter.apply {
            // The caller's callback runs before dismiss, so it still sees the dialog as showing.
            onClick = { seasonNumber ->
                onItemClick(seasonNumber)
                dismiss()
            }
            // Data is loaded before the scroll below, so the scrolled-to position refers to a
            // filled list.
            update(seasons)
        }
        (findViewById(R.id.link_season_recycler_view) as RecyclerView).scrollToPosition(
            selectedItemCallback()
        )
        (findViewById(R.id.link_season_recycler_view) as RecyclerView).requestFocus(selectedItemCallback())
    }
}
