// Stand-in for Google Play's in-app billing service (a host, not rebuilt): it answers unpaid.
package host;

import java.util.HashSet;
import java.util.Set;

public class BillingService {
    /** id, title, description, price, currency code. */
    public static final String[][] PRODUCTS = {
            {"gloss_bg_pack_1", "Pack 1", "Gloss backgrounds 1", "$0.99", "USD"},
            {"gloss_bg_pack_2", "Pack 2", "Gloss backgrounds 2", "$0.99", "USD"},
            {"gloss_bg_pack_3", "Pack 3", "Gloss backgrounds 3", "$0.99", "USD"},
            {"gloss_bg_pack_4", "Pack 4", "Gloss backgrounds 4", "$0.99", "USD"},
            {"gloss_bg_pack_5", "Pack 5", "Gloss backgrounds 5", "$0.99", "USD"},
            {"gloss_bg_all_packs", "All packs", "All gloss backgrounds", "$2.99", "USD"},
            {"remove_ads", "Remove ads", "No ads", "$1.99", "USD"},
            {"combo_remove_ads_gloss_bg_all_packs", "Combo", "No ads and all packs", "$3.99", "USD"}};
    /** Ids bought; empty: only a test's own call adds one. */
    public static final Set<String> owned = new HashSet<String>();

    /**
     * True only for ids a test has put in owned, whereas Play billing reports the purchases the
     * user's account holds.
     */
    public boolean isOwned(String sku) {
        return owned.contains(sku);
    }
}
