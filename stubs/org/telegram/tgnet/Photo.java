// Stand-in: a photo, g holds its sizes.
package org.telegram.tgnet;

import java.util.ArrayList;

public class Photo {
    public ArrayList<c4_2> g = new ArrayList<>();
}
