package com.sap.sdt.dmt.obj;

import java.util.Iterator;

/**
 * Index metadata interface. <br>
 * An instance of this interface gives the table the index
 * belongs to and the names of the index fields.
 */

public interface DBIndexIF
    extends DBObjectIF {

    static final public String RCSINFO =
	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBIndexIF.java#1 $";

    String getTableName();

    Iterator getFieldNames();

    /**
     * Positions are zero-based, and a position outside the range throws IndexOutOfBoundsException.
     */
    String getFieldNameAt(int index) throws IndexOutOfBoundsException;

    String getFieldNamesString();

    int getNoOfFieldNames();

    boolean isUnique();

} // DBIndexIF
