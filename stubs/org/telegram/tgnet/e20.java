// Stand-in: the game-score message action.
package org.telegram.tgnet;

public class e20 extends d0_2 {
}
