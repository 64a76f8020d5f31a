package com.dorvetia.freeapp.music2017;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static com.dorvetia.freeapp.music2017.SecandPageTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private Activity_MainMusic songList;

    @Before
    public void openSongList() {
        // Each test is a new start of the app, but the app's statics outlive it in the host.
        SongActivity.callListenerStarted = false;
        songList = MainMusicTest.openSongList();
    }

    private SongActivity openSong(int row) {
        ListView list = (ListView) songList.findViewById(R.id.listview_music1);
        list.setSelection(row);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.rel_item).performClick();
        return Robolectric.buildActivity(SongActivity.class, nextStarted()).setup().get();
    }

    private static String name(int row) {
        return Activity_MainMusic.mProductList.get(row).getName();
    }

    /**
     * The notification as it shows: its song name, and whether its pause button shows pause.
     */
    private String notified() {
        View shown = nm.getActiveNotifications()[0].getNotification().contentView.apply(RuntimeEnvironment.getApplication(), null);
        int icon = shadowOf(((ImageView) shown.findViewById(R.id.btnPause)).getDrawable()).getCreatedFromResId();
        return ((TextView) shown.findViewById(R.id.textSongName)).getText() + (icon == R.drawable.puse ? " | pause" : " | play");
    }

    private static void send(String action) throws PendingIntent.CanceledException {
        PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, new Intent(action), PendingIntent.FLAG_NO_CREATE).send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openingARowStopsThePlayerBeforeAndPlaysThatSong() {
        MediaPlayer before = Activity_MainMusic.mp;
        SongActivity song = openSong(4);

        assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
        assertTrue(Activity_MainMusic.mp.isPlaying());
        assertEquals(4, Activity_MainMusic.PositionFinal);
        assertEquals(name(4), ((TextView) song.findViewById(R.id.songName)).getText().toString());
        assertEquals(name(4) + " | pause", notified());

        song.findViewById(R.id.PlayButtonBig).performClick();
        assertFalse(Activity_MainMusic.mp.isPlaying());
        assertEquals(R.drawable.play, shadowOf(Activity_MainMusic.PlayButtonBig.getDrawable()).getCreatedFromResId());
        assertEquals(name(4) + " | play", notified());
    }

    @Test
    public void nextAndPreviousWrapAroundTheList() {
        SongActivity song = openSong(39);
        song.findViewById(R.id.next).performClick();
        assertEquals(0, Activity_MainMusic.PositionFinal);
        assertEquals(name(0), ((TextView) song.findViewById(R.id.songName)).getText().toString());
        song.findViewById(R.id.previous).performClick();
        assertEquals(39, Activity_MainMusic.PositionFinal);
        assertTrue(Activity_MainMusic.mp.isPlaying());
    }

    @Test
    public void seekBarFollowsTheSongAndDraggingItSeeks() {
        openSong(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SeekBar seekBar = Activity_MainMusic.seekBar;
        assertEquals(185000, seekBar.getMax());
        assertEquals(Activity_MainMusic.mp.getCurrentPosition(), seekBar.getProgress(), 1000);
        assertTrue(seekBar.getProgress() >= 2000);

        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 60000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000, Activity_MainMusic.mp.getCurrentPosition());
    }

    @Test
    public void notificationButtonsPlayPauseSkipAndRemove() throws Exception {
        openSong(10);
        send(Activity_MainMusic.NOTIFY_PAUSE);
        assertFalse(Activity_MainMusic.mp.isPlaying());
        assertEquals(name(10) + " | play", notified());
        send(Activity_MainMusic.NOTIFY_PLAY);
        assertTrue(Activity_MainMusic.mp.isPlaying());
        send(Activity_MainMusic.NOTIFY_NEXT);
        assertEquals(name(11) + " | pause", notified());
        send(Activity_MainMusic.NOTIFY_PREVIOUS);
        assertEquals(10, Activity_MainMusic.PositionFinal);
        send(Activity_MainMusic.NOTIFY_DELETE);
        assertFalse(Activity_MainMusic.mp.isPlaying());
        assertEquals(0, nm.getActiveNotifications().length);
    }

    @Test
    public void aRingingCallPausesTheMusicAndItsEndResumesIt() {
        openSong(2);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "0");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Activity_MainMusic.mp.isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Activity_MainMusic.mp.isPlaying());
    }
}
