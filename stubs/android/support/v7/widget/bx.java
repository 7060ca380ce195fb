// DefaultItemAnimator under a shortened name
package android.support.v7.widget;

public class bx extends DefaultItemAnimator {
}
