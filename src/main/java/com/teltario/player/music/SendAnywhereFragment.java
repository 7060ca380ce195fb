/*
 * Serves both transfer pages with one class; the "send" argument hides the other page's controls.
 * Sending goes through SendAnywhereActivity, whose paths become a Task. Receiving starts a Task
 * with the typed key and the app's downloads folder. Task events come back through a, which fills
 * the history, starts the key's expiry timer, queues received files for a media scan and clears
 * isSending and isReceiving. updateUi then maps that state onto the buttons.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.estmob.a.a.a.Task;
import com.estmob.a.a.a.c;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Pages 4 (send) and 5 (receive): songs shared by a 6-digit key. */
public class SendAnywhereFragment extends Fragment implements Task.Listener {
    Activity activity;
    Context context;
    String transferKey, keyExpiryTime;
    boolean sendPage, isSending, isReceiving;
    Task sendTask, receiveTask;
    CountDownTimer expiryTimer;
    ArrayList<TrackStatusItem> historyItems = new ArrayList<TrackStatusItem>();
    TrackListAdapter historyAdapter;
    List<String> pathsToScan = new CopyOnWriteArrayList<String>(); // the scan's callbacks come on another thread
    MediaScannerConnection scannerConnection;
    View root;

    static SendAnywhereFragment newInstance(boolean send) {
        SendAnywhereFragment f = new SendAnywhereFragment();
        Bundle args = new Bundle();
        // The flag is kept in the arguments, which a re-created fragment gets back, rather than in
        // a field.
        args.putBoolean("send", send);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = activity;
        sendPage = getArguments().getBoolean("send");
        root = inflater.inflate(R.layout.fragment_send_anywhere, container, false);
        root.findViewById(sendPage ? R.id.sa_receive_group : R.id.sa_send_group).setVisibility(View.GONE);
        historyAdapter = new TrackListAdapter(activity, R.layout.track_status_item, historyItems);
        ((ListView) root.findViewById(R.id.sa_history)).setAdapter(historyAdapter);
        // Request code 1; onActivityResult checks only the result code.
        root.findViewById(R.id.sa_select).setOnClickListener(v -> startActivityForResult(new Intent(activity, SendAnywhereActivity.class), 1));
        root.findViewById(R.id.sa_receive).setOnClickListener(v -> receive());
        root.findViewById(R.id.sa_share).setOnClickListener(new ShareKeyClickListener(this));
        root.findViewById(R.id.sa_cancel_transfer).setOnClickListener(new CancelTransferClickListener(this));
        root.findViewById(R.id.sa_cancel).setOnClickListener(new CancelSendReceiveClickListener(this));
        root.findViewById(R.id.sa_clear_history).setOnClickListener(new ClearHistoryClickListener(this));
        root.findViewById(R.id.sa_instructions).setOnClickListener(new SendAnywhereInstructionClickListener(this));
        updateUi();
        return root;
    }

    /** The picker's songs come back as paths: send them. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Backing out of the picker gives no RESULT_OK, so nothing is sent.
        if (resultCode != Activity.RESULT_OK) return;
        ArrayList<String> paths = data.getStringArrayListExtra("paths");
        c[] files = new c[paths.size()];
        for (int i = 0; i < files.length; i++) files[i] = new SendableFile(new File(paths.get(i)));
        sendTask = new Task(files, this);
        // The flag and buttons change before start, so select is off and cancel is on before any
        // event arrives.
        isSending = true;
        updateUi();
        sendTask.start();
    }

    void receive() {
        String key = ((EditText) root.findViewById(R.id.sa_key_input)).getText().toString().trim();
        // The key is trimmed of spaces; received files go into the app's own external downloads
        // folder.
        receiveTask = new Task(key, context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), this);
        isReceiving = true;
        updateUi();
        receiveTask.start();
    }

    /** The transfer's reports. */
    @Override
    public void a(Task task, int event, String value) {
        switch (event) {
            case Task.FILE:
                // FILE carries a file path. The history shows its name with a sent or received
                // label, and only received paths are kept for scanning.
                historyItems.add(new TrackStatusItem(new File(value).getName(),
                        context.getString(sendPage ? R.string.sa_sent : R.string.sa_received)));
                if (!sendPage) pathsToScan.add(value);
                break;
            case Task.KEY:
                transferKey = value;
                // The expiry shows as a local clock time, and the timer ticks each second with the
                // time left.
                keyExpiryTime = DateFormat.getTimeFormat(context).format(new Date(task.expiresAt));
                expiryTimer = new CountDownTimer(task.expiresAt - System.currentTimeMillis(), 1000) {
                    @Override
                    public void onTick(long left) {
                        ((TextView) root.findViewById(R.id.sa_expiry)).setText(context.getString(R.string.msgIntent_key_expires_at)
                                + keyExpiryTime + " (" + AppUtils.formatDuration(left) + ")");
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the timer hides the key, and an expired key also ends the send
                        // state.
                        expiryTimer = null;
                        isSending = false;
                        updateUi();
                    }
                };
                expiryTimer.start(); // after the field is set: a spent time finishes at once
                break;
            case Task.DONE:
                // DONE only ends receiving; a send stays active until its key expires, fails or is
                // cancelled.
                isReceiving = false;
                // A MediaScanRequest is made only when a received file was recorded.
                if (!pathsToScan.isEmpty()) new MediaScanRequest(this);
                break;
            case Task.ERROR:
                // No break: an error also runs the CANCELLED cleanup below.
                Toast.makeText(context, value, Toast.LENGTH_LONG).show();
            case Task.CANCELLED:
                // Cancelling stops the timer's later onFinish; both transfer flags are then
                // cleared.
                if (expiryTimer != null) expiryTimer.cancel();
                expiryTimer = null;
                isSending = isReceiving = false;
        }
        // Every event, known or not, refreshes the history and the buttons.
        historyAdapter.notifyDataSetChanged();
        updateUi();
    }

    void onFileScanRequested(String path) {
        // Only logs the path.
        Log.i("PiPowerShare", "Scanning " + path);
    }

    /** A key shows while its timer runs; buttons follow the transfer state. */
    void updateUi() {
        // The key is shown exactly while expiryTimer is set. The expiry line is cleared only when
        // no key is shown, since onTick writes it otherwise.
        boolean keyShown = expiryTimer != null;
        ((TextView) root.findViewById(R.id.sa_key)).setText(keyShown ? transferKey : "");
        if (!keyShown) ((TextView) root.findViewById(R.id.sa_expiry)).setText("");
        root.findViewById(R.id.sa_share).setEnabled(keyShown);
        // cancel_transfer works only while sending; select is off during a send, and receive is
        // off during a receive.
        root.findViewById(R.id.sa_cancel_transfer).setEnabled(isSending);
        root.findViewById(R.id.sa_select).setEnabled(!isSending);
        root.findViewById(R.id.sa_receive).setEnabled(!isReceiving);
    }
}
