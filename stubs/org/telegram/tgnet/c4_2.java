// Stand-in: a photo size; b is its file location.
package org.telegram.tgnet;

public class c4_2 extends d0_2 {
    public u1_2 b = new u1_2();
    public int w, h;
}
