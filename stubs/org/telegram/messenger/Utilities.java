// Stand-in for the app's number parsing: the digits of a string, 0 when it has none.
package org.telegram.messenger;

public class Utilities {
    public static Long parseLong(String value) {
        // Joins all digits and minus signs; the app's parser takes only the first run.
        String digits = value == null ? "" : value.replaceAll("[^0-9-]", "");
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static Integer parseInt(String value) {
        return (int) (long) parseLong(value);
    }
}
