/*
 * Shows a splash screen whose background, app icon and name all start fully transparent. It
 * records the display size in the AppUtils statics, which the background decode then reads, and
 * loads the app icon through Glide into an ImageLoadCallback. Leaving the screen depends on the
 * storage permission result: for request code 124, a grant of both read and write storage opens
 * MainActivity and finishes this one, and any other outcome shows a dialog whose buttons go to
 * OkClickListener and CancelClickListener. The background bitmap set in onCreate is recycled in
 * onDestroy.
 */
package com.teltario.player.music;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {
    ImageView splashBg;
    ImageView appIconView;
    float screenHeight,screenWidth;
    TextView nameView;

    static int splashDelayMs = 500;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashBg = (ImageView) findViewById(R.id.splash_bg);
        appIconView = (ImageView) findViewById(R.id.splash_app_icon);
        nameView = (TextView)findViewById(R.id.splash_name);
        splashBg.setAlpha(0.0f);
        appIconView.setAlpha(0.0f);
        nameView.setAlpha(0.0f);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Exo-Bold-Italic.otf");
        nameView.setTypeface(typeface);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // The screen size is stored as ints in AppUtils so the decode below can read it from
        // there. The cast only drops nothing because heightPixels and widthPixels are ints to
        // begin with.
        AppUtils.screenWidth = (int)screenWidth;
        AppUtils.screenHeight = (int)screenHeight;

        // Converts 100 dp to pixels for this display, for example 300 px at density 3.0, and uses
        // that value as both the width and the height of the Glide override.
        int appIconSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                100, getResources().getDisplayMetrics());
        splashBg.setImageBitmap(AppUtils.decodeScaledBitmap(R.drawable.splash_image_fade,
                AppUtils.screenWidth, AppUtils.screenHeight, this));
        // The icon is decoded as a square bitmap of appIconSizePx and handed, together with the
        // icon view, to ImageLoadCallback.
        Glide.with(this)
                .load(R.drawable.music_player_icon)
                .asBitmap()
                .override(appIconSizePx, appIconSizePx)
                .into(new ImageLoadCallback(this, appIconView));
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode,String[] permissions,int[] grantResults){
        switch(permsRequestCode){

            case 124:

                // Both storage permissions start as denied, so one missing from the returned
                // arrays (an interrupted request returns empty ones) counts as denied. Only a grant
                // in grantResults lets the app move on.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
                // Each returned permission overwrites its DENIED default with its result. Both
                // arrays are read with the same index, so grantResults[i] must belong to
                // permissions[i].
                for( int i=0; i<permissions.length; i++) {
                    perms.put(permissions[i],grantResults[i]);
                }
                if( perms.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED )
                {
                    // Moving on needs both grants. For example, read granted with write denied
                    // falls to the dialog below.
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    // Permission Denied
                    new AlertDialog.Builder(SplashActivity.this)
                            .setMessage(getString(R.string.some_permissions_needed))
                            .setPositiveButton(R.string.ok_capital_text,
                                    new OkClickListener(SplashActivity.this))
                            .setNegativeButton(R.string.cancel_in_caps, new CancelClickListener(SplashActivity.this))
                            .create()
                            .show();
                }
                break;
            default:
                // Request codes other than 124 go to the default handling.
                super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that ended before the view was found. Only a
        // BitmapDrawable, which is what setImageBitmap installs, has a bitmap here to recycle.
        if (splashBg != null) {
            Drawable drawable = splashBg.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                ((BitmapDrawable) drawable).getBitmap().recycle();
            }
        }
    }
}
