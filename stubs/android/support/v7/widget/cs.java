// LinearLayoutManager under a shortened name; a GridLayoutManager of one span so cm can share its fields
package android.support.v7.widget;

import android.content.Context;

public class cs extends GridLayoutManager {
    public cs(Context c) { this(c, 1); }
    protected cs(Context c, int span) { super(c, span); }
}
