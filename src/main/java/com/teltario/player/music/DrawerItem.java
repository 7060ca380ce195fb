/*
 * Holds the title, subtitle and icon resource id of one navigation drawer entry; DrawerAdapter
 * reads the title and iconRes when it draws a row.
 */
package com.teltario.player.music;

class DrawerItem
{
	final MainActivity activity;
	String title;
    String subtitle;
    int iconRes;
    
    public DrawerItem(MainActivity activity, String title, String subtitle, int iconRes)
    {
        this.activity = activity;
    	this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
    }
}
