// Stand-in: web page media.
package org.telegram.tgnet;

public class u50 extends h3_2 {
}
