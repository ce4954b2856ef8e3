/*
 * Reports a problem with an XML file's action reference list under key E009, passing the file's
 * absolute path as the argument and attaching the underlying DiagException as a child.
 */
package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Die Exception, die einen Fehler mit der Aktionsreferenzliste einer
 * XML-Datei meldet.
 */
public class ActionReferenceListException extends PceBuilderException {
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionReferenceListException.java#1 $";

    public ActionReferenceListException(File xmlFile, DiagException e) {
        super("msg.build.E009", new String[] { xmlFile.getAbsolutePath() });
        addChild(e);
    }
}
