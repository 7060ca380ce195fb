// The support ActionBar under a shortened name
package android.support.v7.a;

import android.support.v7.app.ActionBar;

public class a_2 {
    final ActionBar bar;
    a_2(ActionBar bar) { this.bar = bar; }
    public void b(boolean up) { bar.setDisplayHomeAsUpEnabled(up); }
}
