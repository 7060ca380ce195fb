// ActionMode.Callback under a shortened name: create, prepare, clicked, destroyed
package android.support.v7.view;

import android.view.Menu;
import android.view.MenuItem;

public interface c {
    boolean a(b mode, Menu menu);
    boolean b(b mode, Menu menu);
    boolean a(b mode, MenuItem item);
    void a(b mode);
}
