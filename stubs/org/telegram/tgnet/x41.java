// Stand-in: a messages answer: a messages, b chats, c users.
package org.telegram.tgnet;

import java.util.ArrayList;

public class x41 {
    public ArrayList a = new ArrayList<>(), b = new ArrayList<>(), c = new ArrayList<>();
}
