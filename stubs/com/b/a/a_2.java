// Crash-report service stand-in: logs what it is given
package com.b.a;

import android.util.Log;

public class a_2 {
    public static void a(Throwable t) { Log.d("crash", "report", t); }
}
