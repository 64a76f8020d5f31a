/*
 * Backs a list of songs in which each row shows a song's name, duration and image from an
 * Activity_musicListModal, and offers three actions. Tapping the row layout opens SongActivity
 * with the row's position, after an interstitial from AdmobApplication when one is loaded. A click
 * on the root view saves the song's id under "musicid" in the "music" preferences. The options
 * button opens a popup: one item copies the row's song to a fixed file on external storage and
 * registers it as the default ringtone, and the other shares a text about the song.
 */
package com.dorvetia.freeapp.music2017;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class Activity_musicListAdabter extends BaseAdapter {

    private Context mContext;
    /**
     * Stored as passed in, so addListItemToAdapter appends to the caller's own list object.
     */
    private List<Activity_musicListModal> mProductList;
    /**
     * Reused by ads() for each launch of SongActivity.
     */
    Intent intent;
    AdRequest adRequest;
    /**
     * Replaced by a new Activity_DataBase on every getView call.
     */
    Activity_DataBase activityDataBase;
    /**
     * Position of the most recently tapped row, shared by all rows; ads() reads it when it builds
     * the intent, so a launch delayed until an ad closes uses whichever row was tapped last.
     */
    int pos;
    /**
     * Fetched again from the application context on every getView call.
     */
    private AdmobApplication admobApp;
    private InterstitialAd interstitial;

    public Activity_musicListAdabter(Context context,
                                List<Activity_musicListModal> list) {
        this.mContext = context;

        this.mProductList = list;
    }

    /**
     * Also notifies observers when the list passed in is empty, so the view redraws even though no
     * rows were added.
     */
    public void addListItemToAdapter(List<Activity_musicListModal> list) {
        //add items you need to your list and then call notifyDataSetChanged

        mProductList.addAll(list);
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mProductList.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductList.get(position);
    }

    /**
     * Returns the position, not the model's id, which getView stores separately as the row tag.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Inflates a fresh row on every call and ignores convertView, so no view is recycled and each
     * listener captures this call's position. Each call also loads the font from assets and asks
     * AdmobApplication to create and request an interstitial, before any row is tapped.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View v = View.inflate(mContext, R.layout.cared, null);
         activityDataBase = new Activity_DataBase(mContext);

        admobApp = (AdmobApplication) mContext.getApplicationContext();
        admobApp.createWallAd();
        admobApp.requestNewInterstitial();
        Typeface boldcreate = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaWorld-Bold.ttf");
        RelativeLayout Rel = (RelativeLayout) v.findViewById(R.id.rel_item);
        Rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copied into the shared field because ads() takes no argument and its onAdClosed
                // callback reads pos.
                pos = position;
                Log.e("rmn","adabter pos"+ pos);
                Log.e("rmn","adabter position"+ position);
                ads();
            }
        });
        final TextView Name = (TextView) v.findViewById(R.id.titlemusic);
        TextView Time = (TextView) v.findViewById(R.id.timemusic);

        final ImageView Image = (ImageView) v.findViewById(R.id.ImageViewList);

        final SharedPreferences pref = mContext.getSharedPreferences("music", Context.MODE_PRIVATE);

        Name.setTypeface(boldcreate);
        Time.setTypeface(boldcreate);





        Name.setText(mProductList.get(position).getName());
        Time.setText(" " + mProductList.get(position).gettime());


        // getImage is used as a drawable resource id; if resolving it throws, for example for an
        // id that matches no resource, the row falls back to the default music icon.
        try {
            Image.setImageDrawable(mContext.getResources().getDrawable(mProductList.get(position).getImage()));
        }
        catch (Exception e){
            Image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_musicsvg));
        }




        // The tag holds the model id, e.g. id 7 at position 0 tags the row with 7 while
        // getItemId(0) gives 0.
        v.setTag(mProductList.get(position).getId());
        final ImageView optionsButton = (ImageView) v.findViewById(R.id.nav);
        optionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Any exception while building or showing the popup is printed, and the row is
                // left as it was.
                try {
                    PopupMenu popup = new PopupMenu(mContext, v);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.list_item_option, popup.getMenu());
                    popup.show();

                    //click menu item
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {

                            switch (item.getItemId()) {
                                // checkIfAlreadyhaveStoragePermission picks the branch. Both
                                // branches copy the song and register it in MediaStore as
                                // ringtone, notification and alarm sound, then make it the default
                                // ringtone; the else branch asks for permissions first.
                                case R.id.addtoque:
                                    if (Activity_MainMusic.checkIfAlreadyhaveStoragePermission()){
                                    try {
                                    final String path = Environment.getExternalStorageDirectory() + "/"+"PriyankaChopra";
                                    File dir = new File(path);
                                    // mkdirs returns false when the folder already exists, so
                                    // isDirectory is checked too, and the copy runs whether the
                                    // folder was just made or was already there. A failed copy is
                                    // only printed, and the steps below still run.
                                    if(dir.mkdirs() || dir.isDirectory())
                                    {
                                        // Every ringtone action writes this same file name, so
                                        // each copy overwrites the song copied before.
                                        String str_song_name = "song.mp3";

                                        // The song copied is this row's.
                                        Activity_MainMusic.CopyRAWtoSDCard(mProductList.get(position).getsong(),path  + File.separator + str_song_name);

                                    }



                                        } catch (IOException e) {
                                        e.printStackTrace();
                                        }
                                            // Called whether or not the copy succeeded.
                                            Activity_MainMusic.requestWriteSettings();

                                    // The media entry points at the file copied above.
                                    Uri uri = Uri.parse(Environment.getExternalStorageDirectory() + "/PriyankaChopra/song.mp3");
                                    String str_Uri=String.valueOf(uri);
                                    // The File is built from the same path string; its length
                                    // fills the SIZE column and is 0 if the file is absent.
                                    File k = new File(str_Uri);
                                    if(str_Uri != null)
                                    {
                                        ContentValues values = new ContentValues();
                                        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
                                        values.put(MediaStore.MediaColumns.TITLE, "ring");
                                        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                                        values.put(MediaStore.MediaColumns.SIZE, k.length());
                                        values.put(MediaStore.Audio.Media.ARTIST, mContext.getString(R.string.app_name));
                                        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                                        values.put(MediaStore.Audio.Media.IS_ALARM, true);
                                        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                                        // Rows already in MediaStore with this DATA path are
                                        // deleted before the insert, so repeated use doesn't add a
                                        // second entry for the same file.
                                        Uri createdUri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
                                        mContext.getContentResolver().delete(
                                                createdUri,
                                                MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"",
                                                null
                                        );
                                        // insert returns the new row's content uri, and that uri
                                        // becomes the default ringtone.
                                        Uri newUri = mContext.getContentResolver().insert(createdUri, values);
                                        System.out.println(createdUri);
                                        // Any throwable from setting the ringtone is swallowed;
                                        // then no toast appears and the user sees nothing.
                                        try {
                                            RingtoneManager.setActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE, newUri);
                                            Toast.makeText(mContext, "تم تعيين النغمة", Toast.LENGTH_SHORT).show();
                                        } catch(Throwable th) {

                                        }
                                        }
                                }

                                        else {

                                        // The cast requires mContext to be an Activity.
                                        // requestPermissions only starts the request under code
                                        // 101 and returns at once, so the copy below runs without
                                        // waiting for the answer.
                                        ActivityCompat.requestPermissions((Activity) mContext,
                                                new String[]{android.Manifest.permission.WRITE_SETTINGS, android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                                                        android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                                                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.INTERNET,
                                                        android.Manifest.permission.ACCESS_NETWORK_STATE},
                                                101);
                                        try {
                                            final String path = Environment.getExternalStorageDirectory() + "/"+"PriyankaChopra";
                                            File dir = new File(path);
                                            if(dir.mkdirs() || dir.isDirectory())
                                            {
                                                String str_song_name = "song.mp3";

                                                // As in the granted branch, the song copied is this row's.
                                                Activity_MainMusic.CopyRAWtoSDCard(mProductList.get(position).getsong(),path + File.separator + str_song_name);

                                            }



                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        Activity_MainMusic.requestWriteSettings();
                                        Uri uri = Uri.parse(Environment.getExternalStorageDirectory() + "/PriyankaChopra/song.mp3");
                                        String str_Uri=String.valueOf(uri);
                                        File k = new File(str_Uri);
                                        if(str_Uri != null)
                                        {
                                            ContentValues values = new ContentValues();
                                            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
                                            values.put(MediaStore.MediaColumns.TITLE, "ring");
                                            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                                            values.put(MediaStore.MediaColumns.SIZE, k.length());
                                            values.put(MediaStore.Audio.Media.ARTIST, mContext.getString(R.string.app_name));
                                            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                                            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                                            values.put(MediaStore.Audio.Media.IS_ALARM, true);
                                            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                                            try {
                                                // In this branch the MediaStore update runs only if
                                                // the storage check passes now; otherwise nothing is
                                                // registered and no toast shows.
                                                if (Activity_MainMusic.checkIfAlreadyhaveStoragePermission()){
                                            Uri createdUri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
                                            mContext.getContentResolver().delete(
                                                    createdUri,
                                                    MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"",
                                                    null
                                            );

                                            Uri newUri = mContext.getContentResolver().insert(createdUri, values);
                                            RingtoneManager.setActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE, newUri);
                                            Toast.makeText(mContext, "تم تعيين النغمة", Toast.LENGTH_SHORT).show();

                                    }}
                                    catch(Throwable th) {

                                    }
                                }}
                                    break;
                                // Builds a plain-text share naming this row's song, with a store
                                // link built from the app's package name, and opens it through a
                                // chooser.
                                case R.id.playnext:
                                    String packageName = mContext.getPackageName();
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, "هل سمعت اغنية "+mProductList.get(position).getName()+"-- للاستماع يمكنك تحميل التطبيق من خلال قوقل بلاي--"+"https://play.google.com/store/apps/details?id="
                                            + packageName);
                                    Intent new_intent = Intent.createChooser(shareIntent, "Share via");
                                    // NEW_TASK lets the chooser start from a context that may not
                                    // be an Activity.
                                    new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(new_intent);
                                    break;

                            }
                            // Returns true for every item, including ids not handled above,
                            // marking the click as consumed.
                            return true;
                        }
                    });
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }


        });
        // Marks the view selected and stores this row's model id as a string; commit writes
        // synchronously, and the value overwrites the "1" the splash screen seeds.
        v.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                v.setSelected(true);


                SharedPreferences.Editor editor = pref.edit();
                editor.putString("musicid", String.valueOf(mProductList.get(position).getId()));
                editor.commit();


            }
        });

        return v;
    }

    /**
     * If an interstitial is loaded it is shown and the SongActivity launch waits for onAdClosed;
     * otherwise the launch happens at once. The listener is attached after displayLoadedAd and
     * replaces the ad's previous listener, so if the ad never closes SongActivity is not opened.
     */
    public void ads(){
        if (admobApp.isAdLoaded()) {
            admobApp.displayLoadedAd();
            admobApp.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    intent = new Intent(mContext,
                            SongActivity.class);

                    // pos is read when this runs, so in the ad path it is the value at the moment
                    // the ad closes.
                    intent.putExtra("pos",pos);
                    // Needed because mContext may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }

            });
        }
        else {
            intent = new Intent(mContext,
                    SongActivity.class);

            intent.putExtra("pos",pos);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }

    }

}
