package com.teltario.player.music;

import android.content.Context;

class SweetAlertConfirmListener implements cn.pedant.SweetAlert.r {


    final SendAnywhereActivity activity;

    SweetAlertConfirmListener(SendAnywhereActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(cn.pedant.SweetAlert.n sweetAlertDialog) {
        // Clears confirmPending and the cache before the selection is dropped, then calls a() on
        // the dialog.
        AppSettings.confirmPending = false;
        AppUtils.clearCache((Context) activity);
        activity.adapter.clearSelection();
        sweetAlertDialog.a();
    }
}
