/*
 * Dismiss button listener that clears the adapter selection and closes the dialog. Unlike
 * SweetAlertConfirmListener, it leaves confirmPending and the cache alone.
 */
package com.teltario.player.music;

import cn.pedant.SweetAlert.SweetAlertDialog;

class SweetAlertDismissListener implements SweetAlertDialog.OnSweetClickListener {


    final SendAnywhereActivity activity;

    SweetAlertDismissListener(SendAnywhereActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        activity.adapter.clearSelection();
        sweetAlertDialog.dismiss();
    }
}
