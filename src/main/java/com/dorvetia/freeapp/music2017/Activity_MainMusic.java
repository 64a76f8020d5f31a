/*
 * Runs the main screen of a song player. onCreate builds a fixed catalog from parallel lists of
 * names, images and raw audio resources, measures each track's length with a MediaPlayer to fill
 * in its mm:ss text, and shows the result through a list adapter. The drawer swaps the shown list
 * between the full catalog and the liked songs read back from the database. Static fields hold the
 * player, the shown list, the current position and this Activity as context, so the static helpers
 * here work only after onCreate has set them. A custom notification shows song and album text and
 * sends a broadcast action from each of its buttons.
 */
package com.dorvetia.freeapp.music2017;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class Activity_MainMusic extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private AdView mAdView1;
    View first, secand, con;
    Intent intent;
    TextView title;

    public static ImageView PlayButtonBig, PlayButtonsmall;
    ImageView menuButton, moreAppsButton;
    static Context context;
    public static ImageView LikeButton;
    public static boolean runNextThread = false;
    public static SeekBar seekBar;
    List<Integer> song;
    static ListView lvProduct;
    public static Activity_musicListAdabter adapter;
    public static Resources mResources;
    /**
     * AllSong is the full catalog, filled once in onCreate. The shown list is rebuilt from it when
     * the full list is chosen again in the drawer.
     */
    private List<Activity_musicListModal> AllSong, LikeSong;
    /**
     * This is the list the screen shows and the one PositionFinal indexes. It is cleared and
     * refilled in place when the drawer switches lists.
     */
    static List<Activity_musicListModal> mProductList;
    static Activity_DataBase activityDataBase;
    static DrawerLayout drawer;
    public static boolean random = false;
    /**
     * Index into mProductList of the song that the like and share actions act on. It starts at 0.
     */
    public static int PositionFinal = 0;
    static NotificationManager nm;

    static Notification notification;

    static RemoteViews simpleView;

    /**
     * Holds the view that setListeners last wired, so the notification's buttons can be reached
     * after it is built.
     */
    public static RemoteViews notificationView;
    static String songName = "";
    static String albumName = "";
    /**
     * These are the broadcast actions sent by the notification's buttons. setListeners wraps each
     * of them in a PendingIntent.
     */
    public static final String NOTIFY_PREVIOUS = "com.tutorialsface.notificationdemo.previous";
    public static final String NOTIFY_DELETE = "com.tutorialsface.notificationdemo.delete";
    public static final String NOTIFY_PAUSE = "com.tutorialsface.notificationdemo.pause";
    public static final String NOTIFY_NEXT = "com.tutorialsface.notificationdemo.next";
    public static final String NOTIFY_PLAY = "com.tutorialsface.notificationdemo.play";
    /**
     * The one player shared by the seek bar, the notification, back handling and the call
     * listener. Most of these use it without a null check.
     */
    static MediaPlayer mp;
    /**
     * Set to 1 while playback is paused because a call is ringing, and 0 otherwise. onCallStop
     * uses it to resume only what it paused itself.
     */
    static int callStop = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_music);
        // createFromAsset throws if the font file is missing from the assets.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/NotoKufiArabic-Bold.ttf");
        title = (TextView) findViewById(R.id.title);
        title.setTypeface(tf);
        intent = new Intent(Activity_MainMusic.this, SongActivity.class);
        String interstitialId = getResources().getString(R.string.interstitial_full);
        interstitialId = interstitialId.replace("-", "");
        interstitialId.substring(interstitialId.length() - 3);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Kept for CopyRAWtoSDCard, which is static and reads raw resources through it.
        mResources = this.getResources();

        menuButton = (ImageView) findViewById(R.id.menuButton);
        moreAppsButton = (ImageView) findViewById(R.id.menuButton11);

        // Static helpers such as cancelNotification, requestWriteSettings, onCallStop and the
        // permission checks all use this Activity as their context, so they must not run before
        // onCreate.
        context = this;
        LayoutInflater inflater = getLayoutInflater();
        first = inflater.inflate(R.layout.first_page, null);
        secand = inflater.inflate(R.layout.secand_page, null);
        con = inflater.inflate(R.layout.content_main_music, null);
        activityDataBase = new Activity_DataBase(this);
        LikeButton = (ImageView) findViewById(R.id.like);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        LikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in share(), a position past the end of the list now shown likes nothing.
                if (PositionFinal < mProductList.size()) {
                    activityDataBase.addLike(mProductList.get(PositionFinal));
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user seek the player. The setProgress calls from the
                // one-second updater below also reach this method, with fromUser false, and
                // seeking on them would move playback to where it already is on every tick.
                if (fromUser) {
                    mp.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Every second this screen's seek bar shows how far the song playing has come. A view runs
        // what it posts only while it is on screen, so this stops with the screen.
        final SeekBar shownSeekBar = seekBar;
        shownSeekBar.post(new Runnable() {
            @Override
            public void run() {
                if (mp != null) {
                    // The max is set on every tick, not once, because mp may be a different song
                    // by then. Both values are in milliseconds, the unit that seekTo takes.
                    shownSeekBar.setMax(mp.getDuration());
                    shownSeekBar.setProgress(mp.getCurrentPosition());
                }
                // The runnable posts itself again, so the loop ends only when the view leaves the
                // screen.
                shownSeekBar.postDelayed(this, 1000);
            }
        });

        AllSong = new ArrayList<Activity_musicListModal>();
        LikeSong = new ArrayList<Activity_musicListModal>();
        // name, image and song are parallel lists: entry i of each makes song i. A song added to
        // one list needs entries at the same place in the other two.
        List<String> name = new ArrayList<String>();
        name.add("اغنية حميدو ");
        name.add("الحرامي النشال - الوليد مقداد");
        name.add("الدغري - زينب المكحل ");
        name.add("إلعب إلعب - المقاديد ");
        name.add("ألف با بوباية - جوان وليليان");
        name.add("الفيل الطيوب - طيور بيبي");
        name.add("المرتشي - براء العويد ");
        name.add("ألوان - طيور بيبي");
        name.add("أمي - مراد شريف ");
        name.add("أنا الأول - مؤمن الجناني ");
        name.add("أنا جاد أنا اياد - جاد وإياد مقداد ");

        name.add("أهلا رمضان- 2017");
        name.add("بنت صغيرة - أمينة كرم ");
        name.add("بنحيي (زينب مكحل) كنز 4 ");
        name.add("تي تي - جنى مقداد ");
        name.add("ثياب المدرسة - جاد وإياد مقداد ");
        name.add("جننتوني - جنى مقداد ");
        name.add("حديقة الحيوان - ابراهيم وليليان وجوان ");
        name.add("ركب الموج - براء العويد ");
        name.add("ست الكل (زينب مكحل) ");
        name.add("شاور شاور - جاد واياد مقداد ");
        name.add("شوفوا عصومي - المعتصم بالله مقداد ");


        name.add("شيل الهم (زينب مكحل) ");
        name.add("صبح صبح - مؤمن الجناني ");
        name.add("صلاة الاستخارة - أمينة كرم ");
        name.add("طه نور الدنيا - أمينة كرم ");
        name.add("عالسوق - جاد واياد مقداد ");
        name.add("علي الصوت - باسل العدوان ");
        name.add("عندما كنا صغارا ");
        name.add("قلبي ينادي - أمينة كرم  ");
        name.add("قمر سيدنا النبي - مؤمن الجناني ");
        name.add("قمرة - جنى مقداد ");
        name.add("كل ما يطل العيد - أمينة كرم ");
        name.add("ليلى والذئب - طيور بيبي");
        name.add("مع القرآن - أمينة كرم ");
        name.add("مليون مبروك - شهاب الشعراني ");
        name.add("نلعب سوا - جاد وإياد مقداد ");
        name.add("نيو لوك - جنى وأمينة ");
        name.add("هيلا يا رمانة - براء العويد ");
        name.add("يا دكتور - جنى مقداد ");
        name.add("يا شهر الخير - أمينة كرم ");
        List<Integer> image = new ArrayList<Integer>();
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);
        image.add(R.drawable.a1);


         song = new ArrayList<Integer>();
        song.add(R.raw.a1);
        song.add(R.raw.a2);
        song.add(R.raw.a3);
        song.add(R.raw.a4);
        song.add(R.raw.a5);
        song.add(R.raw.a6);
        song.add(R.raw.a7);
        song.add(R.raw.a8);
        song.add(R.raw.a9);
        song.add(R.raw.a10);
        song.add(R.raw.b1);
        song.add(R.raw.b2);
        song.add(R.raw.b3);
        song.add(R.raw.b4);
        song.add(R.raw.b5);
        song.add(R.raw.b6);
        song.add(R.raw.b7);
        song.add(R.raw.b8);
        song.add(R.raw.b9);
        song.add(R.raw.b10);
        song.add(R.raw.s1);
        song.add(R.raw.s2);
        song.add(R.raw.s3);
        song.add(R.raw.s4);
        song.add(R.raw.s5);
        song.add(R.raw.s6);
        song.add(R.raw.s7);
        song.add(R.raw.s8);
        song.add(R.raw.s9);
        song.add(R.raw.s10);
        song.add(R.raw.d1);
        song.add(R.raw.d2);
        song.add(R.raw.d3);
        song.add(R.raw.d4);
        song.add(R.raw.d5);
        song.add(R.raw.d6);
        song.add(R.raw.d7);
        song.add(R.raw.d8);
        song.add(R.raw.d9);
        song.add(R.raw.d10);

        lvProduct = (ListView) findViewById(R.id.listview_music1);
        // The loop runs once per raw song, 40 times, so name and image must hold at least that
        // many entries. The index i becomes the song's id, and "00" holds the time's place until
        // the duration loop below sets the real value.
        for (int i = 0; i < song.size(); i++) {
            AllSong.add(new Activity_musicListModal(i, name.get(i), image.get(i), "00", song.get(i)));
        }
        // A copy, so clearing and refilling the shown list on a drawer switch leaves AllSong
        // whole.
        mProductList = new ArrayList<>(AllSong);
        for (int i = 0; i < mProductList.size(); i++) {
            // mp is reassigned on every pass, after the player of the pass before is released, so
            // after the loop it holds the player for the last song. customSimpleNotification and
            // onBackPressed call mp.isPlaying() and depend on it being non-null. If
            // MediaPlayer.create fails it returns null and getDuration throws.
            if (i > 0) {
                mp.release();
            }
            mp = MediaPlayer.create(getApplicationContext(), mProductList.get(i).getsong());
            // The duration in milliseconds is read as a time after the epoch and formatted in UTC,
            // so no local offset is added. For example, 185000 ms gives 00:03:05 UTC and the text
            // "03:05". The pattern has no hour field, so minutes count only within the hour:
            // 3700000 ms reads "01:40".
            Date date = new Date(mp.getDuration());
            DateFormat formatter = new SimpleDateFormat("mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateFormatted = formatter.format(date);
            mProductList.get(i).settime(dateFormatted);
        }
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar icon to the drawer. syncState sets the icon to match
        // whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed app handles ACTION_VIEW for this link, startActivity throws
                // ActivityNotFoundException.
                Intent browse = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=DemoApp"));
                startActivity(browse);
            }
        });
        // The adapter gets this Activity, not the application context, and the same list object
        // that the screen shows.
        adapter = new Activity_musicListAdabter(this, mProductList);
        lvProduct.setAdapter(adapter);

        mAdView1 = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest);
        // When the INTERNET check reports granted, this asks for INTERNET and ACCESS_NETWORK_STATE
        // under request code 101. onRequestPermissionsResult handles that code.
        if (checkIfAlreadyhaveInternetPermission()) {

            int REQUEST_CODE_ASK_PERMISSIONS = 101;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}, REQUEST_CODE_ASK_PERMISSIONS);

        }

        // The notification is posted at startup, after the duration loop, so mp is the last song's
        // player: created but not started. isPlaying is therefore false, and the notification
        // shows the play icon.
        customSimpleNotification(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // While music plays, back sends the user to the home screen instead of finishing this
            // Activity, so the Activity and its player stay alive. When nothing plays, back takes
            // its default action.
            if (mp.isPlaying()) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_music, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action. Returning true stops any further handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Restores the full catalog into the same list object, then gives the list view a fresh
        // adapter over it.
        if (id == R.id.nav_camera) {
            mProductList.clear();
            for (int i = 0; i < AllSong.size(); i++)
                mProductList.add(AllSong.get(i));
            // The static adapter is replaced, so other code that reads Activity_MainMusic.adapter
            // sees the list now shown. It gets this activity, as in onCreate, since its row menu
            // asks for permissions through it.
            adapter = new Activity_musicListAdabter(this, mProductList);
            lvProduct.setAdapter(adapter);
        } else if (id == R.id.nav_gallery) {
            mProductList.clear();
            // Liked rows are read as strings by column: 0 is the id, 1 the name, 2 the audio
            // resource, 3 the time text and 4 the image resource. Integer.parseInt throws
            // NumberFormatException if a numeric column holds anything else. The constructor takes
            // the image before the time and the song, so the column order and the argument order
            // differ.
            Cursor likedSongs = activityDataBase.allDataLike();
            while (likedSongs.moveToNext()) {
                int songId = Integer.parseInt(likedSongs.getString(0));
                String Name = likedSongs.getString(1);
                int song = Integer.parseInt(likedSongs.getString(2));
                String time = likedSongs.getString(3);
                int image = Integer.parseInt(likedSongs.getString(4));
                mProductList.add(new Activity_musicListModal(songId, Name, image, time, song));
            }
            // An empty result leaves the shown list empty, and the list view then shows no rows.
            likedSongs.close();

            adapter = new Activity_musicListAdabter(this, mProductList);
            lvProduct.setAdapter(adapter);
        } else if (id == R.id.nav_slideshow) {
            // These two items open other screens and leave the shown list as it is.
            Intent i = new Intent(getBaseContext(), Activity_MoreApp.class);
            startActivity(i);
        } else if (id == R.id.nav_manage) {
            Intent i = new Intent(getBaseContext(), Activity_AboutUs.class);
            startActivity(i);
        }

        // Every item closes the drawer, and returning true marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds and posts the custom notification. It reads mp, songName and albumName, so mp must be
     * set before it runs. Posting under id 1 each time replaces the earlier notification instead
     * of adding a new one.
     */
    public static void customSimpleNotification(Context context) {

        simpleView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);

        Intent notificationIntent = new Intent(context, Activity_MainMusic.class);
        // CLEAR_TOP together with SINGLE_TOP brings back a running instance of this Activity and
        // delivers the intent to it, rather than stacking a new copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent intent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);

        notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle("Custom Big View")
                .setContentIntent(intent).build();
        // AUTO_CANCEL removes the notification when its body is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notification.contentView = simpleView;
        notification.contentView.setTextViewText(R.id.textSongName, songName);
        notification.contentView.setTextViewText(R.id.textAlbumName, albumName);
        // The button shows the pause image while the player is playing and the play image while it
        // is not.
        if (mp.isPlaying()) {
            notification.contentView.setImageViewResource(R.id.btnPause, R.drawable.puse);
        } else {
            notification.contentView.setImageViewResource(R.id.btnPause, R.drawable.play);
        }
        setListeners(simpleView, context);
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(1, notification);
    }

    /**
     * Gives each notification button its own broadcast. All of them use request code 0, yet the
     * PendingIntents stay distinct because their intents differ in action. FLAG_UPDATE_CURRENT
     * makes a repeat call update the existing PendingIntent rather than create another.
     */
    private static void setListeners(RemoteViews view, Context context) {
        Intent previous = new Intent(Activity_MainMusic.NOTIFY_PREVIOUS);
        Intent delete = new Intent(Activity_MainMusic.NOTIFY_DELETE);
        Intent pause = new Intent(Activity_MainMusic.NOTIFY_PAUSE);
        Intent next = new Intent(Activity_MainMusic.NOTIFY_NEXT);
        Intent play = new Intent(Activity_MainMusic.NOTIFY_PLAY);

        PendingIntent pPrevious = PendingIntent.getBroadcast(context, 0, previous,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The previous action is bound to the song name text, so tapping the title sends it.
        view.setOnClickPendingIntent(R.id.textSongName, pPrevious);

        PendingIntent pDelete = PendingIntent.getBroadcast(context, 0, delete,
                PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnDelete, pDelete);


        PendingIntent pPause = PendingIntent.getBroadcast(context, 0, pause,
                PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnPause, pPause);
        notificationView=view;


        PendingIntent pNext = PendingIntent.getBroadcast(context, 0, next,
                PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnNext, pNext);

        PendingIntent pPlay = PendingIntent.getBroadcast(context, 0, play,
                PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(R.id.btnPlay, pPlay);


    }

    /**
     * Copies the resource in 1024-byte chunks. read() returns -1 at the end, which ends the loop.
     * Any existing file at path is overwritten. Needs mResources, which is set in onCreate.
     */
    static void CopyRAWtoSDCard(int id, String path) throws IOException {
        InputStream in = mResources.openRawResource(id);
        FileOutputStream out = null;
        byte[] buff = new byte[1024];
        int read = 0;
        // If the FileOutputStream constructor throws, out stays null, and only the input is closed
        // in the finally block.
        try {
            out = new FileOutputStream(path);
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * cancelAll removes every notification this app has posted, not only id 1. The context must
     * already have been set by onCreate.
     */
    public static void cancelNotification() {
        NotificationManager notifManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifManager.cancelAll();
    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is granted.
     */
    static boolean checkIfAlreadyhaveStoragePermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when INTERNET is granted.
     */
    static boolean checkIfAlreadyhaveInternetPermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 101, sent from onCreate, is handled. grantResults[0] is the
            // INTERNET result, and the second result is not looked at.
            case 101: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("TAG", "@@@ PERMISSIONS grant");
                } else {
                    Log.d("TAG", "@@@ PERMISSIONS Denied");
                    // On a denial, and only when storage permission is held, on API level M and
                    // later with no write-settings grant, this opens the system screen for that
                    // grant under request code 200.
                    if (checkIfAlreadyhaveStoragePermission()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.System.canWrite(getApplicationContext())) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                        Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, 200);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * On API level M and later, opens the system screen where the user can let this app change
     * system settings, unless that is already allowed. Earlier levels need no such grant, so the
     * method does nothing there. The screen is started from the static context, which is this
     * Activity.
     */
    public static void requestWriteSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }
        }
    }


    /**
     * Each call registers another call-state listener. The listener pauses the shared player while
     * a call rings and resumes it when the line is idle again. An answered call (off-hook) is not
     * handled, so the music stays paused until the call ends.
     */
    public static void onCallStop() {
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    //Incoming call: Pause music
                    if (mp.isPlaying()) {
                        mp.pause();
                        callStop = 1;
                    }
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    //Not in call: Play music
                    if (callStop == 1) {
                        mp.start();
                        callStop = 0;
                    }

                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        TelephonyManager mgr = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
        // The listener is registered only when a TelephonyManager is returned.
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Opens SongActivity and passes i as its position.
     */
    public void goToSong(final int i) {
        final Intent intentnotify = new Intent(Activity_MainMusic.this, SongActivity.class);
        // The index is passed under the key "pos", which SongActivity reads.
        intentnotify.putExtra("pos", i);
        startActivity(intentnotify);
    }

    /**
     * Shares the name of the song at PositionFinal as plain text through the system chooser, which
     * lists the apps that accept ACTION_SEND.
     */
    public void share(View view) {
        Intent sendIntent = new Intent();

        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // PositionFinal indexes the list currently shown. After switching to the liked list, which
        // may be shorter, an old position can be past its end, and there is no song to share.
        if (PositionFinal >= mProductList.size()) {
            return;
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, "اهديك اغنية "
                + mProductList.get(PositionFinal).getName() +
                "للاستماع يمكنك تنزيل التطبيق من المتجر رابط التطبيق" +
                "رابط التطبيق");
        // createChooser shows the picker every time, even if the user has set a default app.
        startActivity(Intent.createChooser(sendIntent, "Share via"));

    }
}
