package com.teltario.player.music;

class SweetAlertDismissListener implements cn.pedant.SweetAlert.r {


    final SendAnywhereActivity activity;

    SweetAlertDismissListener(SendAnywhereActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(cn.pedant.SweetAlert.n sweetAlertDialog) {
        // Drops the selection without touching confirmPending or the cache.
        activity.adapter.clearSelection();
        sweetAlertDialog.a();
    }
}
