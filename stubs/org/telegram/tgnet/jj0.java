// Stand-in: the bank-card lookup request, a is the card number.
package org.telegram.tgnet;

public class jj0 extends d0_2 {
    public String a;
}
