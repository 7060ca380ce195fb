/*
 * Once connected, requests a scan of every path in the request host's pathsToScan list and counts
 * the completion callbacks. When the count equals the number of paths read at connect time, it
 * clears the list, disconnects, and marks MediaStoreObservable changed before notifying its
 * observers.
 */
package com.teltario.player.music;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/*
客戶端 - 派給掃描服務單位
 */
class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    int expectedCount;  //期望掃描的檔案數
    int scannedCount;   //已經被掃描過的檔案數
    final MediaScanRequest owner;
    MediaScanClient(MediaScanRequest request) {
        owner = request;
        scannedCount = 0;
    }

    @Override
    //掃描服務單位與自己(客戶端)連線建立
    public void onMediaScannerConnected() {
        // With an empty list, no scan is requested, so onScanCompleted never runs and the
        // disconnect-and-notify step is not reached.
        expectedCount = owner.host.pathsToScan.size();
        for (String fileName: owner.host.pathsToScan){
            owner.host.onFileScanRequested(fileName);
            owner.host.scannerConnection.scanFile(fileName, null);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        //scan one file
        Log.i("PiPowerShare", "Scanned "+path+":");
        Log.i("PiPowerShare", "-> uri="+uri);
        scannedCount++;
        if (scannedCount==expectedCount){
            owner.host.pathsToScan.clear();
            //通知媒體掃描服務單位自己(客戶端)將中斷  (解除綁定)
            owner.host.scannerConnection.disconnect();
            MediaStoreObservable.getInstance().markChanged();
            MediaStoreObservable.getInstance().notifyObservers();
        }
    }
}
