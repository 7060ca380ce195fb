// The support AlertDialog.Builder under a shortened name
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.support.v7.app.AlertDialog;

public class af {
    final AlertDialog.Builder x;
    public af(Context c) { x = new AlertDialog.Builder(c); }
    public af a(CharSequence t) { x.setTitle(t); return this; }
    public af a(int t) { x.setTitle(t); return this; }
    public af b(CharSequence m) { x.setMessage(m); return this; }
    public af a(int t, OnClickListener l) { x.setPositiveButton(t, l); return this; }
    public af b(int t, OnClickListener l) { x.setNegativeButton(t, l); return this; }
    public af a(CharSequence[] items, OnClickListener l) { x.setItems(items, l); return this; }
    public AlertDialog b() { return x.create(); }
    public AlertDialog c() { return x.show(); }
}
