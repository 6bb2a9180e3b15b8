/*
 * Streams radio stations through ExoPlayer inside a bound and started Android service, mirrors the
 * player's state into a MediaSession and notification, and reports progress on the shared
 * EventBus. Commands come from intents built by the companion helpers and routed in
 * onStartCommand, from MediaSession transport callbacks, from audio focus changes and from the
 * noisy-audio broadcast, and all of them lead to playStation, pausePlayback, resumePlayback or
 * stopPlayback. The player, session and notification manager are created in onCreate and must
 * exist before any of these paths run. Player callbacks for state, errors and ICY metadata flow
 * back out as EventBus posts and session metadata. The service stops itself when it is unbound
 * while not playing, when a stop arrives while unbound, when the sleep timer finishes, or when
 * audio focus is refused.
 */
package com.allerex.lvradio.service

import android.app.ActivityManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.IBinder

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.allerex.lvradio.AppState
import com.allerex.lvradio.MainActivity
import com.allerex.lvradio.database.model.RadioStation
import com.allerex.lvradio.repository.RadioStationRepository
import com.allerex.lvradio.ui.sleeptimer.SleepTimer
import com.allerex.lvradio.ui.sleeptimer.SleepTimerState
import com.allerex.lvradio.util.EventBus
import com.allerex.lvradio.util.MediaNotificationManager
import com.allerex.lvradio.util.PlaybackBuffering
import com.allerex.lvradio.util.PlaybackError
import com.allerex.lvradio.util.PlaybackIdle
import com.allerex.lvradio.util.PlaybackMetadata
import com.allerex.lvradio.util.PlaybackNextStation
import com.allerex.lvradio.util.PlaybackPreviousStation
import com.allerex.lvradio.util.PlaybackReset
import com.allerex.lvradio.util.PlaybackStarted
import com.allerex.lvradio.util.PlaybackStationChanged

import dagger.android.AndroidInjection

import javax.inject.Inject

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

import timber.log.Timber

/**
 * Implements the focus listener, player listener and metadata output so that AudioManager and
 * ExoPlayer call back into this same instance.
 */
class MediaPlayerService : LifecycleService(),
    AudioManager.OnAudioFocusChangeListener,
    PlayerEventListener,
    MetadataOutput {

    /**
     * Assigned in initPlayer during onCreate; isPlaying and every playback method read it, so none
     * of them may run before onCreate.
     */
    private lateinit var mediaPlayer: SimpleExoPlayer
    private lateinit var mediaSession: MediaSession
    private lateinit var mediaNotificationManager: MediaNotificationManager

    private val audioManager: AudioManager by lazy { getSystemService(AUDIO_SERVICE) as AudioManager }
    private val binder = LocalBinder()
    private val serviceJob: CompletableJob = SupervisorJob()

    @Inject
    lateinit var stationsRepository: RadioStationRepository

    @Inject
    lateinit var stationsSelector: AppState

    @Inject
    lateinit var sleepTimer: SleepTimer

    /**
     * True from onBind or onRebind until onUnbind; it decides whether a stop command also ends the
     * service.
     */
    private var bound = false
    /**
     * Holds the last station passed to playStation, including null. Skip, metadata and every
     * posted event read it.
     */
    private var currentStation: RadioStation? = null
    lateinit var wifiLock: WifiManager.WifiLock

    private val noisyReceiver = AudioNoisyReceiver()

    /**
     * Maps session transport controls onto the service methods. Skip next and previous ask
     * stationsSelector for the neighbour of currentStation, and nothing happens when it returns
     * null.
     */
    private val mediaSessionCallback = object : MediaSession.Callback() {
        override fun onPause() = pausePlayback()
        override fun onPlay() = resumePlayback()
        override fun onSkipToNext() {
            stationsSelector.next(currentStation)?.let {
                playStation(it)
                EventBus.instance.post(PlaybackNextStation(it))
            }
        }

        override fun onSkipToPrevious() {
            stationsSelector.previous(currentStation)?.let {
                playStation(it)
                EventBus.instance.post(PlaybackPreviousStation(it))
            }
        }

        override fun onStop() = stopPlayback(true)
        // Seeking is ignored.
        override fun onSeekTo(pos: Long) = Unit
    }

    /**
     * Reports the intent to play (playWhenReady), not audible output, so it is already true while
     * a stream is still buffering.
     */
    val isPlaying get() = mediaPlayer.playWhenReady

    val sessionToken get() = mediaSession.sessionToken

    override fun onCreate() {
        super.onCreate()

        // Injection runs first because the observers below use the injected repository, selector
        // and timer.
        AndroidInjection.inject(this)
        initMediaSession()
        mediaNotificationManager = MediaNotificationManager(this).apply {
            registerBroadcastReceiver()
        }

        initPlayer()

        // Created here but only acquired in playStation. Full high-performance mode keeps Wi-Fi
        // active while the screen is off.
        wifiLock =
            (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).createWifiLock(
                WifiManager.WIFI_MODE_FULL_HIGH_PERF,
                "lvradioWifiLock"
            )

        // Each emission of recent stations replaces the selector's list, so skip next and previous
        // move through the recent stations. The service is the lifecycle owner, so observation
        // ends when it is destroyed.
        stationsRepository.recent.asLiveData().observe(this,
            Observer { stationsSelector.setStations(it) }
        )

        // A Finished sleep-timer event stops playback with the notification hidden and then ends
        // the service.
        sleepTimer.events.observe(this, Observer { event ->
            if (event.contentIfNotHandled is SleepTimerState.Finished) {
                stopPlayback(true)
                stopSelf()
            }
        })

        registerNoisyReceiver()
    }

    /**
     * releaseResources calls stopPlayback(true) again, so the notification is stopped twice on the
     * way down.
     */
    override fun onDestroy() {
        super.onDestroy()
        Timber.i("onDestroy")
        mediaNotificationManager.stopNotification()
        releaseResources(true)
        serviceJob.cancel()
        sleepTimer.stopTimer()
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        Timber.i("onBind")
        bound = true
        return binder
    }

    /**
     * Once the last client unbinds, a service that is not set to play stops itself. A playing
     * service keeps running.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        bound = false
        Timber.i("onUnbind: $isPlaying")
        if (!isPlaying) {
            stopSelf()
        }
        return super.onUnbind(intent)
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        bound = true
    }

    /**
     * A full gain restores volume to 1.0 and resumes playback. Permanent and transient loss pause
     * without giving up focus. A duckable loss lowers the volume to 0.1 (10%) until the next gain.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                mediaPlayer.volume = 1.0f
                resumePlayback()
            }
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> handleFocusLoss()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> mediaPlayer.volume = 0.1f
        }
    }

    /**
     * Intents must carry the action "action_cmd" and a "cmd_name" extra; unknown names fall
     * through. Focus is then requested after every command, including stop and pause, and a
     * refusal stops the service. START_NOT_STICKY keeps the system from recreating the service
     * after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Timber.i("onStartCommand")
        intent?.let { intent ->
            if (intent.action == "action_cmd") {
                when (intent.getStringExtra("cmd_name")) {
                    "cmd_stop_playback" -> {
                        stopPlayback(true)
                        if (!bound) {
                            Timber.i("Service is unbound and stop requested. Stopping service")
                            stopSelf()
                        }
                    }
                    "cmd_broadcast_status" -> {
                        broadcastStatus()
                    }
                    "cmd_start_play" -> {
                        EventBus.instance.post(PlaybackMetadata(null))
                        // The cast throws if the intent carries no station extra.
                        playStation(intent.getSerializableExtra("extra_radio_station") as RadioStation)
                    }
                    "cmd_toggle_playback" -> {
                        // The station may be absent. togglePlayback then passes null to
                        // playStation, which only takes the Wi-Fi lock.
                        togglePlayback(intent.getSerializableExtra("extra_radio_station") as RadioStation?)
                    }
                    "cmd_pause_playback" -> {
                        pausePlayback()
                    }
                }
            }
        }
        if (!requestAudioFocus()) {
            stopSelf()
        }
        return Service.START_NOT_STICKY
    }

    private fun registerNoisyReceiver() {
        val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        registerReceiver(noisyReceiver, filter)
    }

    /**
     * Unregistering throws IllegalArgumentException when the receiver is not registered, so the
     * error is caught and teardown continues. Playback is stopped, focus abandoned, the player
     * stopped, the session released and the Wi-Fi lock freed, in that order.
     */
    private fun releaseResources(hideNotification: Boolean) {
        try {
            unregisterReceiver(noisyReceiver)
        } catch (e: IllegalArgumentException) {
            Timber.i("Receiver not registered")
        }

        stopPlayback(hideNotification)
        abandonAudioFocus()
        mediaPlayer.stop()
        mediaSession.release()

        if (wifiLock.isHeld) {
            wifiLock.release()
        }
    }

    private fun requestAudioFocus(): Boolean {
        val focus = audioManager.requestAudioFocus(
            this,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        return focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * Returns true when the system grants the release; no caller reads the result.
     */
    private fun abandonAudioFocus() =
        AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this)

    // pauses without abandoning audio focus
    private fun handleFocusLoss() {
        // Focus is kept so that a later AUDIOFOCUS_GAIN still reaches onAudioFocusChange and
        // resumes playback.
        mediaPlayer.setPlayWhenReady(false)
        EventBus.instance.post(PlaybackIdle())
        updatePlaybackState()
    }

    /**
     * A player in an error state stays stuck there if only playWhenReady is set, so retry
     * re-prepares the last source instead.
     */
    fun resumePlayback() {
        if (mediaPlayer.playerError != null) {
            mediaPlayer.retry()
        } else {
            mediaPlayer.setPlayWhenReady(true)
        }
        updatePlaybackState()
    }

    /**
     * Unlike handleFocusLoss, this gives up focus, so a later gain from another app does not
     * resume playback on its own.
     */
    fun pausePlayback() {
        mediaPlayer.setPlayWhenReady(false)
        EventBus.instance.post(PlaybackIdle())
        updatePlaybackState()
        abandonAudioFocus()
    }

    /**
     * stop drops the prepared source, so a new playStation is needed to hear anything again.
     * PlaybackReset is posted whether or not the notification is hidden.
     */
    private fun stopPlayback(hideNotification: Boolean) {
        if (hideNotification) {
            mediaNotificationManager.stopNotification()
        }
        mediaPlayer.setPlayWhenReady(false)
        mediaPlayer.stop()
        EventBus.instance.post(PlaybackReset())
    }

    /**
     * Takes the Wi-Fi lock even for a null station, and a null station only clears currentStation.
     * Example: a URL ending "live.m3u8" or ".m3u" gets an HLS source, while "stream.mp3" gets a
     * progressive source with default extractors. With startPlay false the stream is prepared
     * paused and no PlaybackStationChanged is posted. Any exception posts PlaybackError and stops
     * playback with the notification hidden.
     */
    fun playStation(radioStation: RadioStation?, startPlay: Boolean = true) {
        acquireWifiLock()
        currentStation = radioStation
        radioStation?.let { station ->
            try {
                // Stops the previous stream before the new source is prepared.
                mediaPlayer.stop()
                val extractorsFactory = DefaultExtractorsFactory()

                val bandwidthMeter = DefaultBandwidthMeter()
                val defaultDataSourceFactory = DefaultDataSourceFactory(
                    applicationContext,
                    Util.getUserAgent(applicationContext, "com.allerex.lvradio"),
                    bandwidthMeter
                )
                if (station.streamUrl.endsWith(".m3u8") || station.streamUrl.endsWith(".m3u")) {
                    val source = HlsMediaSource.Factory(defaultDataSourceFactory)
                        .createMediaSource(Uri.parse(station.streamUrl))

                    mediaPlayer.prepare(source)
                } else {
                    val source = ProgressiveMediaSource.Factory(defaultDataSourceFactory, extractorsFactory)
                        .createMediaSource(Uri.parse(station.streamUrl))
                    mediaPlayer.prepare(source)
                }
                mediaPlayer.setPlayWhenReady(startPlay)
                // Activating the session lets media buttons and transport controls reach
                // mediaSessionCallback.
                mediaSession.isActive = true
                if (startPlay) {
                    EventBus.instance.post(PlaybackStationChanged(currentStation))
                }
                updatePlaybackState()
            } catch (e: Exception) {
                EventBus.instance.post(PlaybackError(currentStation))
                e.printStackTrace()
                stopPlayback(true)
            }
        }
    }

    private fun togglePlayback(radioStation: RadioStation?) {
        if (isPlaying) {
            stopForeground(true)
            stopSelf()
        } else {
            playStation(radioStation)
        }
    }

    private fun broadcastStatus() {
        if (hasStation() && isPlaying) {
            EventBus.instance.post(PlaybackStarted(currentStation))
        }
    }

    /**
     * The state is playing or paused, taken from isPlaying, with position 0 and speed 1. Metadata
     * built here has no subtitle, so an ICY title set by onMetadata is replaced until the next
     * metadata arrives.
     */
    private fun updatePlaybackState(error: String? = null) {
        val stateBuilder = PlaybackState.Builder().setActions(playbackActions)
        if (error != null) {
            stateBuilder.setErrorMessage(error)
            stateBuilder.setState(PlaybackState.STATE_ERROR, 0, 1f)
        }
        val state =
            if (isPlaying) PlaybackState.STATE_PLAYING else PlaybackState.STATE_PAUSED

        stateBuilder.setState(state, 0, 1f)
        mediaSession.setPlaybackState(stateBuilder.build())


        if (state == PlaybackState.STATE_PLAYING || state == PlaybackState.STATE_PAUSED) {
            val metadata = buildMetadata()
            mediaSession.setMetadata(metadata)
            mediaNotificationManager.updatePlayer()
        }
    }

    /**
     * Pause is offered only while playing. Play, previous, next and stop are offered in both
     * states.
     */
    private val playbackActions: Long
        get() =
            if (isPlaying) {
                PlaybackState.ACTION_PLAY or
                        PlaybackState.ACTION_PAUSE or
                        PlaybackState.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackState.ACTION_SKIP_TO_NEXT or
                        PlaybackState.ACTION_STOP
            } else {
                PlaybackState.ACTION_PLAY or
                        PlaybackState.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackState.ACTION_SKIP_TO_NEXT or
                        PlaybackState.ACTION_STOP
            }

    /**
     * Title comes from the station name and art URI from imageName; both are null when no station
     * is set. ARTIST is added only when a subtitle is given.
     */
    private fun buildMetadata(subtitle: String? = null): MediaMetadata {
        val builder = MediaMetadata.Builder()

        builder.putText(MediaMetadata.METADATA_KEY_TITLE, currentStation?.name)

        builder.putString(MediaMetadata.METADATA_KEY_ART_URI, currentStation?.imageName)
        subtitle?.let { builder.putString(MediaMetadata.METADATA_KEY_ARTIST, it) }
        return builder.build()
    }

    /**
     * Adaptive track selection is paired with a bandwidth meter. The service registers itself for
     * state and error callbacks and for ICY metadata.
     */
    private fun initPlayer() {
        val bandwidthMeter = DefaultBandwidthMeter()
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(applicationContext, trackSelectionFactory)

        mediaPlayer = SimpleExoPlayer.Builder(applicationContext).setTrackSelector(trackSelector)
            .setBandwidthMeter(bandwidthMeter).build()

        mediaPlayer.addListener(this)
        mediaPlayer.addMetadataOutput(this)
    }

    /**
     * The flags let the session receive media buttons and transport controls. Its session activity
     * opens MainActivity with request code 99, and FLAG_UPDATE_CURRENT reuses a matching pending
     * intent with updated extras.
     */
    private fun initMediaSession() {
        mediaSession = MediaSession(this, "MediaPlayerService")
        mediaSession.setCallback(mediaSessionCallback)
        mediaSession.setFlags(
            MediaSession.FLAG_HANDLES_MEDIA_BUTTONS or MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS
        )
        val mediaButtonIntent = Intent(applicationContext, MainActivity::class.java)
        val pendingIntent =
            PendingIntent.getActivity(
                applicationContext, 99 /*request code*/,
                mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        mediaSession.setSessionActivity(pendingIntent)
    }

    private fun hasStation() = currentStation != null

    /**
     * Wi-Fi locks are reference-counted by default, so each acquire needs its own release.
     * Acquiring only when the lock is not held keeps the count at one, and the single release in
     * releaseResources frees it.
     */
    private fun acquireWifiLock() {
        if (!wifiLock.isHeld) {
            try {
                wifiLock.acquire()
            } catch (e: UnsupportedOperationException) {
                Timber.e("Failed to aquire wifi%s", e.localizedMessage)
            }
        }
    }

    /**
     * Only the first entry is read, and only when it is an IcyInfo. Its title becomes both the posted event
     * and the ARTIST subtitle, next to the current station's title and art.
     */
    override fun onMetadata(metadata: Metadata) {
        if (metadata.length() > 0) {
            val entry = metadata.get(0)
            if (entry is IcyInfo) {
                Timber.i("Metadata title=${entry.title}")
                EventBus.instance.post(PlaybackMetadata(entry.title))

                mediaSession.setMetadata(buildMetadata(entry.title))
            }
        }
    }

    /**
     * These overrides only delegate to the listener's defaults.
     */
    override fun onSeekProcessed() {
        super.onSeekProcessed()
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, numSources: Int) {
        super.onTimelineChanged(timeline, manifest, numSources)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        super.onTracksChanged(trackGroups, trackSelections)
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        super.onRepeatModeChanged(repeatMode)
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // Only source and unexpected errors are logged, but every error posts PlaybackError.
        when (error.type) {
            ExoPlaybackException.TYPE_SOURCE -> Timber.e(
                "TYPE_SOURCE: %s",
                error.sourceException.message
            )
            ExoPlaybackException.TYPE_UNEXPECTED -> Timber.e(
                "TYPE_UNEXPECTED: %s",
                error.unexpectedException.message
            )
        }
        EventBus.instance.post(PlaybackError(currentStation))
    }

    /**
     * Buffering is posted whatever playWhenReady is. Idle, ended and ready-while-paused post
     * nothing.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when {
            playbackState == Player.STATE_BUFFERING ->
                EventBus.instance.post(PlaybackBuffering(currentStation))
            // Reaching the ready state while paused posts nothing, so PlaybackStarted means audio
            // is meant to be playing.
            playbackState == Player.STATE_READY && playWhenReady ->
                EventBus.instance.post(PlaybackStarted(currentStation))
        }
    }

    /**
     * Unplugging headphones pauses only a playing stream, and the pause also gives up audio focus.
     */
    private inner class AudioNoisyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                if (isPlaying) pausePlayback()
            }
        }
    }

    inner class LocalBinder : Binder()

    companion object {
        /**
         * Each helper builds an "action_cmd" intent whose cmd_name matches a branch in
         * onStartCommand, then starts the service as a foreground service.
         */
        fun sendStatusRequest(context: Context) {
            val startIntent = Intent(context, MediaPlayerService::class.java)
            startIntent.action = "action_cmd"
            startIntent.putExtra("cmd_name", "cmd_broadcast_status")
            ContextCompat.startForegroundService(context, startIntent)
        }

        /**
         * With a null context the intent is built but never sent.
         */
        fun sendStartPlay(context: Context?, radioStation: RadioStation) {
            val startIntent = Intent(context, MediaPlayerService::class.java)
            startIntent.action = "action_cmd"
            startIntent.putExtra("cmd_name", "cmd_start_play")
            startIntent.putExtra("extra_radio_station", radioStation)
            context?.let { ContextCompat.startForegroundService(it, startIntent) }
        }

        /**
         * The station extra is left out when null, which is the case handled by the cast to
         * RadioStation? in onStartCommand.
         */
        fun sendToggle(context: Context, station: RadioStation?) {
            val startIntent = Intent(context, MediaPlayerService::class.java)
            startIntent.action = "action_cmd"
            startIntent.putExtra("cmd_name", "cmd_toggle_playback")
            station?.let { startIntent.putExtra("extra_radio_station", it) }
            ContextCompat.startForegroundService(context, startIntent)
        }

        /**
         * Compares class names from ActivityManager's running-service list. On newer Android
         * versions that list holds only the caller's own services.
         */
        fun isServiceRunning(context: Context): Boolean {
            val manager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (MediaPlayerService::class.java.name == service.service.className) {
                    return true
                }
            }
            return false
        }
    }
}
