// Stand-in for the app's strings: the app's resources, under the strings of an applied language
// file; dates in the device's locale.
package org.telegram.messenger;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class LocaleController {
    private static final HashMap<String, String> languageStrings = new HashMap<>();

    public static String getString(String key, int res) {
        String value = languageStrings.get(key);
        return value != null ? value : ApplicationLoader.applicationContext.getString(res);
    }

    /** Reads the string entries of an xml language file; from then on they win over the resources. */
    public static boolean applyLanguageFile(File file) {
        HashMap<String, String> read = new HashMap<>();
        try (FileInputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    read.put(name, parser.nextText());
                }
            }
        } catch (Exception e) {
            FileLog.e("tmessages", e);
            return false;
        }
        languageStrings.putAll(read);
        return !read.isEmpty();
    }

    /** A day as "MMMM d", with the year when it is not this year's. */
    public static String formatDateChat(long date) {
        Calendar day = Calendar.getInstance();
        int year = day.get(Calendar.YEAR);
        day.setTimeInMillis(date * 1000);
        String pattern = day.get(Calendar.YEAR) == year ? "MMMM d" : "MMMM d, yyyy";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(date * 1000));
    }
}
