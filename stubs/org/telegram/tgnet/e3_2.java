// Stand-in: a text entity of a message: its kind, where it stands in the text and its URL.
package org.telegram.tgnet;

public class e3_2 {
    /** Monospace code; its span copies the text. */
    public static final int CODE = 1;
    /** A mention of a user by id; url holds the id. */
    public static final int MENTION_NAME = 2;
    /** Any other link; url holds its target, or null for the text itself. */
    public static final int LINK = 0;

    public int type, offset, length;
    public String url;
}
