// ViewPager.OnPageChangeListener under a shortened name: a scrolled, a selected, b state changed
package android.support.v4.view;

public interface eg extends ViewPager.OnPageChangeListener {
    void a(int position, float offset, int offsetPixels);
    void a(int position);
    void b(int state);
    default void onPageScrolled(int p, float o, int px) { a(p, o, px); }
    default void onPageSelected(int p) { a(p); }
    default void onPageScrollStateChanged(int s) { b(s); }
}
