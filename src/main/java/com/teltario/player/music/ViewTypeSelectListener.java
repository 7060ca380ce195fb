/*
 * Maps the tapped index of the album view dialog to the static AppSettings.albumViewType, 0 for
 * grid and 1 for list. It then updates the label on the settings screen and confirms with a toast.
 */
package com.teltario.player.music;

import android.content.DialogInterface;
import android.widget.Toast;

class ViewTypeSelectListener implements DialogInterface.OnClickListener {
    final AlbumViewDialogClickListener parent;

    ViewTypeSelectListener(AlbumViewDialogClickListener listener){
        parent = listener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case 0 :
                AppSettings.albumViewType = 0;
                parent.activity.albumViewText.setText(R.string.view_type_gridview);
                Toast.makeText(parent.activity, R.string.shown_in_gridview_toast, Toast.LENGTH_SHORT).show();
                break;
            case 1 :
                AppSettings.albumViewType = 1;
                parent.activity.albumViewText.setText(R.string.view_type_listview);
                Toast.makeText(parent.activity,R.string.shown_in_listview_toast,Toast.LENGTH_SHORT).show();
                break;
            // Any other index falls back to grid view and sets its label but shows no toast.
            default :
                AppSettings.albumViewType = 0;
                parent.activity.albumViewText.setText(R.string.view_type_gridview);
                break;
        }
    }
}
