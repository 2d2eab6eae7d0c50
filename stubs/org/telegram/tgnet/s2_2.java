// Stand-in: an input sticker set: a its id, c its short name.
package org.telegram.tgnet;

public class s2_2 {
    public long a;
    public String c;
}
