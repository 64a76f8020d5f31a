package com.dorvetia.freeapp.music2017;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import static com.dorvetia.freeapp.music2017.SecandPageTest.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMusicTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity_MainMusic activity;
    private ListView list;

    /**
     * Opens the song list as the second page's frame a1 does. The host has no decoder, so each
     * song is given a length of 3 min 5 s.
     */
    static Activity_MainMusic openSongList() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(185000, 0));
        Activity_secandPage page = Robolectric.buildActivity(Activity_secandPage.class).setup().get();
        page.findViewById(R.id.a1).performClick();
        Activity_MainMusic activity = Robolectric.buildActivity(Activity_MainMusic.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Before
    public void open() {
        activity = openSongList();
        list = (ListView) activity.findViewById(R.id.listview_music1);
    }

    private void chooseFromRowMenu(int row, int item) {
        list.getChildAt(row).findViewById(R.id.nav).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private void selectInDrawer(int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /**
     * The host draws no frames, so the drawer's slide is settled here as a drawn frame would do.
     */
    private DrawerLayout settledDrawer() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        return drawer;
    }

    private void assertRingtoneFileHoldsTheSongOfRow(int row) throws IOException {
        int song = ((Activity_musicListModal) list.getAdapter().getItem(row)).getsong();
        File copied = new File(Environment.getExternalStorageDirectory(), "PriyankaChopra/song.mp3");
        assertArrayEquals(app.getResources().openRawResource(song).readAllBytes(), Files.readAllBytes(copied.toPath()));
    }

    private static String sharedText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void listsFortySongsWithTheirDurationsAndPostsTheNotification() {
        assertEquals(40, list.getAdapter().getCount());
        View row = list.getChildAt(1);
        assertEquals("الحرامي النشال - الوليد مقداد", ((TextView) row.findViewById(R.id.titlemusic)).getText().toString());
        assertEquals(" 03:05", ((TextView) row.findViewById(R.id.timemusic)).getText().toString());
        assertEquals(R.drawable.a1, shadowOf(((ImageView) row.findViewById(R.id.ImageViewList)).getDrawable()).getCreatedFromResId());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void tapOnARowOpensSongActivityForThatRow() {
        list.getChildAt(2).findViewById(R.id.rel_item).performClick();
        Intent started = nextStarted();
        assertEquals(SongActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("pos", -1));
    }

    @Test
    public void setAsRingtoneWithStoragePermissionCopiesRegistersAndSetsTheSong() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The host's media store follows scoped storage, which refuses the _data path that this
        // app (target SDK 25) writes; the host's plain resolver takes its calls as a legacy one does.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        Activity_MainMusic.PositionFinal = 3;
        chooseFromRowMenu(0, R.id.addtoque);

        assertRingtoneFileHoldsTheSongOfRow(0);
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
        assertEquals("تم تعيين النغمة", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsRingtoneWithoutPermissionAsksForItAndSetsNothing() throws IOException {
        selectInDrawer(R.id.nav_camera);
        shadowOf(Looper.getMainLooper()).idle();
        Activity_MainMusic.PositionFinal = 3;
        chooseFromRowMenu(0, R.id.addtoque);

        assertRingtoneFileHoldsTheSongOfRow(0);
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareFromRowMenuSendsTheSongNameAndStoreLink() {
        chooseFromRowMenu(1, R.id.playnext);
        String text = sharedText(nextStarted());
        assertTrue(text.contains("الحرامي النشال - الوليد مقداد"));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.dorvetia.freeapp.music2017"));
    }

    @Test
    public void drawerOpensAndItsItemsNavigate() {
        activity.findViewById(R.id.menuButton).performClick();
        assertTrue(settledDrawer().isDrawerOpen(GravityCompat.START));

        selectInDrawer(R.id.nav_slideshow);
        assertEquals(Activity_MoreApp.class.getName(), nextStarted().getComponent().getClassName());
        selectInDrawer(R.id.nav_manage);
        assertEquals(Activity_AboutUs.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.menuButton11).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=DemoApp", nextStarted().getDataString());
    }

    @Test
    public void aboutUsFromTheDrawerShowsATextAboutTheApp() {
        selectInDrawer(R.id.nav_manage);
        Activity_AboutUs about = Robolectric.buildActivity(Activity_AboutUs.class, nextStarted()).setup().get();
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.about_us), text.getText().toString());
    }

    @Test
    public void likedSongsAreListedOnceInTheirColumnOrderAndAllSongsComeBack() {
        Activity_MainMusic.PositionFinal = 5;
        activity.findViewById(R.id.like).performClick();
        activity.findViewById(R.id.like).performClick();
        selectInDrawer(R.id.nav_gallery);

        assertEquals(1, Activity_MainMusic.mProductList.size());
        Activity_musicListModal liked = Activity_MainMusic.mProductList.get(0);
        assertEquals(5, liked.getId());
        assertEquals("الفيل الطيوب - طيور بيبي", liked.getName());
        assertEquals(R.raw.a6, liked.getsong());
        assertEquals("03:05", liked.gettime());
        assertEquals(R.drawable.a1, liked.getImage());
        assertEquals(1, list.getAdapter().getCount());
        // The song chosen before is past the end of the shorter list now shown: nothing is shared or liked.
        activity.findViewById(R.id.share).performClick();
        assertNull(nextStarted());
        activity.findViewById(R.id.like).performClick();

        selectInDrawer(R.id.nav_camera);
        assertEquals(40, list.getAdapter().getCount());
    }

    @Test
    public void shareViewAndGoToSongUseTheCurrentSong() {
        Activity_MainMusic.PositionFinal = 4;
        activity.findViewById(R.id.share).performClick();
        assertTrue(sharedText(nextStarted()).contains("ألف با بوباية - جوان وليليان"));

        activity.goToSong(7);
        Intent started = nextStarted();
        assertEquals(SongActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("pos", -1));
    }

    @Test
    public void backClosesTheDrawerThenGoesHomeWhilePlayingElseLeaves() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertFalse(settledDrawer().isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        Activity_MainMusic.mp.start();
        activity.onBackPressed();
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());

        Activity_MainMusic.mp.pause();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
