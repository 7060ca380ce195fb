/*
 * Supplies the rows of the navigation drawer list from a list of DrawerItem objects, inflating
 * activity_drawer_item only when no recycled view is given and then filling in its title and icon.
 * The icon tint, text colour and typeface are read from ThemeColors and the MainActivity each time
 * a row is bound, so a theme change shows only after the rows are redrawn.
 */
package com.teltario.player.music;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class DrawerAdapter extends BaseAdapter 
{  
	final MainActivity activity;
	Context context;
    ArrayList<DrawerItem> items;
    
    public DrawerAdapter(MainActivity activity, Context context, ArrayList<DrawerItem> items) 
    {
    	this.activity = activity;
         this.context = context;
         this.items = items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position) 
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int id) 
    {
        // Every row reports id 0, so callers must tell rows apart by position, not by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        // Get the item's icon
    	 Drawable draw = activity.getResources().getDrawable((items.get(position)).iconRes);
         
         // A recycled row is refilled below in full, so nothing from the item it showed before
         // remains visible.
         if (convertView == null)
         {
             LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             convertView = li.inflate(R.layout.activity_drawer_item, null);
         }
         
         TextView title = (TextView) convertView.findViewById(R.id.title);
         ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
         
         // The tint uses the current ThemeColors.iconColor with SRC_ATOP, which recolours the
         // icon's visible pixels while keeping its transparency.
         draw.setColorFilter(ThemeColors.iconColor, PorterDuff.Mode.SRC_ATOP);  
         icon.setImageDrawable(draw);
         title.setText((items.get(position)).title);
         title.setTypeface(activity.typeface);
         title.setTextColor(ThemeColors.primaryTextColor);

         return convertView;
    }
}
