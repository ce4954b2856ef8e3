/*
 * Interface that adds only an RCS info constant to SDTSoftwareComponentPossessorIF;
 * SDTCdComponentsCatalog implements it.
 */
package com.sap.sdt.j2ee.model;

public interface SDTCdComponentsCatalogIF extends SDTSoftwareComponentPossessorIF {

    /**
     * RCS Info (Automatically filled).
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTCdComponentsCatalogIF.java#1 $";

}
