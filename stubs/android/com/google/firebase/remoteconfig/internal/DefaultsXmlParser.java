// Stand-in for Firebase Remote Config's defaults parser (firebase-config is not served): reads a
// defaults XML resource, <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DefaultsXmlParser {
    public static Map<String, String> getDefaultsFromXml(Context context, int resourceId) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlResourceParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlResourceParser.END_TAG) {
                    // Incomplete entries are dropped silently here, while Firebase's parser logs a
                    // warning for them.
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        defaults.put(key, value);
                    }
                    if ("entry".equals(parser.getName())) {
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            // Any exception lands here, while Firebase's parser catches only XML and I/O errors.
            Log.w("DefaultsXmlParser", "could not read the defaults", e);
        }
        return defaults;
    }
}
