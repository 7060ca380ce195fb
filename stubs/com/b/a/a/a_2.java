// Analytics service stand-in: logs the events it is given
package com.b.a.a;

import android.util.Log;

public class a_2 {
    static final a_2 I = new a_2();
    public static a_2 c() { return I; }
    public void a(s e) { Log.d("analytics", e.t); }
    public void a(y e) { Log.d("analytics", e.t); }
}
