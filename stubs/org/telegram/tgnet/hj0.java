// Stand-in: the bank-card lookup answer: a the title, b the bank links.
package org.telegram.tgnet;

import java.util.ArrayList;

public class hj0 extends d0_2 {
    public String a;
    public ArrayList<gb_2> b = new ArrayList<>();
}
