package com.dorvetia.freeapp.music2017;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecandPageTest {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.dorvetia.freeapp.music2017";
    private Activity_secandPage page;

    @Before
    public void openSecondPage() {
        page = Robolectric.buildActivity(Activity_secandPage.class).setup().get();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void frameA1OpensTheSongListAndItsButtonLeavesTheTapToIt() {
        assertFalse(page.findViewById(R.id.button1).isClickable());
        page.findViewById(R.id.a1).performClick();
        assertEquals(Activity_MainMusic.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void frameA2OpensTheStorePage() {
        page.findViewById(R.id.a2).performClick();
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(STORE_PAGE, started.getDataString());
    }

    @Test
    public void frameA3OpensMoreAppsWhoseRowsOpenTheirLinks() {
        page.findViewById(R.id.a3).performClick();
        Intent started = nextStarted();
        assertEquals(Activity_MoreApp.class.getName(), started.getComponent().getClassName());

        Activity_MoreApp moreApp = Robolectric.buildActivity(Activity_MoreApp.class, started).setup().get();
        ListView list = (ListView) ((ViewGroup) moreApp.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(page.getString(R.string.app_name), ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(android.R.id.icon)).getDrawable());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(STORE_PAGE, nextStarted().getDataString());
    }

    @Test
    public void frameA4SharesTheAppNameAndPackage() {
        page.findViewById(R.id.a4).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(page.getString(R.string.app_name)));
        assertTrue(text.contains("com.dorvetia.freeapp.music2017"));
    }

    @Test
    public void backAsksToLeaveNoStaysYesLeaves() {
        page.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(page.isFinishing());

        page.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
