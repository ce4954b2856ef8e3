package com.sap.sdt.server.corext.logs;

import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.engine.corext.logs.LogConstants;
import com.sap.sdt.server.core.controls.SDTInternalListener;
import com.sap.sdt.server.corext.logs.parser.LogParserIF;

/**
 * The <code>LogFileSelectionListener</code> is used to connect the <code>LogViewer</code> with
 * the container that should show the log. It is a <code>SDTInternalListener</code>. The
 * action command it processes is:
 *
 * <br>- <code>ACTION_FILE_SELECTED</code>
**/
class LogFileSelectionListener extends SDTInternalListener implements LogConstants {

    //------------------------------------------
    // PUBLIC STATIC FINAL
    //------------------------------------------

    /**
     * RCS version information.
    **/
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/logs/LogFileSelectionListener.java#1 $";

    //------------------------------------------
    // CONSTRUCTORS
    //------------------------------------------

    /**
     * Constructor. Sets the log parser  which provides the actual
     * functionality for parsing the file.
     *
     * @param parser log parser
    **/
    LogFileSelectionListener( LogParserIF parser ) {
      // parser must not be null, because every file selection is passed to it.
      this.parser = parser;
    }

    //------------------------------------------
    // INTERFACE SDTInternalListener
    //------------------------------------------

    /**
     * Invoked when the user has selected a file
     * in the log viewer.
     *
     * @param event contains information about the selected event
    **/
    public void eventPerformed( SDTInternalEvent event ) {
      // Only "ACTION_FILE_SELECTED" is handled, and other commands are ignored. The command must
      // not be null.
      String cmd = event.getActionCommand();
      if( cmd.equals( "ACTION_FILE_SELECTED" ) ) {
        // The event parameter must be a String. Any other type makes this cast throw
        // ClassCastException.
        parser.parse( (String) event.getParameter() );
      }
    }

    //------------------------------------------
    // PRIVATE MEMBERS
    //------------------------------------------

    /**
     * Log parser that provides the actual functionality
     * for parsing the file.
    **/
    LogParserIF parser                     = null;

}
