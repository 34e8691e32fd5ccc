/*
 * Ties a player subclass to Android media controls: a MediaSessionCompat whose play, pause and
 * stop callbacks feed into resume(), pause() and stop(), as do audio-focus changes and the
 * becoming-noisy broadcast. Those three methods manage audio focus, the noisy receiver and the
 * published session state, then hand the playback work to the subclass through resumePlayer,
 * pausePlayer and stopPlayer. Focus is requested once and kept across pause and resume until
 * stop() or a permanent loss. The subclass's playWhenReady decides whether a resume or pause call
 * has any player work to do.
 */
package io.norvaza.core.player

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.media.session.MediaButtonReceiver

/**
 * Abstract class for playback managing
 *
 * @param context Context used for the media session, audio service and receivers
 */
abstract class AbsPlayerManager(private val context: Context) {

    /**
     * Only these four actions are advertised, so controllers get no seek or skip; every state
     * update below reuses this one builder and changes only its state.
     */
    private val stateBuilder = PlaybackStateCompat.Builder().setActions(
        PlaybackStateCompat.ACTION_STOP or
        PlaybackStateCompat.ACTION_PAUSE or
        PlaybackStateCompat.ACTION_PLAY or
        PlaybackStateCompat.ACTION_PLAY_PAUSE
    )
    /**
     * Media session instance
     */
    val mediaSession: MediaSessionCompat
    /**
     * Explicit intent aimed at the library's MediaButtonReceiver, wrapped by getPendingIntent so
     * that hardware media buttons reach this session.
     */
    private val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON, null, context, MediaButtonReceiver::class.java)

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Ducking is treated like a transient loss because the request below pauses when ducked. A
     * permanent loss pauses and gives up focus, so the next resume requests it again.
     */
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {
        when (it) {
            // A regain after a transient loss restarts playback through resume(), which makes no
            // new request because audioFocusRequested is still true.
            AudioManager.AUDIOFOCUS_GAIN -> resume()
            AudioManager.AUDIOFOCUS_LOSS -> {
                pause()
                abandonAudioFocus()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pause()
        }
    }
    /**
     * These attributes describe movie-type media content and are used only inside
     * audioFocusRequest here.
     */
    private val audioAttributes = AudioAttributesCompat.Builder()
        .setUsage(AudioAttributesCompat.USAGE_MEDIA)
        .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
        .build()
    /**
     * Asks for full, non-transient focus; the same request object is passed to both the request
     * and the abandon calls.
     */
    private val audioFocusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
        .setOnAudioFocusChangeListener(audioFocusChangeListener)
        .setAudioAttributes(audioAttributes)
        .setWillPauseWhenDucked(true)
        .build()

    /**
     * Set when a focus request is granted and cleared by stop() or a permanent loss, so pause and
     * resume keep the same focus request.
     */
    private var audioFocusRequested = false

    /**
     * Return true when player set to play when ready
     */
    abstract val playWhenReady: Boolean

    companion object {

        /**
         * Every published playback state reports this speed rather than reading it from the
         * player.
         */
        private const val DEFAULT_PLAYBACK_SPEED = 1f
    }

    init {
        // Publishes the builder's initial state, with only the allowed actions set, so controllers
        // see those actions before any playback starts.
        mediaSession = MediaSessionCompat(context, "StartupShow").apply {
            setPlaybackState(stateBuilder.build())
            // Transport controls from the session go through the same public methods as app calls,
            // so focus and receiver handling apply to both.
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onPlay() {
                    resume()
                }

                override fun onPause() {
                    pause()
                }

                override fun onStop() {
                    stop()
                }
            })
            setMediaButtonReceiver(getPendingIntent())
        }
    }

    /**
     * Does start-up work only when the player is not already set to play. If focus is not held and
     * the request is refused, it returns before touching the session, so the state stays as it
     * was. Example: the first call with playWhenReady false requests focus; if granted, the
     * session turns active, the noisy receiver is registered, the subclass resumes and PLAYING is
     * published. A second call while playing only republishes PLAYING.
     */
    fun resume() {
        if (!playWhenReady) {
            if (!audioFocusRequested && getAudioFocus() != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) return
            mediaSession.isActive = true
            registerBecomingNoisyReceiver()
            resumePlayer()
        }
        mediaSession.setPlaybackState(
            stateBuilder.setState(
                PlaybackStateCompat.STATE_PLAYING,
                PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                DEFAULT_PLAYBACK_SPEED
            ).build()
        )
    }

    /**
     * Keeps audio focus and leaves the session active, so a later resume needs no new request;
     * PAUSED is published even when the player was not playing.
     */
    fun pause() {
        if (playWhenReady) {
            pausePlayer()
            unregisterBecomingNoisyReceiver()
        }
        mediaSession.setPlaybackState(
            stateBuilder.setState(
                PlaybackStateCompat.STATE_PAUSED,
                PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                DEFAULT_PLAYBACK_SPEED
            ).build()
        )
    }

    /**
     * Unlike pause, always calls stopPlayer, drops the receiver, gives focus back and deactivates
     * the session, so the next resume starts with a fresh focus request.
     */
    fun stop() {
        stopPlayer()
        unregisterBecomingNoisyReceiver()
        if (audioFocusRequested) {
            audioFocusRequested = false
            abandonAudioFocus()
        }
        mediaSession.isActive = false
        mediaSession.setPlaybackState(
            stateBuilder.setState(
                PlaybackStateCompat.STATE_STOPPED,
                PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                DEFAULT_PLAYBACK_SPEED
            ).build()
        )
    }

    /**
     * Releases only the session; PlayerManager's override calls this before releasing its own
     * player.
     */
    open fun release() {
        mediaSession.release()
    }

    /**
     * Resume player. Must be implemented by child class
     */
    protected abstract fun resumePlayer()

    /**
     * Pause player. Must be implemented by child class
     */
    protected abstract fun pausePlayer()

    /**
     * Stop player. Must be implemented by child class
     */
    protected abstract fun stopPlayer()

    /**
     * Guards against registering twice and against unregistering a receiver that was never
     * registered, since both pause and stop unregister.
     */
    private var isRegisteredReceiver = false

    /**
     * Register becoming noisy receiver
     */
    private fun registerBecomingNoisyReceiver() {
        if (isRegisteredReceiver) return
        val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        context.registerReceiver(becomingNoisyReceiver, intentFilter)
        isRegisteredReceiver = true
    }

    /**
     * Unregister becoming noisy receiver
     */
    private fun unregisterBecomingNoisyReceiver() {
        if (!isRegisteredReceiver) return
        context.unregisterReceiver(becomingNoisyReceiver)
        isRegisteredReceiver = false
    }

    /**
     * Fires when audio output is about to become noisy, for example when headphones are unplugged,
     * and pauses rather than letting sound move to the speaker.
     */
    private val becomingNoisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent?.action) {
                pause()
            }
        }
    }

    /**
     * Returns the raw request result; audioFocusRequested becomes true only for a granted result,
     * so a failed or delayed result leaves it false.
     */
    private fun getAudioFocus(): Int {
        val result = AudioManagerCompat.requestAudioFocus(audioManager, audioFocusRequest)
        audioFocusRequested = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        return result
    }

    /**
     * Clears the flag before abandoning, so the next resume requests focus again whatever the
     * abandon call returns.
     */
    private fun abandonAudioFocus(): Int {
        audioFocusRequested = false
        return AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest)
    }

    private fun getPendingIntent(): PendingIntent {
        // FLAG_IMMUTABLE exists from API 23; older versions get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.getBroadcast(context, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return PendingIntent.getBroadcast(context, 0, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
