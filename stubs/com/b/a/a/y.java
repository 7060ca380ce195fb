// Analytics purchase event stand-in: price, currency, name, type, id, success
package com.b.a.a;

import java.math.BigDecimal;
import java.util.Currency;

public class y {
    String t = "purchase";
    y p(Object v) { t += " " + v; return this; }
    public y a(BigDecimal price) { return p(price); }
    public y a(Currency c) { return p(c); }
    public y b(String name) { return p(name); }
    public y c(String type) { return p(type); }
    public y a(String id) { return p(id); }
    public y a(boolean success) { return p(success); }
}
