/*
 * Catalog type with no members of its own; its behaviour comes from SDTSoftwareComponentPossessor,
 * and it takes on the SDTCdComponentsCatalogIF contract.
 */
package com.sap.sdt.j2ee.model;

public class SDTCdComponentsCatalog extends SDTSoftwareComponentPossessor implements
        SDTCdComponentsCatalogIF {

    /**
     * RCS Info (Automatically filled).
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTCdComponentsCatalog.java#1 $";

}
