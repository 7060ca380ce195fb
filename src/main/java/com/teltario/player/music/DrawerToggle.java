package com.teltario.player.music;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggle extends android.support.v7.a.e
{
	final MainActivity activity;
	
	DrawerToggle(MainActivity activity, Activity activity1, DrawerLayout drawerlayout, int i, int j)
	{
		super(activity1, drawerlayout, i, j);
		this.activity = activity;
	}

    public void a(View view) {
        super.a(view);
        activity.updateTitle();
    }

    public void b(View drawerView) {
        super.b(drawerView);
        activity.updateTitle();
    }
}
