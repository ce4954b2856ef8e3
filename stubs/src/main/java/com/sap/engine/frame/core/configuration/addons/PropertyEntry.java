// Stand-in for com.sap.engine.frame.core.configuration.addons.PropertyEntry (one property of a
// property sheet: default value, optional custom value, description, default flags, secure flag),
// written from its callers 015_jmt CfgUtilsImpl/SFUtilsImpl, 027_mc and 033_serviceframework.
// Default flags as the callers read them: 2 and 4 mark calculated values, 0x10 a final value.
package com.sap.engine.frame.core.configuration.addons;

public interface PropertyEntry {

    String getName();

    /** The custom value if set, else the default. */
    Object getValue();

    /** Sets the custom value. */
    void setValue(Object value);

    Object getDefault();

    void setDefault(Object value);

    /** The custom value, or null if none is set. */
    Object getCustom();

    String getDescription();

    int getDefaultFlags();

    boolean isSecure();

    void setSecure(boolean secure);
}
