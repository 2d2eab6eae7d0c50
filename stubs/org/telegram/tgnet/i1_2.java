// Stand-in: a document. attributes is a set of the ATTR_ flags below; a sticker names its set.
package org.telegram.tgnet;

public class i1_2 extends d0_2 {
    public static final int ATTR_VIDEO = 1, ATTR_ROUND = 2, ATTR_AUDIO = 4, ATTR_VOICE = 8, ATTR_STICKER = 16, ATTR_MASK = 32, ATTR_ANIMATED = 64;

    public long id;
    public String mime_type, file_name;
    public long size;
    public int duration, attributes;
    public s2_2 stickerset;

    public boolean has(int attribute) {
        return (attributes & attribute) != 0;
    }
}
