// Stand-in: photo media.
package org.telegram.tgnet;

public class j50 extends h3_2 {
}
