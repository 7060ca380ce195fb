// FragmentStatePagerAdapter under a shortened name: a(int) item, b() count, c(int) title, a(...) destroy
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class as extends FragmentStatePagerAdapter {
    public as(af fm) { super(fm.m); }
    public abstract Fragment a(int position);
    public abstract int b();
    public CharSequence c(int position) { return null; }
    public void a(ViewGroup container, int position, Object object) { super.destroyItem(container, position, object); }
    @Override
    public Fragment getItem(int position) { return a(position); }
    @Override
    public int getCount() { return b(); }
    @Override
    public CharSequence getPageTitle(int position) { return c(position); }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) { a(container, position, object); }
}
