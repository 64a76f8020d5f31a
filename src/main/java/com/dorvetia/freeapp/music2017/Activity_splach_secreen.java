/*
 * Shows a splash for five seconds, then closes and opens Activity_secandPage, after an
 * interstitial if one has loaded. Before that it seeds "musicid" with "1" in the "music"
 * preferences when the key is absent, and asks AdmobApplication to create and load an
 * interstitial.
 */
package com.dorvetia.freeapp.music2017;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

public class Activity_splach_secreen extends AppCompatActivity {

    /**
     * Delay in milliseconds: 5000 ms is five seconds.
     */
    private final int SPLASH_DISPLAY_LENGTH = 5000;
    /**
     * Static, and replaced with the same "music" preferences on each onCreate.
     */
    static SharedPreferences pref;
    TextView textView;
    private AdmobApplication admobApp;
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splach_secreen);


        pref =
                getApplicationContext().getSharedPreferences(
                        "music", MODE_PRIVATE);

        Typeface boldcreate = Typeface.createFromAsset(getAssets(), "fonts/GESSTwoBold-Bold.ttf");
        textView = (TextView) findViewById(R.id.textView);
        textView.setTypeface(boldcreate);

        // Seeds only when the key is missing, so an id saved from a list click survives restarts.
        if(!pref.contains("musicid"))
        {
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("musicid", "1");
            editor.commit();
        }

        /** New Handler to start the SecandPage-Layout and close this Splash-Screen after some seconds.*/

                admobApp = (AdmobApplication) getApplication();
        admobApp.createWallAd();
        admobApp.requestNewInterstitial();

        // finish only schedules closing, so this object can still start Activity_secandPage below,
        // either at once or when the ad closes.
        handler.postDelayed(new Runnable() {
                    public void run() {
                        /* Create an Intent that will start the SecandPage-Activity. */
                        finish();
                    // With an ad loaded, the next screen opens only from onAdClosed; the listener
                    // is attached after displayLoadedAd is called.
                    if (admobApp.isAdLoaded()) {
                        admobApp.displayLoadedAd();
                        admobApp.mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent mainIntent = new Intent(Activity_splach_secreen.this,Activity_secandPage.class);
                                Activity_splach_secreen.this.startActivity(mainIntent);
                            }

                        });
                    }
                    else {
                        Intent mainIntent = new Intent(Activity_splach_secreen.this,Activity_secandPage.class);
                        Activity_splach_secreen.this.startActivity(mainIntent);}

                    }
                }, SPLASH_DISPLAY_LENGTH);


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay opens nothing later.
        handler.removeCallbacksAndMessages(null);
    }
}
