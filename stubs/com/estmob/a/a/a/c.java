// Stands for the transfer service SDK's file-info interface
package com.estmob.a.a.a;

import android.net.Uri;

/** A file to send: a() its uri, b() name, c() size, d() last modified (seconds). */
public interface c {
    Uri a();

    String b();

    long c();

    long d();
}
