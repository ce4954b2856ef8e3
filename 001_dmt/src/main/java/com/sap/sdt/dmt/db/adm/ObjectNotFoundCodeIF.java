/*
 * Read-only view of one not-found entry: its object type, its low and high code bounds or both as
 * one pair, and its error text.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.util.misc.IntPair;

//////////////////////////////////////

public interface ObjectNotFoundCodeIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/ObjectNotFoundCodeIF.java#1 $";

    String getObjectType();

    int getLowValue();
    int getHighValue();
    IntPair getRange();

    String getErrorText();
}
