/*
 * Fast-scroll bubble for the albums tab. It accepts any section object and shows its
 * String.valueOf text, so a null section is displayed as "null".
 */
package com.teltario.player.music;

import android.content.Context;
import android.util.AttributeSet;
import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;

/** The albums tab's fast-scroller section indicator: shows the section's text. */
public class AlbumSectionTitleIndicator extends SectionTitleIndicator<Object> {
    public AlbumSectionTitleIndicator(Context c) { super(c); }
    public AlbumSectionTitleIndicator(Context c, AttributeSet a) { super(c, a); }
    @Override
    public void setSection(Object section) { setTitleText(String.valueOf(section)); }
}
