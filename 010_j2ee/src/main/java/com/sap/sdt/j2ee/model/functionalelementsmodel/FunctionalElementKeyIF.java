/*
 * Declares the identifying attributes of a functional element: name, vendor, version and a
 * FunctionalElementType, with string keys naming each. Unlike FunctionalElementIF it carries no
 * members, components or status.
 */
package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.tools.model.DataModelElementIF;

public interface FunctionalElementKeyIF extends DataModelElementIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/functionalelementsmodel/FunctionalElementKeyIF.java#1 $";

    public static final String NAME                  = "name";
    public static final String VENDOR                = "vendor";
    public static final String VERSION               = "version";
    public static final String TYPE                  = "type";

    String getName();

    public String getVendor();

    public String getVersion();

    public FunctionalElementType getType();
}
