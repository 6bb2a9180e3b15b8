/*
 * Builds and posts the playback notification from the session's current metadata and the service's
 * playing flag, and owns the broadcast receiver that its buttons target. updatePlayer registers
 * the receiver on first use and refreshes the notification; stopNotification removes both. The
 * registered flag keeps registration and unregistration paired.
 */
package com.allerex.lvradio.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaMetadata
import android.media.session.MediaController
import android.os.Build
import com.allerex.lvradio.R
import com.allerex.lvradio.service.MediaPlayerService

/**
 * The media-style notification of the playing station. Its previous, play/pause and next actions
 * come back to the receiver here, which hands them to the session's transport controls. While
 * playing, the service runs in the foreground.
 */
class MediaNotificationManager(private val service: MediaPlayerService) {
    private val notificationManager =
        service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Prevents a second registration, and an unregister call for a receiver that was never
     * registered, which throws IllegalArgumentException.
     */
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A fresh controller for each broadcast acts on the session as it is now; unknown
            // actions are ignored.
            val controls = MediaController(service, service.sessionToken).transportControls
            when (intent.action) {
                ACTION_PREVIOUS -> controls.skipToPrevious()
                ACTION_NEXT -> controls.skipToNext()
                // The toggle follows the service's state when the button is tapped, not the icon
                // the notification showed.
                ACTION_PLAY_PAUSE -> if (service.isPlaying) controls.pause() else controls.play()
            }
        }
    }

    fun registerBroadcastReceiver() {
        if (registered) return
        val filter = IntentFilter().apply {
            addAction(ACTION_PREVIOUS)
            addAction(ACTION_PLAY_PAUSE)
            addAction(ACTION_NEXT)
        }
        service.registerReceiver(receiver, filter)
        registered = true
    }

    fun updatePlayer() {
        registerBroadcastReceiver()
        val controller = MediaController(service, service.sessionToken)
        val metadata = controller.metadata
        // Channels exist from Android O on; creating a channel again with the same id keeps the
        // existing one, so this can run on every update.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, service.getString(R.string.title_player), NotificationManager.IMPORTANCE_LOW)
            )
            Notification.Builder(service, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(service)
        }
        val playing = service.isPlaying
        @Suppress("DEPRECATION")
        val notification = builder
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(metadata?.getText(MediaMetadata.METADATA_KEY_TITLE))
            .setContentText(metadata?.getText(MediaMetadata.METADATA_KEY_ARTIST))
            .setContentIntent(controller.sessionActivity)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .addAction(R.drawable.button_previous, service.getString(R.string.previous), action(ACTION_PREVIOUS))
            .addAction(
                if (playing) R.drawable.vector_drawable_pause else R.drawable.vector_drawable_play,
                service.getString(R.string.play_pause), action(ACTION_PLAY_PAUSE)
            )
            .addAction(R.drawable.button_next, service.getString(R.string.next), action(ACTION_NEXT))
            .setStyle(Notification.MediaStyle().setMediaSession(service.sessionToken).setShowActionsInCompactView(0, 1, 2))
            .build()
        // While playing, the notification keeps the service in the foreground; when paused,
        // stopForeground(false) leaves the notification in place and notify posts the updated one
        // as an ordinary notification.
        if (playing) {
            service.startForeground(NOTIFICATION_ID, notification)
        } else {
            service.stopForeground(false)
            notificationManager.notify(NOTIFICATION_ID, notification)
        }
    }

    fun stopNotification() {
        // true removes the foreground notification; the cancel also covers a notification that was
        // posted with notify.
        service.stopForeground(true)
        notificationManager.cancel(NOTIFICATION_ID)
        if (registered) {
            service.unregisterReceiver(receiver)
            registered = false
        }
    }

    /**
     * The request code is the action's hashCode, so each of the three actions gets its own
     * PendingIntent, and FLAG_UPDATE_CURRENT reuses it across updates; setPackage restricts the
     * broadcast to this app.
     */
    private fun action(name: String) = PendingIntent.getBroadcast(
        service, name.hashCode(), Intent(name).setPackage(service.packageName),
        PendingIntent.FLAG_UPDATE_CURRENT
    )

    companion object {
        private const val CHANNEL_ID = "playback"
        // startForeground, notify and cancel all use this id, so they act on one notification.
        private const val NOTIFICATION_ID = 1
        const val ACTION_PREVIOUS = "com.allerex.lvradio.previous"
        const val ACTION_PLAY_PAUSE = "com.allerex.lvradio.play_pause"
        const val ACTION_NEXT = "com.allerex.lvradio.next"
    }
}
