/*
 * Supplies a code list as a raw List, so the compiler checks no element type and callers cast what
 * they read.
 */
package com.sap.sdt.dmt.db.adm;

import java.util.List;

/////////////////////////////////////

public interface ObjectNotFoundProviderIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/ObjectNotFoundProviderIF.java#1 $";

    List getCodeList();
}
