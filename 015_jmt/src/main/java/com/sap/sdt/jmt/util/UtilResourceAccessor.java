package com.sap.sdt.jmt.util;

import com.sap.sdt.jmt.MigrationResourceAccessor;

/**
 * Class collects all strings from the resource bundle if some
 */
public class UtilResourceAccessor extends MigrationResourceAccessor {

    /** The name of the resource bundle */
    public static final String RESOURCE_BUNDLE =
            "com.sap.sdt.jmt.util.UtilResourceBundle";
    /**
     * Creates an accessor for the util resource bundle.
     */
    public UtilResourceAccessor() {
        // Loads messages from the util bundle; UtilResourceConstants holds the keys used in it.
        super(RESOURCE_BUNDLE);
    }

}
