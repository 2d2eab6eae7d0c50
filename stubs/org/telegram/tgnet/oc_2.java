// Stand-in: an admin-log event, d is its action.
package org.telegram.tgnet;

public class oc_2 {
    public d0_2 d;
}
