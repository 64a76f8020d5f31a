package com.dorvetia.freeapp.music2017;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the store pages the app links to; a tap opens one.
 */
public class Activity_MoreApp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<Activity_newapp> apps = new ArrayList<Activity_newapp>();
        apps.add(new Activity_newapp(getString(R.string.app_name), R.drawable.logo,
                "https://play.google.com/store/apps/details?id=" + getPackageName()));
        apps.add(new Activity_newapp(getString(R.string.more_apps), R.drawable.more,
                "https://play.google.com/store/apps/developer?id=DemoApp"));

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<Activity_newapp>(this, android.R.layout.activity_list_item, android.R.id.text1, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getName());
                ((ImageView) row.findViewById(android.R.id.icon)).setImageResource(getItem(position).getPic());
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).getLink())));
            }
        });
        setContentView(list);
    }
}
