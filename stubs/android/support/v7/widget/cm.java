// GridLayoutManager under a shortened name
package android.support.v7.widget;

import android.content.Context;

public class cm extends cs {
    public cm(Context c, int span) { super(c, span); }
}
