// Stand-in: the admin-log action that changes a sticker set from a to b.
package org.telegram.tgnet;

public class vc_2 extends d0_2 {
    public s2_2 a, b;
}
