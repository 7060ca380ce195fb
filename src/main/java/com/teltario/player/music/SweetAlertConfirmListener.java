package com.teltario.player.music;

import cn.pedant.SweetAlert.SweetAlertDialog;

class SweetAlertConfirmListener implements SweetAlertDialog.OnSweetClickListener {


    final SendAnywhereActivity activity;

    SweetAlertConfirmListener(SendAnywhereActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Clears confirmPending and the cache before the selection is dropped, then dismisses the
        // dialog.
        AppSettings.confirmPending = false;
        AppUtils.clearCache(activity);
        activity.adapter.clearSelection();
        sweetAlertDialog.dismiss();
    }
}
