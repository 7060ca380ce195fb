// Stand-in for leanback's HorizontalGridView (not served): a RecyclerView laying its items out in a row
package android.support.v17.leanback.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class HorizontalGridView extends RecyclerView {
    public HorizontalGridView(Context c) { this(c, null); }
    public HorizontalGridView(Context c, AttributeSet a) {
        super(c, a);
        // Always a single row, whereas leanback's version can lay out several.
        setLayoutManager(new LinearLayoutManager(c, LinearLayoutManager.HORIZONTAL, false));
    }
}
