package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;

/**
 * Accepts every attribute value, because checkAttribute is overridden to do nothing.
 */
public class SDTFilesCatalog extends SDTSoftwareComponentPossessor implements SDTFilesCatalogIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTFilesCatalog.java#1 $";

    /**
     * Check element attribute.<br>
     * Actually the implementation is empty, since no check is necessary.
     */
    public void checkAttribute(String attributeName, Object attributeValue)
            throws NotValidAttributeException {
    }

}
