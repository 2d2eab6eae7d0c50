// Stand-in for the default bodies of two input-panel delegate methods; they do nothing here.
package org.telegram.ui;

public class dq2 {
    public static void a(Object delegate) {
    }

    public static void b(Object delegate) {
    }
}
