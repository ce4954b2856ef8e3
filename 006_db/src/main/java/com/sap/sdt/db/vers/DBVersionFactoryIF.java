package com.sap.sdt.db.vers;

import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;

/**
 * Factory interface for {@link VersionIF} implementations.
 */
public interface DBVersionFactoryIF {

    /**
     * Implementing classes inherit this constant. AbstractDBVersionFactory declares its own
     * RCSINFO, which hides it.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/vers/DBVersionFactoryIF.java#1 $";

    /**
     * <p> Creates a version object for the given text.
     * @param version the version text
     * @return the version object
     * @throws VersionFormatException if the version information is corrupted.
     */
    public VersionIF getVersion(String version)
    throws VersionFormatException;
}
