/*
 * Subclasses supply three view models, the play action, the play-button refresh, a buffer key and
 * a focus listener. Details states are collected while the view is started and go to
 * onDetailsState, which hands loaded items to onData. onData stores the item and fills the views,
 * and rating responses reach onData too. The button handlers all read the stored item. Favorite
 * and rating changes update that item locally as they send their requests.
 */
package io.norvaza.tvstartupshow.ui.fragment.details

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.norvaza.core.stateflow.DetailsFlowState
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.lifecycleBuffer
import io.norvaza.core.utils.showFavoriteSnackBar
import io.norvaza.core.viewmodel.details.AbsDetailsViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.core.viewmodel.update.rating.AbsUpdateRatingViewModel
import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.data.interfaces.Rateable
import io.norvaza.data.interfaces.TrailerHolder
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvcoreui.ui.ifNetworkConnected
import io.norvaza.tvcoreui.utils.DrawableUtils
import io.norvaza.tvcoreui.utils.ImageUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.dialog.FullDetailsDialog
import io.norvaza.tvstartupshow.ui.viewholder.AdditionalDetailsViewHolder
import io.norvaza.tvstartupshow.ui.widget.OptionItemView
import io.norvaza.tvstartupshow.ui.widget.PlaybackInfoItemView
import io.norvaza.tvstartupshow.ui.widget.UserRatingView
import kotlinx.coroutines.launch

/**
 * A movie or TV show page: play / play from the beginning, My List, the user's rating, the trailer
 * and the full description. The item is reloaded on every resume, so progress made in the player
 * shows on return.
 */
abstract class AbsDetailsFragment<T>(@LayoutRes layout: Int) : AbsFragment(layout)
        where T : Identifiable, T : Favorable, T : Rateable, T : MainDetailsHolder,
              T : AdditionalDetailsHolder, T : TrailerHolder {

    abstract val viewModel: AbsDetailsViewModel<T>
    abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>
    abstract val ratingViewModel: AbsUpdateRatingViewModel<T>

    /**
     * The buffer key under which an item taken off My List here is left for the My List screens.
     */
    abstract val bufferKey: String
    abstract val focusListener: ViewTreeObserver.OnGlobalFocusChangeListener

    /**
     * Can be set before the view exists. In that case initViews shows the item at once and
     * onResume requests a reload.
     */
    var data: T? = null

    /**
     * Set just before play is called, so the subclass's play can read it: true from the
     * play-from-beginning button, false from the play button.
     */
    protected var playFromBeginning = false

    private val buffer by lifecycleBuffer()

    /**
     * Looked up on each access, and null while there is no view.
     */
    protected val playButton get() = view?.findViewById<PlaybackInfoItemView>(R.id.play_button)
    protected val playFromBeginningButton get() = view?.findViewById<OptionItemView>(R.id.play_from_beginning_button)
    protected val detailsMain get() = view?.findViewById<View>(R.id.details_main)

    abstract fun play(context: Context, data: Identifiable)

    abstract fun updatePlayButton()

    override fun initViewModels() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and stops below it, so states
            // never reach a destroyed view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.detailsFlow.collect(::onDetailsState)
            }
        }
        // A rating response is treated like a loaded item. Its loading and error states are
        // ignored.
        ratingViewModel.ratingLiveData.handle(this, ::onData, {}, {})
    }

    override fun initViews() {
        requireView().viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        playButton?.setOnClickListener { startPlayback(false) }
        playFromBeginningButton?.setOnClickListener { startPlayback(true) }
        requireView().findViewById<OptionItemView>(R.id.favorite_button)?.setOnClickListener { toggleFavorite() }
        requireView().findViewById<OptionItemView>(R.id.trailer_button)?.setOnClickListener {
            data?.let { PlayerUtils.play(requireContext(), it as TrailerHolder) }
        }
        requireView().findViewById<UserRatingView>(R.id.user_rating)?.onButtonClick = ::rate
        requireView().findViewById<TextView>(R.id.description_text)?.apply {
            isFocusable = true
            setOnClickListener {
                data?.let { FullDetailsDialog(requireContext(), it.title, it.description.orEmpty()).show() }
            }
        }
        // Shows an item set before the view existed; otherwise the first loaded state from the
        // flow fills the views.
        data?.let(::onData)
        playButton?.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Nothing is requested until an item is known. The current connectivity is passed with the
        // request.
        data?.let { viewModel.update(it, NetworkUtils.isConnected(requireContext())) }
    }

    override fun onDestroyView() {
        // the view may be out of the window by now, its listener merged into the window's observer
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
        super.onDestroyView()
    }

    @Suppress("UNCHECKED_CAST")
    private fun onDetailsState(state: DetailsFlowState) {
        // The checks run in order: loading takes priority over an error, and an error over data.
        when {
            state.isLoading -> handleLoading(true)
            state.error != null -> {
                handleLoading(false)
                handleError(state.error!!)
            }
            else -> {
                handleLoading(false)
                ((state.movie ?: state.tvShow) as? T)?.let(::onData)
            }
        }
    }

    protected open fun onData(data: T) {
        this.data = data
        // The item is stored even without a view, so a later initViews can show it.
        val view = view ?: return
        AdditionalDetailsViewHolder(view).update(data)
        view.findViewById<ImageView>(R.id.image_background)?.let {
            ImageUtils.loadWithDrawable(requireContext(), data.bannerUrl, it)
        }
        // The trailer button is hidden when the URL is null or blank.
        view.findViewById<View>(R.id.trailer_button)?.isVisible = !data.trailerUrl.isNullOrBlank()
        view.findViewById<UserRatingView>(R.id.user_rating)?.checkRatedButton(data.userRating)
        updateFavoriteButton(data)
        updatePlayButton()
    }

    private fun startPlayback(fromBeginning: Boolean) {
        // Does nothing before the first item arrives.
        val item = data ?: return
        playFromBeginning = fromBeginning
        play(requireContext(), item)
    }

    private fun toggleFavorite() = ifNetworkConnected {
        val item = data ?: return@ifNetworkConnected
        // The request carries the current state: a favorite is removed, anything else added.
        favoriteViewModel.toggleFavorite(item)
        // The flag is flipped locally, so the button and snackbar change without waiting for the
        // response.
        item.isFavorite = !item.isFavorite
        // An item that has just left My List is saved under bufferKey, and re-adding it removes
        // that entry. For example, a favorite item is toggled to false and then saved.
        if (item.isFavorite) buffer.remove(bufferKey) else buffer.save(bufferKey, item)
        updateFavoriteButton(item)
        showFavoriteSnackBar(item)
    }

    /**
     * Choosing the rating already given removes it.
     */
    private fun rate(rating: Int) {
        val item = data ?: return
        // If the user rated 4 and chooses 4 again, the rating becomes null and is deleted;
        // choosing 3 instead posts 3.
        if (item.userRating == rating) {
            item.userRating = null
            ratingViewModel.deleteRating(item)
        } else {
            item.userRating = rating
            ratingViewModel.postRating(item)
        }
    }

    private fun updateFavoriteButton(item: T) {
        view?.findViewById<OptionItemView>(R.id.favorite_button)?.apply {
            setText(getString(if (item.isFavorite) R.string.button_remove_from_my_list else R.string.button_add_to_my_list))
            setIcon(if (item.isFavorite) R.drawable.ic_star else R.drawable.ic_star_border)
        }
    }

    /**
     * Frames option items with the stroke width and corner radius taken from resources, in the
     * given colour.
     */
    protected fun getOptionItemFrame(color: Int): Drawable = DrawableUtils.getOptionItemFrame(
        resources.getDimensionPixelSize(R.dimen.stroke_width),
        color,
        resources.getDimension(R.dimen.default_corner_radius)
    )
}
