/*
 * Central navigation helpers that open each screen of the app. Most methods start an activity from
 * that activity's own createIntent factory. Section and detail screens start MainActivity with an
 * anonymous FragmentBuilder that names the fragment to show and the
 * FragmentTransactionUtils.TransactionType to use. The builder is passed into the intent factory
 * and build() is never called here, so arguments such as a movie or category are captured by the
 * builder object. The profile helpers work differently: they swap fragments inside an existing
 * ProfileActivity's R.id.fragment_container. No state is kept apart from the three extra-key
 * constants.
 */
package io.norvaza.tvstartupshow.objects

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTvPlayObject
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.SearchType
import io.norvaza.tvchangelog.ui.activity.ChangelogActivity
import io.norvaza.tvcoreui.ui.base.AbsFragment
import io.norvaza.tvcoreui.utils.FragmentTransactionUtils
import io.norvaza.tvfakescreen.ui.activity.LinkActivity
import io.norvaza.tvstartupshow.ui.activity.LoginActivity
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.activity.ProfileActivity
import io.norvaza.tvstartupshow.ui.activity.SplashActivity
import io.norvaza.tvstartupshow.ui.activity.player.LiveTvPlayerActivity
import io.norvaza.tvstartupshow.ui.activity.player.MoviePlayerActivity
import io.norvaza.tvstartupshow.ui.activity.player.SportEventPlayerActivity
import io.norvaza.tvstartupshow.ui.activity.player.TvShowPlayerActivity
import io.norvaza.tvstartupshow.ui.fragment.coordinator.favorite.FavoriteCoordinatorFragment
import io.norvaza.tvstartupshow.ui.fragment.coordinator.section.LiveTvCoordinatorFragment
import io.norvaza.tvstartupshow.ui.fragment.coordinator.section.MovieCoordinatorFragment
import io.norvaza.tvstartupshow.ui.fragment.coordinator.section.TvShowCoordinatorFragment
import io.norvaza.tvstartupshow.ui.fragment.details.MovieDetailsFragment
import io.norvaza.tvstartupshow.ui.fragment.details.TvShowDetailsFragment
import io.norvaza.tvstartupshow.ui.fragment.details.TvShowEpisodesFragment
import io.norvaza.tvstartupshow.ui.fragment.profile.AboutProfileFragment
import io.norvaza.tvstartupshow.ui.fragment.profile.ChooseProfileFragment
import io.norvaza.tvstartupshow.ui.fragment.profile.ProfileAvatarFragment
import io.norvaza.tvstartupshow.ui.fragment.profile.ProfileDetailsFragment
import io.norvaza.tvstartupshow.ui.fragment.recent.RecentFragment
import io.norvaza.tvstartupshow.ui.fragment.reminder.ReminderFragment
import io.norvaza.tvstartupshow.ui.fragment.search.HomeSearchFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.SettingsFragment
import io.norvaza.tvstartupshow.ui.fragment.settings.pages.speedtest.SpeedTestFragment
import io.norvaza.tvstartupshow.ui.fragment.sport.SportEventFragment
import io.norvaza.tvstartupshow.ui.newtvguide.TvProgramFragment
import tv.apollogrout.androidtv.R

object NavigationUtils {

  /**
   * Extra keys that goToProfilesScreen writes onto the ProfileActivity intent. They are private,
   * so any code that reads these extras has to use the same literal strings.
   */
  private const val PROFILE_LAUNCH_EXTRA = "PROFILE_LAUNCH_EXTRA"
  private const val PROFILE_ID_EXTRA     = "PROFILE_ID_EXTRA"
  private const val PROFILE_TO_HOME_EXTRA = "PROFILE_TO_HOME_EXTRA"

  fun gotoSplash(context: Context) {
    context.startActivity(SplashActivity.createIntent(context))
  }

  /**
   * All four arguments go to LoginActivity.createIntent unchanged. A plain gotoLogin(context)
   * therefore passes a null link, null credentials and shouldLogin = false.
   */
  fun gotoLogin(context: Context,
                m3uLink: String? = null,
                credentials: Credentials? = null,
                shouldLogin: Boolean = false) {
    context.startActivity(LoginActivity.createIntent(context,
                                                     m3uLink,
                                                     credentials,
                                                     shouldLogin))
  }

  fun gotoLinkActivity(context: Context) {
    context.startActivity(LinkActivity.createIntent(context))
  }

  /**
   * With the defaults, the intent carries isLaunch = true, isGoHome = true and profileId = 1. The
   * extras are put after createIntent returns, so they sit alongside whatever that factory already
   * added. An existing extra with the same key would be overwritten.
   */
  fun goToProfilesScreen(context: Context,
                         isLaunch: Boolean = true,
                         isGoHome: Boolean = true,
                         profileId: Int = 1) {
    val intent = ProfileActivity.createIntent(context)
    intent.putExtra(PROFILE_LAUNCH_EXTRA, isLaunch)
    intent.putExtra(PROFILE_ID_EXTRA, profileId)
    intent.putExtra(PROFILE_TO_HOME_EXTRA, isGoHome)
    context.startActivity(intent)
  }

  /**
   * Every call in the chain is a safe call, so a null activity does nothing and the function
   * returns null; otherwise it returns commit()'s result. This replace is not added to the back
   * stack, so Back does not return to the fragment it replaced.
   */
  fun goToChooseProfile(activity: ProfileActivity?) = activity
    ?.supportFragmentManager
    ?.beginTransaction()
    ?.replace(R.id.fragment_container, ChooseProfileFragment.create(false))
    ?.commit()

  /**
   * Unlike goToChooseProfile, this transaction goes onto the back stack under a null name, so Back
   * pops it and restores the previous profile fragment. goToProfileDetails and goToProfileAvatar
   * follow the same pattern.
   */
  fun goToAboutProfile(activity: ProfileActivity?) = activity
    ?.supportFragmentManager
    ?.beginTransaction()
    ?.replace(R.id.fragment_container, AboutProfileFragment.create())
    ?.addToBackStack(null)
    ?.commit()

  fun goToProfileDetails(activity: ProfileActivity?) = activity
    ?.supportFragmentManager
    ?.beginTransaction()
    ?.replace(R.id.fragment_container, ProfileDetailsFragment.create())
    ?.addToBackStack(null)
    ?.commit()

  fun goToProfileAvatar(activity: ProfileActivity?) = activity
    ?.supportFragmentManager
    ?.beginTransaction()
    ?.replace(R.id.fragment_container, ProfileAvatarFragment.create())
    ?.addToBackStack(null)
    ?.commit()

  /**
   * The section homes below repeat this builder shape and differ only in the fragment built. All
   * of them use BOTTOM_IF_NEW except the reminders, detail, search-category and speed-test
   * methods.
   */
  fun gotoMovieHome(context: Context) {
    context.startActivity(MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
      override fun build() = MovieCoordinatorFragment.create()
      override val transactionType: FragmentTransactionUtils.TransactionType
        get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
    }))
  }

  fun gotoTvShowHome(context: Context) {
    context.startActivity(MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
      override fun build() = TvShowCoordinatorFragment.create()
      override val transactionType: FragmentTransactionUtils.TransactionType
        get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
    }))
  }

  fun gotoSportsVodHome(context: Context) {
    context.startActivity(MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
      override fun build() = SportEventFragment.create()
      override val transactionType: FragmentTransactionUtils.TransactionType
        get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
    }))
  }

  fun gotoLiveTvHome(context: Context) {
    context.startActivity(MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
      override fun build() = LiveTvCoordinatorFragment.create()
      override val transactionType: FragmentTransactionUtils.TransactionType
        get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
    }))
  }

  fun gotoTvGuideHome(context: Context) {
    context.startActivity(MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
      // The only builder here that calls a constructor directly instead of a create() factory.
      override fun build() = TvProgramFragment()
      override val transactionType: FragmentTransactionUtils.TransactionType
        get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
    }))
  }

  /**
   * ADD_IF_NEW_TOP appears only here, so reminders are the one screen opened with that transaction
   * type.
   */
  fun gotoReminders(context: Context) {
    context.startActivity(MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
      override fun build() = ReminderFragment.create()
      override val transactionType: FragmentTransactionUtils.TransactionType
        get() = FragmentTransactionUtils.TransactionType.ADD_IF_NEW_TOP
    }))
  }

  /**
   * Detail screens use ADD_TO_STACK. The movie argument is captured by the builder and reaches
   * MovieDetailsFragment.create only when build() runs.
   */
  fun gotoMovie(context: Context, movie: Movie) {
    context.startActivity(MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
      override fun build() = MovieDetailsFragment.create(movie)
      override val transactionType: FragmentTransactionUtils.TransactionType
        get() = FragmentTransactionUtils.TransactionType.ADD_TO_STACK
    }))
  }

  fun gotoTvShow(context: Context, tvShow: TvShow) {
    // Light copy of the show with an empty list
    val loadedShow = tvShow.copy(ArrayList())
    // The builder captures loadedShow, not the caller's tvShow, so the details fragment receives
    // the copy with the empty list.
    context.startActivity(MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
      override fun build() = TvShowDetailsFragment.create(loadedShow)
      override val transactionType: FragmentTransactionUtils.TransactionType
        get() = FragmentTransactionUtils.TransactionType.ADD_TO_STACK
    }))
  }

  fun gotoTvShowEpisodes(context: Context, tvShow: TvShow) {
    // Same trimming as gotoTvShow before the episodes fragment is built.
    val loadedShow = tvShow.copy(ArrayList())
    context.startActivity(MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
      override fun build() = TvShowEpisodesFragment.create(loadedShow)
      override val transactionType: FragmentTransactionUtils.TransactionType
        get() = FragmentTransactionUtils.TransactionType.ADD_TO_STACK
    }))
  }

  /**
   * playFromBeginning defaults to false and is forwarded unchanged to
   * MoviePlayerActivity.createIntent.
   */
  fun gotoMoviePlayer(context: Context, movie: Movie, playFromBeginning: Boolean = false) {
    context.startActivity(MoviePlayerActivity.createIntent(context, movie, playFromBeginning))
  }

  /**
   * Overload for a show plus Coordinates, with an optional playFromBeginning flag. The overload
   * below takes a single Episode and has no such flag.
   */
  fun gotoTvShowPlayer(context: Context, tvShow: TvShow, coordinates: Coordinates, playFromBeginning: Boolean = false) {
    context.startActivity(TvShowPlayerActivity.createIntent(context, tvShow, coordinates, playFromBeginning))
  }

  fun gotoTvShowPlayer(context: Context, episode: Episode) {
    context.startActivity(TvShowPlayerActivity.createIntent(context, episode))
  }

  fun gotoSportEventPlayer(context: Context, sportEvent: SportEvent) {
    context.startActivity(SportEventPlayerActivity.createIntent(context, sportEvent))
  }

  /**
   * update has no default, so every caller must pass it. category defaults to an empty string and
   * isFake to false, and all five values are forwarded to LiveTvPlayerActivity.createIntent.
   */
  fun gotoLiveTvPlayer(context: Context, playObject: LiveTvPlayObject, update: Boolean, category: String = "", isFake: Boolean = false) {
    context.startActivity(LiveTvPlayerActivity.createIntent(context, playObject, update, category, isFake))
  }

  fun gotoSearch(context: Context) {
    context.startActivity(MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
      override fun build() = HomeSearchFragment.create()
      override val transactionType: FragmentTransactionUtils.TransactionType
        get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
    }))
  }

  /**
   * The when is an expression over SearchType with no else branch, so adding a SearchType entry
   * stops this from compiling until a branch is added. Example: type = TV_SHOW gives
   * TvShowCoordinatorFragment.create(category) with ADD_TO_STACK. gotoTvShowHome builds the same
   * fragment type without a category and with BOTTOM_IF_NEW.
   */
  fun gotoSearchCategory(context: Context, type: SearchType, category: Category) {
    context.startActivity(MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
      override fun build(): AbsFragment = when (type) {
        SearchType.MOVIE -> MovieCoordinatorFragment.create(category)
        SearchType.TV_SHOW -> TvShowCoordinatorFragment.create(category)
        SearchType.SPORT_EVENT -> SportEventFragment.create(category)
        SearchType.LIVE_TV -> LiveTvCoordinatorFragment.create(category)
      }
      override val transactionType: FragmentTransactionUtils.TransactionType
        get() = FragmentTransactionUtils.TransactionType.ADD_TO_STACK
    }))
  }

  fun gotoSettings(context: Context) {
    context.startActivity(MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
      override fun build() = SettingsFragment.create()
      override val transactionType: FragmentTransactionUtils.TransactionType
        get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
    }))
  }

  fun gotoMyList(context: Context) {
    context.startActivity(MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
      override fun build() = FavoriteCoordinatorFragment.create()
      override val transactionType: FragmentTransactionUtils.TransactionType
        get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
    }))
  }

  fun gotoRecent(context: Context) {
    context.startActivity(MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
      override fun build() = RecentFragment.create()
      override val transactionType: FragmentTransactionUtils.TransactionType
        get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW
    }))
  }

  /**
   * Sends a generic ACTION_VIEW for whatever URI the string parses to; nothing limits it to one
   * host. If no installed app can handle the intent, startActivity throws
   * ActivityNotFoundException.
   */
  fun gotoYouTube(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
  }

  /**
   * The speed test opens with ADD_TO_STACK, while gotoSettings opens settings with BOTTOM_IF_NEW.
   */
  fun gotoSpeedTest(context: Context) {
    context.startActivity(MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
      override fun build() = SpeedTestFragment.create()
      override val transactionType: FragmentTransactionUtils.TransactionType
        get() = FragmentTransactionUtils.TransactionType.ADD_TO_STACK
    }))
  }

  /**
   * Like gotoSplash and gotoLinkActivity, this leaves the whole intent to the target activity's
   * factory.
   */
  fun goToChangelog(context: Context) {
    context.startActivity(ChangelogActivity.createIntent(context))
  }
}
