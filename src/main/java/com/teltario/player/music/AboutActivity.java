/*
 * Shows the app's label and version name, formatted by the pb_about string, in a single TextView
 * built in code.
 */
package com.teltario.player.music;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/** The app's name and version, from its package info. */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            text.setText(getString(R.string.pb_about, info.applicationInfo.loadLabel(getPackageManager()), info.versionName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(text);
    }
}
