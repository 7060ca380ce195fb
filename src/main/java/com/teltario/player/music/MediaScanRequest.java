/*
 * Creates a scanner connection whose client wraps this request, stores it on the fragment so it
 * stays reachable, and starts binding with connect.
 */
package com.teltario.player.music;

import android.media.MediaScannerConnection;

/** Scans the fragment's received files (pathsToScan) into MediaStore. */
class MediaScanRequest {
    final SendAnywhereFragment host;

    MediaScanRequest(SendAnywhereFragment fragment) {
        host = fragment;
        host.scannerConnection = new MediaScannerConnection(host.context, new MediaScanClient(this));
        host.scannerConnection.connect();
    }
}
