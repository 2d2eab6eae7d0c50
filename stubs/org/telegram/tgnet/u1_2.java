// Stand-in: a file location (volume and local id) of a photo size.
package org.telegram.tgnet;

public class u1_2 {
    public long b;
    public int c;
}
