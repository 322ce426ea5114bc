/*
 * Connects the collage maker screen's controls and SurfaceView to the shared view model. Touches
 * and surfaces reach other threads as numbered messages, play/pause and seeking go through
 * playbackState, and a ticker refreshes the time display between onStart and onStop. Surface
 * callbacks pass the surface to the renderer and take it back, and the audio-noisy receiver is
 * registered only while playing.
 */
package com.dalnono.videocollage.activities.collage_maker

import android.content.IntentFilter
import android.media.AudioManager
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.audio.AudioNoisyReceiver
import app.base.BaseActivity
import app.collage.bridge.CollageViewModel as CollageMakerViewModel
import app.collage.bridge.PairForwarder as PlaybackUpdateRequest
import app.collage.ui.SeekBarVisibilityUpdater
import app.collage.ui.SeekToProgressAction
import app.collage.ui.VideoTimeUpdater
import app.logging.Logger
import app.model.Size2
import app.playback.PlaybackTicker
import app.playback.TickRunnable
import com.dalnono.videocollage.R
import com.dalnono.videocollage.utils.Callback
import com.dalnono.videocollage.views.VideoTimeSeekBar
import threading.ThreadHandoff

class CollageViewDelegate(
            @JvmField val activity: BaseActivity,
            makerViewModel: CollageMakerViewModel,
            view: View,
            val onSurfaceUnavailable: () -> Unit,
        ) : SurfaceHolder.Callback, DefaultLifecycleObserver {
            val renderer = makerViewModel.renderer
            @JvmField val playbackState = makerViewModel.playbackState
            val surfaceState = makerViewModel.surfaceState
            val playPauseView = view.findViewById<ImageView>(R.id.playPauseView)
            @JvmField val playingTimeBar = view.findViewById<VideoTimeSeekBar>(R.id.playingTimeBar)
            @JvmField val playingTimeTextView = view.findViewById<TextView>(R.id.playingTimeTextView)
            @JvmField val seekingProgressBarContainer: View = view.findViewById(R.id.seekingProgressBarContainer)

            /**
             * Becoming-noisy broadcasts, such as audio output being unplugged, flip playback
             * through the same path as the button.
             */
            val audioNoisyReceiver = AudioNoisyReceiver { togglePlayPause(this) }

            init {
                val surfaceView = view.findViewById<SurfaceView>(R.id.collageSurfaceView)

                activity.lifecycleRegistry.addObserver(this)
                surfaceView.holder.addCallback(this)
                surfaceView.setOnTouchListener { _, event ->
                    // Touch events go to the surface handler as copies
                    val eventCopy = MotionEvent.obtain(event)
                    // The framework may recycle the original event once dispatch returns, hence
                    // the copy; returning true claims every touch.
                    surfaceState.viewMessageSender.send(5001, eventCopy)
                    true
                }
                playPauseView.setOnClickListener { togglePlayPause(this)  }

                playingTimeBar.setOnTimeChangedListener {
                        // Each change marks seeking and shows the progress overlay; the seek
                        // itself runs as a playbackState listener with the bar's progress at that
                        // moment.
                        seeking = true
                        seekingProgressBarContainer.visibility = if(seeking) View.VISIBLE else View.GONE
                        val time = playingTimeBar.progress
                        playbackState.addListener(Callback(activity, SeekToProgressAction(this, time)))
                }

                // Starts in the playing look, with the pause icon and the noisy receiver
                // registered, which is the state togglePlayPause sets when playback turns on.
                playPauseView.setImageResource(R.drawable.ic_round_pause_24)
                activity.registerReceiver(audioNoisyReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
                playbackState.addListener(Callback(activity, SeekBarVisibilityUpdater(this)))
                // Seek bar visibility is worked out now and again on every gallery change, for as
                // long as the activity is the LiveData owner.
                makerViewModel.galleryState.items.observe(activity) {
                    playbackState.addListener(Callback(activity, SeekBarVisibilityUpdater(this)))
                }
            }

            /**
             * Initialized after the init block, so code in init must not touch the ticker.
             */
            val playbackTicker = PlaybackTicker(::updateVideoPlayingUI)

            @JvmField var seeking = false

            private fun updateVideoPlayingUI() {
                // A VideoTimeUpdater bound to the activity is sent through playbackState.updates
                // rather than setting the time views here.
                playbackState.updates.dispatchValue(PlaybackUpdateRequest(Callback(activity, VideoTimeUpdater(this))))
            }

            override fun onStart(owner: LifecycleOwner) {
                // The running flag keeps a repeated onStart from starting a second tick chain; the
                // first tick runs at once and the next is posted after 1000 ms.
                if (!playbackTicker.running) {
                    playbackTicker.running = true
                    playbackTicker.onTick()
                    playbackTicker.handler.postDelayed(TickRunnable(playbackTicker), 1000L)
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                playbackTicker.running = false
                // A null token removes every pending runnable and message on the ticker's handler,
                // ending the chain even if a tick is queued.
                playbackTicker.handler.removeCallbacksAndMessages(null)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                surfaceState.size = Size2(width, height)
                surfaceState.notifyChanged()
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                // Every gallery item must exist before rendering starts; with an empty gallery
                // all() is true, so the surface is still passed on. The cast needs the activity to
                // be a CollageMakerActivity.
                val exists = (activity as CollageMakerActivity).getGalleryItems().map { it.exists() }
                Logger.getInstance().log("surfaceCreated: "+exists)
                if (exists.all { it }) {
                    val surface = holder.surface
                    if (renderer.released) {
                        throw IllegalStateException()
                    }
                    // Hand the new surface to the render thread
                    renderer.renderingMessageSender.send(7000, surface)
                } else {
                    onSurfaceUnavailable()
                }
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                Logger.getInstance().log("surfaceDestroyed")
                if (!renderer.released) {
                    val renderTask = renderer.renderingMessageSender
                    // The handoff reaches the render thread before handoff() is entered here, and
                    // all of it happens before this callback returns, after which the platform no
                    // longer lets the surface be used.
                    val handoff = ThreadHandoff(Thread.currentThread(), renderTask.thread, 5000, 5000)
                    renderTask.send(7001, handoff)
                    handoff.handoff()
                }
            }

    companion object {
        @JvmStatic
        fun setControlsVisibility(delegate: CollageViewDelegate, visibility: Int) {
            delegate.playPauseView.visibility = visibility
            delegate.playingTimeBar.visibility = visibility
            delegate.playingTimeTextView.visibility = visibility
        }

        @JvmStatic
        fun togglePlayPause(delegate: CollageViewDelegate) {
            // The state is flipped first and then read back, so the icon and receiver follow what
            // playbackState reports. Registering and unregistering stay paired with playing,
            // because unregistering a receiver that is not registered throws.
            delegate.playbackState.setPlaying(!delegate.playbackState.playing)
            if (delegate.playbackState.playing) {
                delegate.playPauseView.setImageResource(R.drawable.ic_round_pause_24)
                delegate.activity.registerReceiver(
                    delegate.audioNoisyReceiver,
                    IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
                )

            } else {
                delegate.playPauseView.setImageResource(R.drawable.ic_round_play_arrow_24)
                delegate.activity.unregisterReceiver(delegate.audioNoisyReceiver)
            }
        }
    }

}
