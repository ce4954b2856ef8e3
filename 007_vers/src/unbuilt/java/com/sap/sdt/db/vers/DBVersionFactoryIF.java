/*
 * Defines how a database version string is turned into a VersionIF object.
 */
package com.sap.sdt.db.vers;

import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;

public interface DBVersionFactoryIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/db/_db/java/com/sap/sdt/db/vers/DBVersionFactoryIF.java#1 $";

    /**
     * VersionFormatException is the only checked exception an implementation may throw.
     */
    public VersionIF getVersion(String dbVersion) throws VersionFormatException;
}
