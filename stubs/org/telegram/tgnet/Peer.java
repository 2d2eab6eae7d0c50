// Stand-in: the peer of a forward header, a user or a chat.
package org.telegram.tgnet;

public class Peer {
    public long user_id, chat_id;
}
