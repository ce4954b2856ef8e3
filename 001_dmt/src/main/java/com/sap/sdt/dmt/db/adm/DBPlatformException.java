/*
 * Reports a platform failure under one fixed message key with no arguments, and attaches the
 * causing diagnostic as a child.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown by the platform class.
 */

public class DBPlatformException extends DBAdmException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBPlatformException.java#1 $";

    public DBPlatformException( DiagException diagEx ) {

	super( "msg.dmt.db.adm.E009", new String[0]);
	addChild( diagEx );
    }
}
