// SearchView.OnQueryTextListener under a shortened name: a submitted, b text changed
package android.support.v7.widget;

public interface gb extends SearchView.OnQueryTextListener {
    boolean a(String query);
    boolean b(String query);
    default boolean onQueryTextSubmit(String q) { return a(q); }
    default boolean onQueryTextChange(String q) { return b(q); }
}
