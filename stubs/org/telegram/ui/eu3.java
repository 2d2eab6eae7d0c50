// Stand-in for the app's schedule date of a message.
package org.telegram.ui;

public class eu3 {
}
