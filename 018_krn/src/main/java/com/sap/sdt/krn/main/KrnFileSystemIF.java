package com.sap.sdt.krn.main;

import com.sap.sdt.util.main.MinimalFileSystemIF;

/**
 * This interface defines the access to the common file system components
 * required by the KPM.
 *
 */
public interface KrnFileSystemIF extends MinimalFileSystemIF {

    /** The Perforce description. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/main/KrnFileSystemIF.java#1 $";

}
