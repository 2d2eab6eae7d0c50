// Stand-in: a user: a id, b first name, c last name, d username, e phone.
package org.telegram.tgnet;

public class d31 {
    public long a;
    public String b, c, d, e;
}
