// Stand-in: a message's forward header: saved-from peer h and message i, or origin peer c and message f.
package org.telegram.tgnet;

public class MessageFwdHeader {
    public Peer h, c;
    public int i, f;
}
