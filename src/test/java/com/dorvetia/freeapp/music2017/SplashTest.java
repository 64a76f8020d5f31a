package com.dorvetia.freeapp.music2017;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("music", Context.MODE_PRIVATE);

    @Test
    public void splashSeedsMusicIdAndOpensSecondPageAfterFiveSeconds() {
        Activity_splach_secreen splash = Robolectric.buildActivity(Activity_splach_secreen.class).setup().get();
        assertEquals("1", pref.getString("musicid", null));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Activity_secandPage.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashKeepsAStoredMusicId() {
        pref.edit().putString("musicid", "7").commit();
        Robolectric.buildActivity(Activity_splach_secreen.class).setup();
        assertEquals("7", pref.getString("musicid", null));
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() {
        ActivityController<Activity_splach_secreen> splash = Robolectric.buildActivity(Activity_splach_secreen.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
