// SweetAlertDialog under a shortened name
package cn.pedant.SweetAlert;

import android.content.Context;

public class n extends SweetAlertDialog {
    public n(Context c, int type) { super(c, type); }
    public n a(String title) { setTitleText(title); return this; }
    public n a(String text, boolean show) { setContentText(text); showContentText(show); return this; }
    public n a(int imageRes) { setCustomImage(imageRes); return this; }
    public n d(String text) { setConfirmText(text); return this; }
    public void a() { dismiss(); }
    public n b(r l) { setConfirmClickListener(d -> l.a(this)); return this; }
    public n c(r l) { setCancelClickListener(d -> l.a(this)); return this; }
}
