/*
 * Exception for builder failures. It either takes a message id directly or reports an XML file's
 * absolute path under msg.admin.E004.
 */
package com.sap.sdt.ucp.admin;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Super class of all builder exceptions.
 */
public class BuilderException extends AdminException {

  // Keywords
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/BuilderException.java#1 $";

  public BuilderException() {

  }
  // BuilderException

  public BuilderException( String msgID, String[] msgParams ) {
    super( msgID, msgParams );
  }
  // BuilderException

  public BuilderException( File xmlFile, DiagException ex ) {
    String[] msgParams = new String[] { 
      xmlFile.getAbsolutePath() 
    };
    setDiagMessage( "msg.admin.E004", msgParams );
    // Attaching ex as a child keeps the causing diagnostic together with the file message.
    addChild( ex );
  }
  // BuilderException

}
// BuilderException
