// Stand-in: a bank link of a card lookup: a its URL, b its name.
package org.telegram.tgnet;

public class gb_2 {
    public String a;
    public CharSequence b;
}
