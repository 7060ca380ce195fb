// The fast scroller's section title indicator under a shortened name: shows the section's text
package xyz.danoz.recyclerviewfastscroller.b.b;

import android.content.Context;
import android.util.AttributeSet;
import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;

public class a_2 extends SectionTitleIndicator<Object> {
    public a_2(Context c) { super(c); }
    public a_2(Context c, AttributeSet a) { super(c, a); }
    @Override
    public void setSection(Object section) { setTitleText(String.valueOf(section)); }
}
