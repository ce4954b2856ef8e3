// Stand-in for com.sap.localization.LocalizableTextFormatter (formats a message of a resource
// accessor with its arguments), written from its callers in 015_jmt (JMTLogger, CfgUtilsImpl,
// SFUtilsImpl, StandardMigrator, Standard*Controller) and 027_mc. Takes the text from the
// ResourceAccessor; a key without a text is shown as the key followed by its arguments, so no
// information is lost.
package com.sap.localization;

import java.util.Locale;

public class LocalizableTextFormatter {

    private final ResourceAccessor accessor;
    private final String key;
    private final Object[] args;

    public LocalizableTextFormatter(ResourceAccessor accessor, String key) {
        this(accessor, key, null);
    }

    public LocalizableTextFormatter(ResourceAccessor accessor, String key, Object[] args) {
        this.accessor = accessor;
        this.key = key;
        this.args = args;
    }

    public ResourceAccessor getResourceAccessor() {
        return accessor;
    }

    public String getPatternKey() {
        return key;
    }

    public Object[] getArguments() {
        return args;
    }

    /** Returns the text for the locale. */
    public String format(Locale locale) {
        String text = accessor != null ? accessor.getMessageText(locale, key, args) : null;
        if (text == null || text.equals(key)) {
            StringBuffer sb = new StringBuffer(String.valueOf(key));
            if (args != null && args.length > 0) {
                sb.append(' ');
                for (int i = 0; i < args.length; i++) {
                    sb.append(i == 0 ? "[" : ", ").append(args[i]);
                }
                sb.append(']');
            }
            return sb.toString();
        }
        return text;
    }

    public String format() {
        return format(Locale.getDefault());
    }

    public String toString() {
        return format();
    }
}
