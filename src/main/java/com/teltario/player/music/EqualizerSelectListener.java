/*
 * Maps the tapped index of the equalizer dialog to the static AppSettings.equalizerOption and
 * updates the settings screen label to match. For index 0 and index 1, it also shows a toast and
 * passes an s built from the choice's name to a_2.c().a. Any exception from that call is only
 * printed, so the stored option and label still stand.
 */
package com.teltario.player.music;

import android.content.DialogInterface;
import android.widget.Toast;

import com.b.a.a.a_2;
import com.b.a.a.s;

class EqualizerSelectListener implements DialogInterface.OnClickListener{
    final EqualizerDialogClickListener parent;

    EqualizerSelectListener(EqualizerDialogClickListener listener){
        parent = listener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case 0 :
                AppSettings.equalizerOption = 0;
                parent.activity.equalizerOptionText.setText(R.string.use_pi_equalizer_text);
                Toast.makeText(parent.activity, R.string.pi_eq_used_toast, Toast.LENGTH_SHORT).show();
                try {
                    a_2.c().a(new s("Pi Equalizer"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1 :
                AppSettings.equalizerOption = 1;
                parent.activity.equalizerOptionText.setText(R.string.use_system_eq);
                Toast.makeText(parent.activity,R.string.system_eq_used_toast,Toast.LENGTH_SHORT).show();
                try {
                    a_2.c().a(new s("System Equalizer"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Any other index falls back to option 0 and its label, with no toast and no a_2 call.
            default : AppSettings.equalizerOption = 0;
                parent.activity.equalizerOptionText.setText(R.string.use_pi_equalizer_text);
                break;
        }
    }
}
