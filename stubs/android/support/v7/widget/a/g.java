// ItemTouchHelper.Callback under a shortened name: the real callbacks hand on to the short forms
package android.support.v7.widget.a;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.ez;
import android.support.v7.widget.helper.ItemTouchHelper;

public abstract class g extends ItemTouchHelper.Callback {
    public boolean a() { return true; }
    public boolean b() { return true; }
    public abstract int a(RecyclerView r, ez h);
    public static int b(int drag, int swipe) { return makeMovementFlags(drag, swipe); }
    public abstract boolean b(RecyclerView r, ez from, ez to);
    public abstract void a(ez h, int direction);
    public void b(ez h, int state) { super.onSelectedChanged(h, state); }
    public void c(RecyclerView r, ez h) { super.clearView(r, h); }
    @Override
    public boolean isLongPressDragEnabled() { return a(); }
    @Override
    public boolean isItemViewSwipeEnabled() { return b(); }
    @Override
    public int getMovementFlags(RecyclerView r, ViewHolder h) { return a(r, (ez) h); }
    @Override
    public boolean onMove(RecyclerView r, ViewHolder from, ViewHolder to) { return b(r, (ez) from, (ez) to); }
    @Override
    public void onSwiped(ViewHolder h, int direction) { a((ez) h, direction); }
    // h is null for the idle state
    @Override
    public void onSelectedChanged(ViewHolder h, int state) { b((ez) h, state); }
    @Override
    public void clearView(RecyclerView r, ViewHolder h) { c(r, (ez) h); }
}
