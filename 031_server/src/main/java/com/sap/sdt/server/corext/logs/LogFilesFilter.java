package com.sap.sdt.server.corext.logs;

import java.io.File;
import java.io.FileFilter;

/**
 * This is the internal log files filter used by the
 * log tree providers.
**/
class LogFilesFilter implements FileFilter {

    //------------------------------------------
    // PUBLIC STATIC FINAL
    //------------------------------------------

    /**
     * RCS version information.
    **/
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/logs/LogFilesFilter.java#1 $";

    //------------------------------------------
    // PRIVATE STATIC FINAL
    //------------------------------------------

    /**
     * Log files extension for "out".
    **/
    private static final String FILE_OUT = "out";

    /**
     * Log files extension for "log".
    **/
    private static final String FILE_LOG = "log";

    /**
     * Log files extension for "err".
    **/
    private static final String FILE_ERR = "err";

    /**
     * Log files extension for "trc".
    **/
    private static final String FILE_TRC = "trc";

    //------------------------------------------
    // INTERFACE FileFilter
    //------------------------------------------

    /**
     * Tests whether or not the specified abstract
     * pathname should be included in a pathname
     * list.
     *
     * @param  file  The abstract pathname to be tested
     * @return  <code>true</code> if and only if the pathname
     *          should be included
    **/
    public boolean accept( File file ) {
      // Directories always pass, so subdirectories can be walked. Files pass only with the
      // extension out, log, err or trc in any case: "server.LOG" passes, while "server.log.1" has
      // extension "1" and does not.
      String name = file.getName();
      if( name == null )
        return false;
      String extension = getExtension( name );
      return file.isDirectory() || extension.equalsIgnoreCase( FILE_OUT )
             || extension.equalsIgnoreCase( FILE_LOG )
             || extension.equalsIgnoreCase( FILE_ERR )
             || extension.equalsIgnoreCase( FILE_TRC );
    }

    //------------------------------------------
    // PRIVATE METHODS
    //------------------------------------------

    /**
     * Get file-name extension.
    **/
    private String getExtension( String _fileName ) {
      String extension = "";
      if( _fileName == null ) {
        return null;
      }
      // Only the text after the last dot counts. "trace.trc" gives "trc", ".log" gives "log", "x."
      // gives "", and a name without a dot gives "".
      int dotPos = _fileName.lastIndexOf( '.' );
      if( dotPos < 0 ) {
        return extension;
      }
      if( dotPos >= _fileName.length() ) {
        return extension;
      }
      extension = _fileName.substring( dotPos + 1 );
      return extension;
    }

}
