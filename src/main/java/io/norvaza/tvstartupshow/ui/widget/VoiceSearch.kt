/*
 * Wraps SpeechRecognizer so a caller can start a voice query and receive the top recognized
 * string, while lifecycle callbacks tear the session down. Construction registers with the owner's
 * lifecycle, and ON_CREATE attaches the SearchDialog object that shows progress and the level
 * animation. startSpeechRecognition checks RECORD_AUDIO, creates the recognizer when needed,
 * installs a listener and starts listening. Three flags are shared by the listener, the dialog
 * callback and onPause. They decide whether the recognizer is rebuilt, whether a result is
 * delivered and whether an error snackbar appears.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.showQuickSnackBar
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.SearchDialog

import timber.log.Timber

/**
 * Manages voice search bound to the lifecycle of its owner
 */
class VoiceSearch(private val context: Context,
                  lifecycleOwner: LifecycleOwner) :
        LifecycleObserver {

    /**
     * Stays non-null after destroy(), so shouldCreateSpeechRecognizer, not null, marks that it
     * needs rebuilding.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    private var voiceSearchDialog: SearchDialog? = null

    /**
     * Set by a dialog cancel or by onPause; while true, onResults drops any results.
     */
    private var recognitionIsCanceled: Boolean = false

    /* set when the recognizer was destroyed and must be created again */
    private var shouldCreateSpeechRecognizer = true

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Until this runs, every dialog call below is skipped by the safe call.
        voiceSearchDialog = SearchDialog
    }

    private fun runWithSpeechPermission(speechRecognition: () -> Unit) {
        if (PermissionsUtil.hasPermission(context, PermissionsUtil.Permission.RECORD_AUDIO)) {
            speechRecognition()
        } else {
            // Without permission nothing starts; the request needs the context to be an
            // AppCompatActivity, and nothing here reruns the recognition after a grant.
            PermissionsUtil.requestPermission((context as AppCompatActivity), PermissionsUtil.Permission.RECORD_AUDIO, PermissionsUtil.Permission.RECORD_AUDIO.requestCode)
        }
    }

    fun startSpeechRecognition(onResultAction: ((recognizedText: String) -> Unit)) {
        runWithSpeechPermission {
            // Each call has its own flag; it is cleared only by the dialog callback, so errors
            // that follow a user cancel show no snackbar.
            var isRecognitionError = true

            // Either this is the first start or the recognizer was destroyed by the dialog
            // callback or onPause, so a new instance is built.
            if (shouldCreateSpeechRecognizer) {
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
                shouldCreateSpeechRecognizer = false
            }

            // The listener is replaced on every start, so it captures this call's onResultAction
            // and error flag.
            speechRecognizer?.setRecognitionListener(object : RecognitionListener {
                override fun onReadyForSpeech(params: Bundle?) {

                    recognitionIsCanceled = false

                    // When the dialog invokes this callback, the session is marked cancelled and
                    // the recognizer is destroyed, so the next start builds a fresh one.
                    voiceSearchDialog?.showVoiceSearchDialog(context) {
                        isRecognitionError = false
                        recognitionIsCanceled = true

                        shouldCreateSpeechRecognizer = true
                        speechRecognizer?.destroy()
                    }
                }

                override fun onRmsChanged(rmsdB: Float) {
                    voiceSearchDialog?.animateVoiceInput(rmsdB)
                }

                override fun onError(error: Int) {
                    voiceSearchDialog?.destroyDialog()
                    if (isRecognitionError) {
                        (context as AppCompatActivity).showQuickSnackBar(R.string.search_voice_recognition_fail)
                    }
                }

                override fun onResults(results: Bundle?) {
                    voiceSearchDialog?.destroyDialog()

                    // A result is delivered only when the session was not cancelled and the bundle
                    // has the recognition key. Only the first match is used: for matches
                    // ["weather", "whether"], "weather" is passed to onResultAction.
                    if (!recognitionIsCanceled && results != null && results.containsKey(SpeechRecognizer.RESULTS_RECOGNITION)) {
                        val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                        val confidence = results.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES)

                        matches?.get(0)?.let {
                            Timber.tag("voice: ").v(it)
                            onResultAction.invoke(it)
                        }
                    }
                }

                // The remaining callbacks are not needed and do nothing.
                override fun onEvent(eventType: Int, params: Bundle?) {}
                override fun onBufferReceived(buffer: ByteArray?) {}
                override fun onBeginningOfSpeech() {}
                override fun onEndOfSpeech() {}
                override fun onPartialResults(partialResults: Bundle?) {}
            })

            speechRecognizer?.let {
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)

                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                // The recognition language is fixed and does not follow the device locale.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
                intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, (context as AppCompatActivity).packageName)

                it.startListening(intent)
            }
        }
    }

    /**
     * Pausing ends any session: the dialog closes, late results are ignored and the next start
     * rebuilds the recognizer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        voiceSearchDialog?.destroyDialog()

        recognitionIsCanceled = true
        shouldCreateSpeechRecognizer = true
        speechRecognizer?.destroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Only the dialog is closed here, because onPause has already run before a stop.
        voiceSearchDialog?.destroyDialog()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Releases the recognizer and drops the dialog reference, so later dialog calls become
        // no-ops.
        speechRecognizer?.destroy()
        voiceSearchDialog = null
    }
}
