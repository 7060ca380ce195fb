// RecyclerView.Adapter under a shortened name; c(int) reports an item changed
package android.support.v7.widget;

public abstract class dz extends RecyclerView.Adapter<ez> {
    public final void c(int position) { notifyItemChanged(position); }
}
