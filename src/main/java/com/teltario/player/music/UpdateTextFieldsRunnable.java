/*
 * Refresh loop that writes changed start and end positions into their text fields as formatted
 * times, then reposts itself every 100 ms on the activity's handler.
 */
package com.teltario.player.music;

class UpdateTextFieldsRunnable implements Runnable {

    final RingdroidEditActivity activity;

    UpdateTextFieldsRunnable(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only refresh a field the user is not currently editing.
        if (activity.startPos != activity.lastStartPos &&
                !activity.startTextField.hasFocus()) {
            activity.startTextField.setText(activity.formatTime(activity.startPos));
            // Updated only after a write, so a field skipped while it had focus is refreshed on a
            // later tick.
            activity.lastStartPos = activity.startPos;
        }
        if (activity.endPos != activity.lastEndPos &&
                !activity.endTextField.hasFocus()) {
            activity.endTextField.setText(activity.formatTime(activity.endPos));
            activity.lastEndPos = activity.endPos;
        }

        activity.handler.postDelayed(activity.updateTextFieldsRunnable, 100);
    }
}
