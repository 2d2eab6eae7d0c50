// Stand-in: the empty input sticker set.
package org.telegram.tgnet;

public class yy extends s2_2 {
}
