package com.dorvetia.freeapp.music2017;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles the buttons of the notification that Activity_MainMusic.customSimpleNotification posts.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Activity_MainMusic.NOTIFY_PLAY.equals(action)) {
            Activity_MainMusic.mp.start();
            SongActivity.showPlayState(context);
        } else if (Activity_MainMusic.NOTIFY_PAUSE.equals(action)) {
            SongActivity.playPause(context);
        } else if (Activity_MainMusic.NOTIFY_NEXT.equals(action)) {
            SongActivity.playSong(context, Activity_MainMusic.PositionFinal + 1);
        } else if (Activity_MainMusic.NOTIFY_PREVIOUS.equals(action)) {
            SongActivity.playSong(context, Activity_MainMusic.PositionFinal - 1);
        } else if (Activity_MainMusic.NOTIFY_DELETE.equals(action)) {
            if (Activity_MainMusic.mp.isPlaying()) {
                Activity_MainMusic.mp.pause();
            }
            Activity_MainMusic.cancelNotification();
        }
    }
}
