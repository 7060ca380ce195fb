// The support ActionMode under a shortened name: wraps the mode and hands its callbacks to c
package android.support.v7.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class b implements ActionMode.Callback {
    final c k;
    ActionMode m;
    public b(c k) { this.k = k; }
    public MenuInflater a() { return m.getMenuInflater(); }
    public void b(CharSequence t) { m.setTitle(t); }
    public void c() { m.finish(); }
    public void d() { m.invalidate(); }
    public boolean onCreateActionMode(ActionMode m, Menu u) { this.m = m; return k.a(this, u); }
    public boolean onPrepareActionMode(ActionMode m, Menu u) { return k.b(this, u); }
    public boolean onActionItemClicked(ActionMode m, MenuItem i) { return k.a(this, i); }
    public void onDestroyActionMode(ActionMode m) { k.a(this); }
}
