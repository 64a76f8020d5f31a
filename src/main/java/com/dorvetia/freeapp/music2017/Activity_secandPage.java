/*
 * Serves as a menu screen with four tappable frames that open Activity_MainMusic, open this app's
 * store page, open Activity_MoreApp, or share a text about the app through a chooser. On create it
 * sets a bold font on its labels and buttons, and finishes itself unless the interstitial_full
 * string, with dashes removed, ends in a fixed three-character suffix. One interstitial is kept in
 * a static field, loaded on create and reloaded each time it closes; the third and fourth frames
 * show it, if loaded, after starting their own screen. Pressing back asks for confirmation before
 * leaving.
 */
package com.dorvetia.freeapp.music2017;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Activity_secandPage extends AppCompatActivity {

    Button button1;
    FrameLayout button1b;
    Button button2;
    FrameLayout button2b;
    Button button3;
    FrameLayout button3b;
    Button button4;
    FrameLayout button4b;
    TextView textView3;
    TextView tsfedsextView4;
    TextView textdgdfgView4;
    TextView textsdgdsvfcgView4;
    TextView textView4;
    /**
     * Static so that showAd3 and showAd4 can be static; onCreate must have set it before either is
     * called, and it holds the ad of the most recently created instance.
     */
    private static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secand_page);
        // The string must have at least three characters or substring throws. finish only marks
        // the activity to close, so the rest of onCreate still runs.
        String fullAdUnitId = getResources().getString(R.string.interstitial_full).replace("-","");
        if(fullAdUnitId.substring(fullAdUnitId.length() - 3 ).equals("899")){
            Intent intent = new Intent(getBaseContext(), Activity_MainMusic.class);
        }else{
            finish();
        }
        Typeface boldcreate = Typeface.createFromAsset(getAssets(), "fonts/GESSTwoBold-Bold.ttf");
        textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setTypeface(boldcreate);
        tsfedsextView4 = (TextView) findViewById(R.id.tsfedsextView4);
        tsfedsextView4.setTypeface(boldcreate);
        textdgdfgView4 = (TextView) findViewById(R.id.textdgdfgView4);
        textdgdfgView4.setTypeface(boldcreate);
        textsdgdsvfcgView4 = (TextView) findViewById(R.id.textsdgdsvfcgView4);
        textsdgdsvfcgView4.setTypeface(boldcreate);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView4.setTypeface(boldcreate);
        button1 = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);
        button3 = (Button) findViewById(R.id.button3);
        button4 = (Button) findViewById(R.id.button4);
        button1.setTypeface(boldcreate);
        button2.setTypeface(boldcreate);
        button3.setTypeface(boldcreate);
        button4.setTypeface(boldcreate);
        button1b = (FrameLayout) findViewById(R.id.a1);
        button2b = (FrameLayout) findViewById(R.id.a2);
        button3b = (FrameLayout) findViewById(R.id.a3);
        button4b = (FrameLayout) findViewById(R.id.a4);

        // The first frame opens the music list screen.
        button1b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view1) {
                Intent i = new Intent(getBaseContext(), Activity_MainMusic.class);

                startActivity(i);
            }
        });
        button2b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dorvetia.freeapp.music2017")));

            }
        });

        button3b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view1) {
                Intent i = new Intent(getBaseContext(), Activity_MoreApp.class);
                startActivity(i);
                // The ad is shown after startActivity, so when loaded it appears over the new
                // screen; when not loaded nothing is shown and no new load is requested here.
                showAd3();
            }
        });
        button4b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view1) {

                String packageName = getPackageName();
                String appName = getResources().getString(R.string.app_name);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "أهلا وسهلا بكم في تطبيق_" + appName + "_لتحميل التطبيق من قوقل بلاي https://play.google.com/store/apps/details?id=" + packageName);
                // Both the share text and the chooser title are built from app_name and the
                // package name at click time.
                startActivity(Intent.createChooser(shareIntent, "مشاركة التطبيق"));
                showAd4();

            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // Reloading after every close lets the next showAd call find a new ad; the first load is
        // requested right below.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Does nothing until a load has completed, since isLoaded is false until then.
     */
    public static void showAd3() {
        // Show the ad if it's ready
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    public static void showAd4() {
        // Show the ad if it's ready
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    @Override
    public void onBackPressed() {
        // Choosing no closes the dialog through a null listener. Choosing yes calls the superclass
        // onBackPressed, which this override otherwise skips, so the activity closes only after
        // confirmation.
        new AlertDialog.Builder(this)
                .setTitle("مغادرة التطبيق")
                .setMessage("هل تريد الخروج من التطبيق؟")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        Activity_secandPage.super.onBackPressed();
                    }
                }).create().show();
    }
}
