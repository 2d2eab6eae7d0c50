// Stand-in: an error answer of the request sender.
package org.telegram.tgnet;

public class dr {
    public int a;
    public String b;

    public dr(int code, String text) {
        a = code;
        b = text;
    }
}
