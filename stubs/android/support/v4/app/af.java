// The support FragmentManager under a shortened name: holds the real manager
package android.support.v4.app;

public class af {
    public final FragmentManager m;
    public af(FragmentManager m) { this.m = m; }
}
