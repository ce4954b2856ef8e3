/*
 * Holds the four parts that identify a functional element, each persisted under the NAME, VENDOR,
 * VERSION or TYPE key given in its annotation. The empty constructor leaves every field null for
 * loading to fill. The four-argument constructor sets all of them, and nothing in the class
 * changes them afterwards.
 */
package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.Persistent;

/**
 * Key of a functional element: name, vendor, version and type. The fields are persisted with the
 * data model, so the no-argument constructor is needed for loading.
 */
public class FunctionalElementKey extends AbstractDataModelElement implements FunctionalElementKeyIF
{
    static final String RCSINFO = "$Id$";

    @Persistent(value = NAME)
    private String                name;
    @Persistent(value = VENDOR)
    private String                vendor;
    @Persistent(value = VERSION)
    private String                version;
    @Persistent(value = TYPE)
    private FunctionalElementType type;

    public FunctionalElementKey()
    {
    }

    public FunctionalElementKey(String name, String vendor, String version, FunctionalElementType type)
    {
        this.name = name;
        this.vendor = vendor;
        this.version = version;
        this.type = type;
    }

    public String getName()
    {
        return name;
    }

    public String getVendor()
    {
        return vendor;
    }

    public String getVersion()
    {
        return version;
    }

    public FunctionalElementType getType()
    {
        return type;
    }

    public String toString()
    {
        // Vendor comes first: vendor sap.com, name X and version 7.00 give sap.com:X:7.00 followed
        // by the type in parentheses. A null part prints as null.
        return vendor + ":" + name + ":" + version + " (" + type + ")";
    }
}
