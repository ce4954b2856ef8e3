package com.sap.sdt.dmt.ddicif.desc;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Exception for usage of DbTableDescription.
 */
public class DbTableDescriptionException extends DescriptionException {

    /**
     * General failure under MDESC0003, used for descriptions built from a string or an element.
     * Causes are added later with addChild.
     */
    public DbTableDescriptionException() {
        super(MDESC0003, new String[0]);
    }

    /**
     * @param diagEx the cause
     */
    public DbTableDescriptionException(DiagException diagEx) {
        super(MDESC0003, new String[0]);
        addChild(diagEx);
    }

    /**
     * @param xmlFile the description file
     * @param diagEx the cause
     */
    public DbTableDescriptionException(File xmlFile, DiagException diagEx) {
        // The file variants use MDESC0001 with the file's absolute path as the only parameter.
        super(MDESC0001, new String[] { xmlFile.getAbsolutePath() });
        addChild(diagEx);
    }

    /**
     * @param xmlFile the description file
     */
    public DbTableDescriptionException(File xmlFile) {
        super(MDESC0001, new String[] { xmlFile.getAbsolutePath() });
    }

    /**
     * @param jarFile the jar file
     * @param jarEntry the entry within the jar file
     * @param diagEx the cause
     */
    public DbTableDescriptionException(File jarFile, String jarEntry,
            DiagException diagEx) {
        // The jar variants also use MDESC0001, with the jar path first and the entry name second.
        super(MDESC0001, new String[] { jarFile.getAbsolutePath(), jarEntry });
        addChild(diagEx);
    }

    /**
     * @param jarFile the jar file
     * @param jarEntry the entry within the jar file
     */
    public DbTableDescriptionException(File jarFile, String jarEntry) {
        super(MDESC0001, new String[] { jarFile.getAbsolutePath(), jarEntry });
    }

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/desc/DbTableDescriptionException.java#1 $";

}
