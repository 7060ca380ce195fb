/*
 * Extends the action bar drawer toggle so that MainActivity recomputes its title each time the
 * drawer finishes opening or closing.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle
{
	final MainActivity activity;
	
	DrawerToggle(MainActivity activity, Activity host, DrawerLayout drawerlayout, int openDescription, int closeDescription)
	{
		super(host, drawerlayout, openDescription, closeDescription);
		this.activity = activity;
	}

    public void onDrawerOpened(View view) {
        // The superclass runs first so the toggle's own state is updated before the title is
        // refreshed.
        super.onDrawerOpened(view);
        activity.updateTitle();
    }

    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.updateTitle();
    }
}
