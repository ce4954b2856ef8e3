/*
 * Reports a descriptor problem under one of three message ids: E001 for an unreadable file, with
 * its absolute path as parameter; E002 for a required attribute that is null; E003 for an
 * attribute whose file is missing, with the cause added as a child.
 */
package com.sap.sdt.db.dmtif.desc;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class InvalidDescriptorException extends DescriptorException {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/desc/InvalidDescriptorException.java#1 $";
    
    public InvalidDescriptorException(File xmlFile, DiagException e) {
        super.setDiagMessage(MDMTDESC_E001, new String[] { xmlFile.getAbsolutePath() });
        super.addChild(e);
    }

    public InvalidDescriptorException(String attribute) {
        super.setDiagMessage(MDMTDESC_E002, attribute);
    }

    public InvalidDescriptorException(String attribute, DiagException e) {
        super.setDiagMessage(MDMTDESC_E003, attribute);
        super.addChild(e);
    }

}
