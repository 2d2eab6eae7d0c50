// Stand-in: a web page preview: c url, g embed url, h site name, k title, m and n embed size, q its document, j its photo.
package org.telegram.tgnet;

public class n31 {
    public String c, g, h, k;
    public int m, n;
    public i1_2 q;
    public Photo j;
}
