// Stand-in: a chat: a id, b title, w username.
package org.telegram.tgnet;

public class u0_2 {
    public long a;
    public String b, w;
}
