// Analytics custom event stand-in: a name with key/value attributes
package com.b.a.a;

public class s {
    String t;
    public s(String name) { t = name; }
    public s a(String key, String value) { t += " " + key + "=" + value; return this; }
}
