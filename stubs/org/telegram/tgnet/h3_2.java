// Stand-in: the media of a message: a document, web page, photo or contact.
package org.telegram.tgnet;

public class h3_2 {
    public i1_2 document;
    public n31 webpage;
    public Photo photo;
    public long user_id;
    public String phone_number;
}
