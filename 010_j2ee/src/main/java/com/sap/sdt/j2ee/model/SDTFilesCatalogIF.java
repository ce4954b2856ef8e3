/*
 * Interface that adds only an RCS info constant to SDTSoftwareComponentPossessorIF;
 * SDTFilesCatalog implements it.
 */
package com.sap.sdt.j2ee.model;

public interface SDTFilesCatalogIF extends SDTSoftwareComponentPossessorIF {

    /**
     * RCS Info (Automatically filled).
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTFilesCatalogIF.java#1 $";

}
