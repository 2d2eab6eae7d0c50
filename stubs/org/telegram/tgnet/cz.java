// Stand-in: an input sticker set named by its short name.
package org.telegram.tgnet;

public class cz extends s2_2 {
}
