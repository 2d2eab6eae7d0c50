// Stand-in: a messages answer of one slice.
package org.telegram.tgnet;

public class cd0 extends x41 {
}
