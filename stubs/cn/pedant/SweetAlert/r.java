// SweetAlertDialog.OnSweetClickListener under a shortened name
package cn.pedant.SweetAlert;

public interface r {
    void a(n dialog);
}
