/*
 * Signals that a directory cannot be accessed. The directory's absolute path is passed to the base
 * exception and is also the parameter of a fixed diagnostic message id.
 */
package com.sap.sdt.util.diag;

import java.io.File;

public class DirectoryNotAccessibleException 
extends FileException
{
  public static final String RCSINFO =
  "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/diag/DirectoryNotAccessibleException.java#1 $";


  public DirectoryNotAccessibleException( File dir )
  {
    super( dir.getAbsolutePath() );
    setDiagMessage( "msg.diag.0016", dir.getAbsolutePath() );
  }
}
