/*
 * Collects top-level extension and helper functions used across the app. They cover null-safe
 * defaults, string and list edits, click and key-repeat listeners for views, margin and dimension
 * access, coroutine launchers tied to a lifecycle, Gson conversion, and mappings from live TV,
 * program and reminder data to UI and request models. The file declares no shared state; per-call
 * state lives only in closures, such as the pressing flag and runnable inside
 * setOnLongTvPressLoop. Helpers build on one another: the category merges use applyForEach and
 * findById, and both launchWithDelay variants go through launchWithErrorHandler into
 * lifecycleScope.
 */
package io.norvaza.core.utils

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.norvaza.core.R
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.utils.coroutines.CoroutineUtils
import io.norvaza.data.ProgramUi
import io.norvaza.data.ReminderWithDateUIModel
import io.norvaza.data.entity.Reminder
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.category.MovieCategory
import io.norvaza.data.entity.category.SportEventCategory
import io.norvaza.data.entity.category.TvShowCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.user.User
import io.norvaza.data.entity.user.UserInfo
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.ProgramInfoUiHolder
import io.norvaza.data.request.ReminderRequest

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okhttp3.HttpUrl

/**
 * A null receiver is neither true nor false, so isTrue and isFalse can both return false for the
 * same value.
 */
inline fun Boolean?.isTrue() = this == true

inline fun Boolean?.isFalse() = this == false

/**
 * Returns the block's result only for true; both false and null give null without running the
 * block.
 */
inline fun <T> Boolean?.ifTrue(block: () -> T): T? = if (isTrue()) block() else null

inline fun Boolean?.toInt() = if (this == true) 1 else 0

inline fun Int?.orZero(): Int = this ?: 0

/**
 * Scales by 10^decimals, rounds, and scales back; e.g. 1.23456.round(2) gives 123.456, which
 * rounds to 123 and becomes 1.23. A zero or negative decimals leaves the multiplier at 1, so the
 * value rounds to a whole number.
 */
fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    var result = this * multiplier
    // kotlin.math.round rounds exact halves to the even neighbour, not always up.
    result = kotlin.math.round(result)
    result = result.div(multiplier)
    return result
}

/**
 * Lets OkHttp's HttpUrl.Builder check the hostname together with the scheme from WebServiceModule;
 * an invalid host throws IllegalArgumentException, which is turned into false.
 */
fun isHostValid(hostname: String): Boolean {
    return try {
        HttpUrl.Builder()
            .scheme(WebServiceModule.scheme)
            .host(hostname)
            .build()
        true
    } catch (ignore: IllegalArgumentException) {
        false
    }
}

fun Long?.orZero(): Long = this ?: 0L
fun Float?.orZero(): Float = this ?: 0f

fun String?.removeLast(): String? {
    // An empty string stays empty because the end index is clamped to 0.
    return if (this == null) null else substring(0, kotlin.math.max(0, length - 1))
}

fun String.removeByIndex(index: Int): String {
    // An index outside 0 until length returns the string unchanged instead of throwing.
    return if (index >= 0 && index < this.length) {
        return (substring(0, index) + substring(index+1))
    } else {
        this
    }
}

fun String?.insertIntoPosition(index: Int, string: String): String {
    // A null receiver counts as empty. An index in range inserts, e.g. "abc" at 1 with "X" gives
    // "aXbc"; an index past the end appends, so index 5 gives "abcX".
    return if (index in 0..this.orEmpty().length) {
        StringBuilder().append(this.orEmpty().substring(0, index)).append(string).append(this.orEmpty().substring(index)).toString()
    } else {
        this.orEmpty() + string
    }
}

/**
 * Returns the later of the two dates; on a tie or a null receiver it returns data.
 */
fun Date?.getElder(data: Date): Date {
    return if (this != null) {
        if (this <= data) data else this
    } else {
        data
    }
}

/**
 * Groups thousands with the default locale's separator, e.g. 1234567 becomes "1,234,567" where the
 * separator is a comma; any formatting exception yields an empty string.
 */
fun Int.toDecimalFormat() = try {
    DecimalFormat("#,###").format(this)
} catch (e: Exception) {
    ""
}

/**
 * Runs block and returns the list only when it is non-null and non-empty; otherwise it returns
 * null and skips block.
 */
fun <T> List<T>?.ifNotEmpty(block: (List<T>) -> Unit = {}): List<T>? {
    if (this != null && isNotEmpty()) {
        block(this)
        return this
    }
    return null
}

fun Context.smartStartService(intent: Intent): ComponentName? {
    // From Android O on, startForegroundService is used, and the started service must then call
    // startForeground within the platform's time limit.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        startForegroundService(intent)
    } else {
        startService(intent)
    }
}

/**
 * Snapshots the current contents, then clears and refills the list only if it is really a
 * MutableList. The result compares the snapshot with elements, so it is true when the old contents
 * already equalled the new ones.
 */
fun <T> List<T>.setAll(elements: Collection<T>) =
    this.toList().also { (this as? MutableList<T>)?.clear() }
        .also { (this as? MutableList<T>)?.addAll(elements) } == elements

@Suppress("NOTHING_TO_INLINE")
inline fun View.setOnClickListener(noinline onClick: () -> Unit) {
    setOnClickListener { onClick() }
}

/**
 * Each click calls callback once.
 */
fun View.setOnLongPressLoop(delay: Long, callback: () -> Unit) = setOnClickListener {
    callback()
}

fun View.setOnLongPressLoop(
    callback: () -> Unit,
    releaseCallback: () -> Unit = {},
) {
    // Each click calls callback, then releaseCallback right after it.
    setOnClickListener {
        callback()
        releaseCallback()
    }
}

// Repeats callback every delay ms while one of keys is held down and the view keeps focus
fun View.setOnLongTvPressLoop(
    delay: Long,
    keys: Array<Int>,
    callback: () -> Unit,
) {
    // Closure state for this view: isPressing records whether a matching key is down, and job is
    // the repeating tick.
    var isPressing = false
    var job: Runnable? = null
    // Removing before posting keeps at most one pending tick. With no handler, as when the view is
    // detached, nothing is posted.
    fun restartTimerTask() = job?.let {
        handler?.removeCallbacks(it)
        handler?.postDelayed(it, delay)
    }
    job = Runnable {
        // Losing focus ends the loop at the next tick, even without an ACTION_UP.
        if (!this.hasFocus()) isPressing = false
        if (isPressing) {
            callback()
            restartTimerTask()
        }
    }
    setOnKeyListener { _, _, keyEvent ->
        return@setOnKeyListener when (keyEvent.keyCode in keys) {
            true -> {
                when (keyEvent.action) {
                    // Each ACTION_DOWN, including repeats the system sends while the key is held,
                    // fires callback at once and restarts the timer.
                    KeyEvent.ACTION_DOWN -> {
                        isPressing = true
                        callback()
                        restartTimerTask()
                        true
                    }
                    KeyEvent.ACTION_UP -> {
                        // The tick is still reposted, but it runs once with isPressing false and
                        // stops there.
                        isPressing = false
                        restartTimerTask()
                        true
                    }
                    else -> true
                }
            }
            else -> false
        }
    }
}

/**
 * Works like the overload above, but also calls releaseCallback when a listed key goes up.
 */
fun View.setOnLongTvPressLoop(
    delay: Long,
    keys: Array<Int>,
    callback: () -> Unit,
    releaseCallback: () -> Unit = {},
) {
    var isPressing = false
    var job: Runnable? = null
    fun restartTimerTask() = job?.let {
        handler?.removeCallbacks(it)
        handler?.postDelayed(it, delay)
    }
    job = Runnable {
        if (!this.hasFocus()) isPressing = false
        if (isPressing) {
            callback()
            restartTimerTask()
        }
    }
    setOnKeyListener { _, _, keyEvent ->
        return@setOnKeyListener when (keyEvent.keyCode in keys) {
            true -> {
                when (keyEvent.action) {
                    KeyEvent.ACTION_DOWN -> {
                        isPressing = true
                        callback()
                        restartTimerTask()
                        true
                    }
                    KeyEvent.ACTION_UP -> {
                        isPressing = false
                        // releaseCallback runs before the final tick is reposted; that tick does
                        // nothing because isPressing is already false.
                        releaseCallback()
                        restartTimerTask()
                        true
                    }
                    else -> true
                }
            }
            else -> false
        }
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T : View> T.commit(noinline block: T.() -> Unit) = post { block() }

fun View?.isFullyVisible(): Boolean {
    val globalVisibleRect = Rect()
    // getGlobalVisibleRect returns false when the view is fully clipped; otherwise the visible
    // rectangle must match the view's full width and height.
    return this != null
            && getGlobalVisibleRect(globalVisibleRect)
            && height == globalVisibleRect.height()
            && width == globalVisibleRect.width()
}

fun TextView.textAppearance(@StyleRes resId: Int) {
    // Before Android M only the overload that takes a Context exists.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        @Suppress("DEPRECATION")
        setTextAppearance(context, resId)
    } else {
        @Suppress("DEPRECATION")
        setTextAppearance(resId)
    }
}

fun Dialog.enableTranslucency() {
    // The dialog is shown without focus first. The show listener sets the immersive flags on the
    // decor view and only then clears FLAG_NOT_FOCUSABLE.
    window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    setOnShowListener {
        window?.decorView?.systemUiVisibility =
            (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}

/**
 * Same as commit: block is posted and runs later on the UI thread.
 */
inline fun <T : View> T.applySynchronized(crossinline block: T.() -> Unit) = post { block() }

/**
 * Clamps to the range, e.g. 15 with 0 and 10 gives 10; if min exceeds max, min is returned.
 */
fun Long.limitedBy(min: Long, max: Long) = kotlin.math.max(kotlin.math.min(this, max), min)

fun Int.limitedBy(min: Int, max: Int) = kotlin.math.max(kotlin.math.min(this, max), min)

/**
 * Returns null when the Uri has no path; the prefix is removed only if the path starts with it.
 */
fun Uri.pathWithout(charSequence: CharSequence) = path?.removePrefix(charSequence)

/**
 * Pads to targetSize with the same item reference and never shrinks, e.g. size 3 with target 5
 * appends two copies.
 */
fun <T> MutableList<T>.fill(targetSize: Int, item: T): MutableList<T> {
    val fillCount = targetSize - size
    if (fillCount > 0) {
        val elements = ArrayList<T>(fillCount)
        repeat(fillCount) { elements += item }
        addAll(elements)
    }
    return this
}

/**
 * The when is exhaustive, so a new MyListCategory value will not compile until it gets a string
 * resource.
 */
fun MyListCategory.mapStringRes() = when (this) {
    MyListCategory.ALL_MY_LIST -> R.string.my_list_all
    MyListCategory.MY_MOVIES -> R.string.my_list_movies
    MyListCategory.MY_TV_SHOWS -> R.string.my_list_tvshows
    MyListCategory.MY_LAST_EPISODES -> R.string.my_list_last_episodes
    MyListCategory.MY_SPORT_EVENTS -> R.string.my_list_sportevents
    MyListCategory.MY_CHANNELS -> R.string.my_list_livetv
    MyListCategory.MY_TV_GUIDE -> R.string.my_list_tvguide
}

/**
 * Linear scan; returns the first element with a matching id, or null.
 */
fun <T : Identifiable> List<T>.findById(id: String) = find { it.id == id }

fun <T : Identifiable> List<T>.containsById(id: String) = any { it.id == id }

fun Context.isRtl(): Boolean {
    // Missing resources or configuration fall back to 0, which is read as left-to-right.
    return (resources?.configuration?.layoutDirection ?: 0) == View.LAYOUT_DIRECTION_RTL
}

val Locale.nativeDisplayLanguage: String
    get() = getDisplayLanguage(this).capitalize()

/**
 * Matches exact classes only, not subclasses, checking this throwable and then each cause in the
 * chain.
 */
fun Throwable.hasThrowable(vararg th: KClass<*>): Boolean {
    return when {
        th.any { this::class == it } -> true
        cause != null -> cause?.hasThrowable(*th) == true
        else -> false
    }
}

/**
 * Runs block while holding the receiver's monitor and returns the receiver for chaining.
 */
inline fun <T : Any> T.applySynchronized(block: T.() -> Unit): T = synchronized(this) {
    block(this)
    return this
}

/**
 * Holds the receiver's monitor and returns whatever block returns.
 */
inline fun <reified T : Any, R : Any?> T.runSynchronized(block: T.() -> R): R = synchronized(this) {
    block(this)
}

fun Any.toJson(): String {
    return Gson().toJson(this)
}

inline fun <reified T> String.toTypedObject(): T {
    val gson = Gson()
    // The anonymous TypeToken subclass keeps the reified generic type, so types such as List<Foo>
    // deserialize with their element type.
    val type = object : TypeToken<T>() {}.type
    return gson.fromJson(this, type)
}

fun Collection<String>.toComaString(): String {
    // Joins with commas and no spaces, e.g. ["a","b"] becomes "a,b"; an empty collection gives ""
    // because reduce would throw on it.
    return if (isNotEmpty()) reduce { acc, s -> "$acc,$s" } else ""
}

/**
 * Mutates elements in place and returns the same list, which the category merge functions below
 * rely on.
 */
fun <T> List<T>.applyForEach(block: T.() -> Unit): List<T> {
    forEach { it.block() }
    return this
}

fun compareIdentifiable(
    t1: Identifiable,
    t2: Identifiable,
): Boolean {
    return t1.id == t2.id
}

fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
): Int {
    // The Boolean from resolveAttribute is ignored, so an unresolved attribute returns whatever
    // data typedValue already held.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

inline fun withMinVersion(version: Int, block: () -> Unit) {
    if (Build.VERSION.SDK_INT >= version) {
        block()
    }
}

/**
 * The first element is never tested; empty and single-element iterables return true.
 */
inline fun <T> Iterable<T>.allExceptFirst(predicate: (T) -> Boolean): Boolean {
    if (this is Collection && isEmpty()) {
        return true
    }

    var first = true
    for (element in this) {
        if (first) {
            first = false
            continue
        }

        if (!predicate(element)) {
            return false
        }
    }

    return true
}

/**
 * True when this falls strictly between the two dates, and also whenever endDate is null, whatever
 * startDate is.
 */
fun Date.between(startDate: Date?, endDate: Date?) = (startDate?.before(this) == true && endDate?.after(this) == true) || endDate == null

/**
 * True only for a non-null keyword with at least one non-whitespace character.
 */
fun validateSearch(keyword: String?) = keyword?.isBlank()?.not() == true

/**
 * roundToInt rounds to nearest with ties upward, e.g. 3.scale(0.5) gives 1.5, then 2.
 */
fun Int.scale(scale: Double) = (this * scale).roundToInt()

// width -> x coordinate || height -> y coordinate
fun Drawable?.resize(size: Int, scale: Double) {
    // Both sides scale the same size, so the bounds are always a square anchored at 0,0; a null
    // drawable is left alone.
    val width = size.scale(scale)
    val height = size.scale(scale)
    this?.setBounds(0, 0, width, height)
}

/**
 * Launches only when the view's context is itself a LifecycleOwner; otherwise nothing runs and
 * null is returned. The result is the owner, not the Job.
 */
fun View.launchWithDelay(
    delay: Long,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
) = (context as? LifecycleOwner)?.also { it.launchWithDelay(delay, coroutineContext, block) }

fun LifecycleOwner.launchWithDelay(
    delay: Long,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
) = launchWithErrorHandler(coroutineContext) {
    // The wait happens inside the coroutine, so cancelling lifecycleScope also drops a pending
    // delayed block.
    kotlinx.coroutines.delay(delay)
    block.invoke(this)
}

fun View.launchWithErrorHandler(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
) = (context as? LifecycleOwner)?.also { it.launchWithErrorHandler(coroutineContext, block) }

fun LifecycleOwner.launchWithErrorHandler(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
) = lifecycleScope.launch(CoroutineUtils.errorHandler + coroutineContext, block = { block.invoke(this) })

/**
 * For each category, takes isEnabled from the old entry with the same id and keeps the current
 * value when no match exists. The three functions below do the same for the other category types.
 */
fun List<MovieCategory>.getMovieWithOldIsEnabledState(oldData: List<Category>) = applyForEach {
    category.isEnabled = oldData.findById(category.id)?.isEnabled ?: category.isEnabled
}

fun List<TvShowCategory>.getTvShowWithOldIsEnabledState(oldData: List<Category>) = applyForEach {
    category.isEnabled = oldData.findById(category.id)?.isEnabled ?: category.isEnabled
}

fun List<SportEventCategory>.getSportEventWithOldIsEnabledState(oldData: List<Category>) = applyForEach {
    category.isEnabled = oldData.findById(category.id)?.isEnabled ?: category.isEnabled
}

fun List<LiveTvCategory>.getLiveWithOldIsEnabledState(oldData: List<Category>) = applyForEach {
    category.isEnabled = oldData.findById(category.id)?.isEnabled ?: category.isEnabled
}

/**
 * Wraps the keyword in percent signs, e.g. "abc" becomes "%abc%".
 */
fun String.toSearchKeywordInAnyPosition() = "%$this%"

/**
 * Builds label/value rows in a fixed display order.
 */
fun User.toUserInfoList(
    context: Context,
) = listOf(
    UserInfo(context.getString(R.string.username), username),
    UserInfo(context.getString(R.string.registered_date), registeredDate),
    UserInfo(context.getString(R.string.expiration_date), expirationDate),
    UserInfo(context.getString(R.string.reseller), reseller),
    UserInfo(context.getString(R.string.reseller_website), resellerWebsite),
    UserInfo(context.getString(R.string.account_type), accountType),
    UserInfo(context.getString(R.string.ip), ip),
    UserInfo(context.getString(R.string.country), country),
)

/**
 * The PixelSize variants return whole pixels; the Float variants return the raw scaled dimension.
 */
fun Fragment.getDimension(@DimenRes id: Int) = requireContext().resources.getDimensionPixelSize(id)

fun Fragment.getDimensionFloat(@DimenRes id: Int) = requireContext().resources.getDimension(id)

fun View.getDimension(@DimenRes id: Int) = context.resources.getDimensionPixelSize(id)

fun View.getDimensionFloat(@DimenRes id: Int) = context.resources.getDimension(id)

fun Activity.getDimension(@DimenRes id: Int) = resources.getDimensionPixelSize(id)

fun Activity.getDimensionFloat(@DimenRes id: Int) = resources.getDimension(id)

/**
 * Compares whole-second buckets using integer division, with null as 0; e.g. 1000 and 1999 match,
 * but 999 and 1000 do not.
 */
fun Long?.isCloseTo(otherValue: Long?) = ((this ?: 0) / 1000) == ((otherValue ?: 0) / 1000)

val View.marginParams: ViewGroup.MarginLayoutParams
    get() = (layoutParams as ViewGroup.MarginLayoutParams)

var View.newMarginEnd: Int
    get() {
        // Views without margin params read as 0.
        val marginEnd =
            when (val lp = layoutParams) {
                is ViewGroup.MarginLayoutParams -> MarginLayoutParamsCompat.getMarginEnd(lp)
                else -> 0
            }
        return marginEnd
    }
    set(value) {
        val marginStart = marginParams.marginStart
        val marginTop = marginParams.topMargin
        val marginBottom = marginParams.bottomMargin

        // Other margins are written back unchanged. Reassigning layoutParams makes the view
        // request a new layout.
        marginParams.marginStart = marginStart
        marginParams.topMargin = marginTop
        marginParams.marginEnd = value
        marginParams.bottomMargin = marginBottom
        layoutParams = marginParams
    }

var View.newMarginBottom: Int
    get() {
        val marginBottom =
            when (val lp = layoutParams) {
                is ViewGroup.MarginLayoutParams -> lp.bottomMargin
                else -> 0
            }
        return marginBottom
    }
    set(value) {
        val marginStart = marginParams.marginStart
        val marginTop = marginParams.topMargin
        val marginEnd = marginParams.marginEnd

        marginParams.marginStart = marginStart
        marginParams.topMargin = marginTop
        marginParams.marginEnd = marginEnd
        marginParams.bottomMargin = value
        layoutParams = marginParams
    }

/**
 * Maps sort choices to the strings used in queries; both whens are exhaustive over their enums.
 */
fun orderToQuery(order: SortOrders) = when (order) {
    SortOrders.ALPHABET -> "alphabetic"
    SortOrders.RELEASE_DATE -> "released_date"
    SortOrders.DATE_ADDED -> "add_date"
}

fun sortTypeToQuery(sortType: SortType) = when (sortType) {
    SortType.ASC -> "asc"
    SortType.DESC -> "desc"
}

val Context.brandColor: Int
    get() = BrandingUtils.color ?: getColorFromAttr(R.attr.colorAccent)

inline fun Fragment.collectLatestWithRepeat(
    state: Lifecycle.State,
    crossinline block: suspend CoroutineScope.() -> Unit,
) {
    // Must be called after the fragment's view exists. repeatOnLifecycle cancels block below state
    // and restarts it each time state is reached again.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(state) { block() }
    }
}

fun ImageView.setImagerResource(@DrawableRes resId: Int, @ColorRes tint: Int) {
    setImageResource(resId)
    ImageViewCompat.setImageTintList(
        this,
        ContextCompat.getColorStateList(context, tint),
    )
}

/**
 * A null start counts as 0, so the difference is negative and the check is true. It is also true
 * for programs that already started; e.g. a start 3 minutes ahead gives 180000 ≤ 300000.
 */
fun ProgramInfoUiHolder.isLessThanFiveMinutes() = (startTime?.time.orZero() - System.currentTimeMillis()) <= 5.minutes.inWholeMilliseconds

/**
 * A null stop time reads as 0, so the program counts as ended.
 */
fun ProgramInfoUiHolder.isEnded() = (stopTime?.time.orZero()) < System.currentTimeMillis()

fun ProgramUi.correctImageUrl(): ProgramUi =
    if (imageUrl.isNullOrEmpty()) copy(imageUrl = "https://images.example/live_tv_default_logo.png")
    else this

val ProgramUi.checkDataNotEmpty: Boolean
    get() {
        // True only when every field is present and, for strings, non-empty.
        return id.isNotEmpty() &&
                liveTvTitle.isNotEmpty() &&
                imageUrl.isNullOrEmpty().not() &&
                programTitle.isNullOrEmpty().not() &&
                programDescription.isNullOrEmpty().not() &&
                startTime.notNull() &&
                stopTime.notNull()
    }

/**
 * Convert to "yyyy-MM-dd'T'HH:mm:ss" format in GMT
 */
fun Date.toUTCString(): String {
    // A new formatter per call, since SimpleDateFormat is not thread-safe; the output has no zone
    // suffix.
    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    formatter.timeZone = TimeZone.getTimeZone("GMT")
    return formatter.format(this)
}

fun ProgramUi.toReminderRequest(): ReminderRequest =
    ReminderRequest(
        id,
        imageUrl,
        liveTvTitle,
        programDescription,
        programTitle,
        startTime?.toUTCString(),
        stopTime?.toUTCString(),
    )

/**
 * isLive reads the clock when the item is made.
 */
fun Reminder.toReminderUi(): ReminderWithDateUIModel.ReminderUi = ReminderWithDateUIModel.ReminderUi(
    id = id,
    liveTvId = epgId,
    liveTvTitle = epgTitle,
    imageUrl = epgImageUrl,
    programTitle = programTitle,
    programDescription = programDescription,
    startTime = startTime,
    stopTime = stopTime,
)

/**
 * isOnCatchup uses the current time and between, so it is true inside the now-program's window, or
 * whenever its stop is null.
 */
fun LiveTv.toProgramUi() = ProgramUi(
    id = id,
    liveTvTitle = title,
    imageUrl = imageUrl,
    programTitle = this.getNow()?.title,
    programDescription = this.getNow()?.description,
    startTime = this.getNow()?.start,
    stopTime = this.getNow()?.stop,
    isOnCatchup = Calendar.getInstance().time.between(this.getNow()?.start, this.getNow()?.stop),
    pack = null,
)

/**
 * Null program entries are dropped. Each item reads the clock separately when computing
 * isOnCatchup.
 */
fun LiveTv.toProgramsUi(): List<ProgramUi> = this.programs.filterNotNull().map {
    ProgramUi(
        id = id,
        liveTvTitle = title,
        imageUrl = imageUrl,
        programTitle = it.title,
        programDescription = it.description,
        startTime = it.start,
        stopTime = it.stop,
        isOnCatchup = Calendar.getInstance().time.between(it.start, it.stop),
        pack = null,
    )
}

// Leftover seconds push the result one whole minute further away from zero
fun Long.inRoundingMinutes(): Duration {
    // Worked case: 90000 ms gives 1 whole minute and 90 seconds, leaving 30 seconds, so the result
    // is 2 minutes; -90000 gives -2. Milliseconds below a whole second are ignored, so 60500 gives
    // 1 minute.
    val duration = this.toDuration(DurationUnit.MILLISECONDS)
    var durationInMinutes = duration.inWholeMinutes.minutes
    val durationInSeconds = duration.inWholeSeconds.seconds
    val modulo = (durationInSeconds - durationInMinutes).absoluteValue

    if (modulo > 0.seconds) {
        val signum = if (duration.isNegative()) -1 else +1
        durationInMinutes += signum.minutes
    }
    return durationInMinutes
}

@Suppress("NOTHING_TO_INLINE")
inline fun View.onSafeClickListener(noinline onClick: (View) -> Unit) = setOnClickListener(
    SafeClickListener {
        onClick(it)
    },
)

fun getFormattedNumber(count: Int): String {
    // Counts below 1000 appear as-is in parentheses, e.g. "(999)".
    return if (count < 1000) {
        "($count)"
    } else {
        // Base-1000 exponent: 1500 gives 1, so 1500 / 1000 = 1.5 takes the first suffix character.
        // An Int never reaches an exponent above 3.
        val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
        // String.format uses the default locale, so for en_US any comma decimal becomes a dot
        // before a trailing ".0" is removed, e.g. 2000 becomes "(2K)". Other locales strip either
        // ".0" or ",0".
        if (LocaleUtils.defaultLocale.toString() == "en_US") {
            "(${
                String.format(
                    "%.1f%c",
                    count / 1000.0.pow(exp.toDouble()),
                    "KMGTPE"[exp - 1],
                )
            })".replace(",", ".")
                .replace(".0", "")
        } else {
            "(${
                String.format(
                    "%.1f%c",
                    count / 1000.0.pow(exp.toDouble()),
                    "KMGTPE"[exp - 1],
                )
            })".replace(".0", "")
                .replace(",0", "")
        }
    }
}

/**
 * Generic null check, used by checkDataNotEmpty for the time fields.
 */
inline fun <T> T.notNull(): Boolean = this != null
