/*
 * A plain TextView with hide and show added: hide sets GONE, so it takes no layout space, and show
 * restores VISIBLE.
 */
package com.teltario.player.music;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Marks the two file-sharing pages of the pager; hidden on the library pages.
 */
public class PageIndicator extends TextView {

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void hide() {
        setVisibility(GONE);
    }

    void show() {
        setVisibility(VISIBLE);
    }
}
