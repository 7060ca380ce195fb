// RecyclerView.ViewHolder under a shortened name; f() is its adapter position
package android.support.v7.widget;

import android.view.View;

public class ez extends RecyclerView.ViewHolder {
    public ez(View v) { super(v); }
    public final int f() { return getAdapterPosition(); }
}
