package com.sap.sdt.server.corext.logs;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.engine.corext.logs.LogConstants;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.corext.file.FileListener;
import com.sap.sdt.server.corext.file.FileManager;
import com.sap.sdt.server.corext.file.FileService;

/**
 * The <code>LogViewerActionListener</code> is used to realize
 * the enhanced options accessible for the user. It is a
 * <code>SDTActionListener</code>. The action commands it
 * processes are opening a log file and refreshing the log files.
**/
class LogViewerActionListener extends SDTActionListener implements LogConstants {

    //------------------------------------------
    // PUBLIC STATIC FINAL
    //------------------------------------------

    /**
     * RCS version information.
    **/
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/logs/LogViewerActionListener.java#1 $";

    //------------------------------------------
    // CONSTRUCTORS
    //------------------------------------------

    /**
     * Constructor. Stores the log manager.
     *
     * @param logManager a log manager instance
    **/
    LogViewerActionListener( LogManager logManager ) {
      this.logManager = logManager;
      // One browse listener is reused for every file chooser opened by this instance.
      listener = new BrowseListener();
    }

    //------------------------------------------
    // INTERFACE ActionListener
    //------------------------------------------

    /**
     * Invoked when the user has select an
     * menu item.
     *
     * @param e contains information about the selected event
    **/
    public void actionPerformed( SDTActionEvent e ) {
      String cmd = e.getActionCommand();
      //---------------------------------------------
      // open file chooser action
      //---------------------------------------------
      if( cmd.equals( "OPEN_LOG_FILE" ) ) {
        // The flag is checked and set under a lock on this instance, so only one file chooser is
        // open at a time. Later OPEN_LOG_FILE events are ignored until processFile() or
        // actionCanceled() clears the flag.
        synchronized( this ) {
          if( isFileBrowserVisible )
            return;
          isFileBrowserVisible = true;
        }
        openLogFileAction();

        //---------------------------------------------
        // refresh log files action
        //---------------------------------------------
      } else if( cmd.equals( "REFRESH_LOG_FILES" ) ) {
        refreshLogFilesAction();
      }
    }

    //------------------------------------------
    // PRIVATE METHODS
    //------------------------------------------

    /**
     * Action for handling the open log file
     * action.
    **/
    private void openLogFileAction() {
      // The current directory may be null if it was never set on the log manager.
      FileManager fileServer = FileService.getInstance().getFileManager( logManager.getViewer(), listener );
      fileServer.open( logManager.getFileChooserCurrentDirectory(), false );
    }

    /**
     * Action for refreshing the log files tree.
    **/
    private void refreshLogFilesAction() {
        // Resynchronizes the whole tree with the file system, not only the selected node.
        logManager.getLogTreeProvider().refresh();
    }

    //------------------------------------------
    // INNER CLASSES
    //------------------------------------------

    /**
     * The actual browse listener.
    **/
    private class BrowseListener extends FileListener {

      /**
       * Callback method for the actual edit action.
       * The file is put to the category others. if not exists it is created before adding the file
       *
       * @param file the absolute file path
      **/
      protected void processFile( String file ) {
          
          // The file goes under the "Others" category. The flag is cleared only after the file is
          // added, so a new chooser cannot open before then.
          logManager.getLogTreeProvider().addFile( file );
          
          synchronized( this ) {
              //---------------------------------------------
              // allow new instance of remote browser
              //---------------------------------------------
              isFileBrowserVisible = false;
          }
      }

      /**
       * Called if the action was canceled.
      **/
      protected void actionCanceled() {
        synchronized( this ) {
          //---------------------------------------------
          // allow new instance of remote browser
          //---------------------------------------------
          isFileBrowserVisible = false;
        }
      }
    }

    //------------------------------------------
    // PRIVATE MEMBERS
    //------------------------------------------

    /**
     * The log manager that instanciated this menu server.
    **/
    private LogManager logManager                     = null;

    /**
     * Log viewer listener.
    **/
    private BrowseListener listener                   = null;

    /**
     * Only one file browser allowed to be visible.
    **/
    private boolean isFileBrowserVisible              = false;

}
