// Stand-in for the app's base type of protocol objects.
package org.telegram.tgnet;

public class d0_2 {
}
