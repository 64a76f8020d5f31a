package com.dorvetia.freeapp.music2017;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Plays one song of Activity_MainMusic.mProductList with the shared player Activity_MainMusic.mp.
 */
public class SongActivity extends AppCompatActivity {

    TextView songNameView;
    /**
     * onCallStop registers one more listener on every call, so it is started only once.
     */
    static boolean callListenerStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song);
        songNameView = (TextView) findViewById(R.id.songName);
        Activity_MainMusic.PlayButtonBig = (ImageView) findViewById(R.id.PlayButtonBig);
        Activity_MainMusic.PlayButtonBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPause(SongActivity.this);
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSong(SongActivity.this, Activity_MainMusic.PositionFinal + 1);
                songNameView.setText(Activity_MainMusic.songName);
            }
        });
        findViewById(R.id.previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSong(SongActivity.this, Activity_MainMusic.PositionFinal - 1);
                songNameView.setText(Activity_MainMusic.songName);
            }
        });
        playSong(this, getIntent().getIntExtra("pos", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The notification's buttons may have changed the song while this screen was hidden.
        songNameView.setText(Activity_MainMusic.songName);
    }

    /**
     * Stops and releases the player that was playing and plays the song at position, which wraps
     * at both ends of the list. NotificationReceiver's next and previous come here too.
     */
    static void playSong(Context context, int position) {
        List<Activity_musicListModal> list = Activity_MainMusic.mProductList;
        position = (position + list.size()) % list.size();
        Activity_MainMusic.PositionFinal = position;
        if (Activity_MainMusic.mp != null) {
            Activity_MainMusic.mp.stop();
            Activity_MainMusic.mp.release();
        }
        Activity_MainMusic.mp = MediaPlayer.create(context.getApplicationContext(), list.get(position).getsong());
        Activity_MainMusic.mp.start();
        if (!callListenerStarted) {
            callListenerStarted = true;
            Activity_MainMusic.onCallStop();
        }
        Activity_MainMusic.songName = list.get(position).getName();
        Activity_MainMusic.albumName = context.getString(R.string.app_name);
        showPlayState(context);
    }

    /**
     * Pauses the song playing, or resumes the one paused.
     */
    static void playPause(Context context) {
        if (Activity_MainMusic.mp.isPlaying()) {
            Activity_MainMusic.mp.pause();
        } else {
            Activity_MainMusic.mp.start();
        }
        showPlayState(context);
    }

    /**
     * Shows the player's state on the big button, when the player screen has been opened, and in
     * the notification.
     */
    static void showPlayState(Context context) {
        if (Activity_MainMusic.PlayButtonBig != null) {
            Activity_MainMusic.PlayButtonBig.setImageResource(Activity_MainMusic.mp.isPlaying() ? R.drawable.puse : R.drawable.play);
        }
        Activity_MainMusic.customSimpleNotification(context.getApplicationContext());
    }
}
