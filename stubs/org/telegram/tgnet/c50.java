// Stand-in: the empty file placeholder of the protocol objects.
package org.telegram.tgnet;

public class c50 extends d0_2 {
}
