// Stand-in for the vendor's localization resource accessor (com.sap.localization.ResourceAccessor):
// looks message texts up in a named java.util.ResourceBundle on the class path and formats their parameters.
package com.sap.localization;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceAccessor implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String bundleName;

    public ResourceAccessor(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getBundleName() {
        return bundleName;
    }

    /** The text of the key in the bundle for the locale; the key itself when bundle or key is missing. */
    public String getMessageText(Locale locale, String key) {
        if (key == null) {
            return null;
        }
        try {
            ClassLoader cl = getClass().getClassLoader();
            ResourceBundle bundle = ResourceBundle.getBundle(bundleName,
                locale == null ? Locale.getDefault() : locale,
                cl == null ? ClassLoader.getSystemClassLoader() : cl);
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /** The text of the key with {0}, {1} ... replaced by the arguments. */
    public String getMessageText(Locale locale, String key, Object[] args) {
        String text = getMessageText(locale, key);
        if (args == null || args.length == 0 || text == null) {
            return text;
        }
        try {
            return MessageFormat.format(text.replace("'", "''"), args);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
