// ActionBarDrawerToggle under a shortened name: a(View)/b(View) are the drawer opened/closed hooks
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

public class e extends ActionBarDrawerToggle {
    public e(Activity a, DrawerLayout d, int open, int close) { super(a, d, open, close); }
    @Override
    public void onDrawerOpened(View v) { super.onDrawerOpened(v); a(v); }
    @Override
    public void onDrawerClosed(View v) { super.onDrawerClosed(v); b(v); }
    public void a(View v) {}
    public void b(View v) {}
}
