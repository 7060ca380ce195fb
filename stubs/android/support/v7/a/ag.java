// AppCompatActivity under a shortened name: support action bar and action mode
package android.support.v7.a;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ag extends AppCompatActivity {
    public void a(Toolbar t) { setSupportActionBar(t); }
    public a_2 g() { return new a_2(getSupportActionBar()); }
    public android.support.v7.view.b b(android.support.v7.view.c c) {
        android.support.v7.view.b m = new android.support.v7.view.b(c);
        return startSupportActionMode(m) == null ? null : m;
    }
}
