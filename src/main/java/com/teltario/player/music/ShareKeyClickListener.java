/*
 * Builds a plain-text share message from the host fragment's transfer key and key expiry time,
 * then opens the system chooser so the user picks an app to send it with. The key is placed three
 * times among localized text pieces, and the expiry line ends with a time zone name in
 * parentheses.
 */
package com.teltario.player.music;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

//============================
// Send fragment 按鈕監聽器
//============================
class ShareKeyClickListener implements View.OnClickListener{
    final SendAnywhereFragment host;

    ShareKeyClickListener(SendAnywhereFragment fragment){
        host = fragment;
    }
    @Override
    public void onClick(View v) {
        // 時區
        Calendar cal = Calendar.getInstance();
        // The device's current zone; its short name in force at the expiry is appended after the
        // expiry time in the shared text.
        TimeZone tz = cal.getTimeZone();
        // The Date constructor takes expiresAt as milliseconds since the epoch.
        boolean daylight = tz.inDaylightTime(new Date(host.sendTask.expiresAt));
        // Logs the same zone name that the message uses.
        Log.d("Time zone", "="+tz.getDisplayName(daylight, TimeZone.SHORT));

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, host.activity.getString(R.string.pi_music_player));
        // The pieces are joined with no added separators, so any spacing around the key must come
        // from the string resources themselves.
        String shareBody =	host.activity.getString(R.string.msgIntent_key_is)+host.transferKey+host.activity.getString(R.string.msgIntent_go_to_link)+host.transferKey
                +host.activity.getString(R.string.msgIntent_receive_using_weblink)
                +host.transferKey+"\n\n"+host.activity.getString(R.string.msgIntent_key_expires_at)+host.keyExpiryTime+"  ("+tz.getDisplayName(daylight, TimeZone.SHORT)+").";
        intent.putExtra(Intent.EXTRA_TEXT, shareBody	);
        // 以使用者可使用的 App 開啟(分享至新的 app 中)
        host.activity.startActivity(Intent.createChooser(intent, host.activity.getString(R.string.share_using)));
    }
}
