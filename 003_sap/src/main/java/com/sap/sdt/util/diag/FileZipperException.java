/*
 * Wraps a zip file error as a diagnostic exception, using its message as the diagnostic message
 * and keeping it as the attached throwable.
 */
package com.sap.sdt.util.diag;

import com.sap.sdt.trace.zip.ZipFileException;

public class FileZipperException
extends DiagException
{
  public static final String RCSINFO =
  "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/diag/FileZipperException.java#1 $";

  public FileZipperException( ZipFileException ex )
  {
    setDiagMessage( ex.getMessage() );
    setThrowable( ex );
  }
}
