// ItemTouchHelper under a shortened name: a(RecyclerView) attaches, a(ez) starts a drag
package android.support.v7.widget.a;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ez;
import android.support.v7.widget.helper.ItemTouchHelper;

public class a_2 extends ItemTouchHelper {
    public a_2(g callback) { super(callback); }
    public void a(RecyclerView r) { attachToRecyclerView(r); }
    public void a(ez h) { startDrag(h); }
}
