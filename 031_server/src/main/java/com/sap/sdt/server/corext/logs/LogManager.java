package com.sap.sdt.server.corext.logs;

import com.sap.sdt.engine.corext.logs.LogConstants;
import com.sap.sdt.server.core.controls.SDTLogViewer;
import com.sap.sdt.server.corext.BuiltinManager;
import com.sap.sdt.server.corext.BuiltinService;
import com.sap.sdt.server.corext.logs.parser.LogParserIF;

import java.io.File;

/**
 * A <code>LogManager</code> can be used to create a log viewer
 * and associate it with a specific log parser
 * which provides enhanced functionality.
 *
 * 
**/
public class LogManager extends BuiltinManager implements LogConstants {

    //------------------------------------------
    // CONSTRUCTORS
    //------------------------------------------

    /**
     * Constructor. Associates a new log viewer with
     * the given log parser.
     *
     * @param parser defines the parser type
    **/
    LogManager( BuiltinService service, LogParserIF parser, LogTreeProviderIF logTreeProvider ) {

      // The viewer field is initialized right after this super call, before the rest of the
      // constructor runs, so it can be used below.
      super( service );

      this.logParser = parser;

      logParser.setViewer( viewer );

      //---------------------------------------------
      // add selection listener
      //---------------------------------------------
      selectionListener = new LogFileSelectionListener( parser );
      viewer.addSelectionListener( selectionListener );

      //---------------------------------------------
      // add remote listener
      //---------------------------------------------
      internalListener = new LogViewerInternalListener( parser );
      viewer.addInternalListener( internalListener );
      
      //---------------------------------------------
      // add log tree provider
      // the log tree provider is responsible for filling 
      // the log view with the correct file structure
      //---------------------------------------------
      this.logTreeProvider = logTreeProvider;
      // connect the log tree view with the log tree provider 
      logTreeProvider.setLogViewer( viewer );

      
      //---------------------------------------------
      // the listener is for browse and refresh callback
      //---------------------------------------------
      LogViewerActionListener logViewerListener = new LogViewerActionListener( this );
      // These command strings must match the ones checked in
      // LogViewerActionListener.actionPerformed().
      viewer.addRemoteBrowseListener( "OPEN_LOG_FILE", logViewerListener );
      viewer.addRemoteRefreshListener( "REFRESH_LOG_FILES", logViewerListener );
      
    }
      
     
    //------------------------------------------
    // PUBLIC METHODS
    //------------------------------------------

    /**
     * Returns the <code>LogTreeProviderIF</code> implementation which provides 
     * the behaviour for filling and updating the log files tree.
     * 
     * @return the current log tree provider
     */
    public LogTreeProviderIF getLogTreeProvider() {
        return logTreeProvider;
    }
    
    
    
    
    /**
     * Sets a new log parser and connects it
     * to the log viewer and its listeners.
     *
     * @param parser defines the parser type
    **/
    public void setLogParser( LogParserIF parser ) {
    	logParser = parser;
    	parser.setViewer( viewer );
    	selectionListener.parser = parser;
    	internalListener.parser = parser;
    }

    /**
     * Returns the log viewer associated with
     * this log manager.
     *
     * @return reference to the log viewer
    **/
    public SDTLogViewer getViewer() {
      return viewer;
    }

    
    /**
     * Initializes the log files tree of the log tree provider
     * with the given logging directory.
     *      
     * @param path logging directory
    **/ 
    public void setToolLogDirectory( File path ) {
        // A relative path is resolved against the working directory before the tree is built.
        logTreeProvider.initTree( path.getAbsolutePath() );
    }
    
    
    
    /**
     * Adds the file with the given path to the log files tree
     * under the given category.
     * 
     * @param category the category to which the file corresponds (can be empty)
     * @param path an absolute file path related to the category
     * 
     * @see com.sap.sdt.server.corext.logs.LogService#getLogManager(LogParserIF, LogTreeProviderIF)
     */
    public void refreshTree( String category, String path ) {
        // category must not be null. A blank category places the file directly under the root.
        logTreeProvider.refresh( category, path );
    }
    
    
    /**
     * Checks and updates the log files tree with regard to its actual content. This is realized by 
     * iterating also over all children for finding removed or added nodes. 
     * 
     */
    public void refresh() {
        logTreeProvider.refresh();
    }

    
    
    /**
     * Sets the current directory for the file chooser.
     *
     * @param currentDir the current dir for the file chooser
    **/
    public void setFileChooserCurrentDirectory( String currentDir ) {
      // Only stored here. It stays null until set and is passed to the file chooser when a log
      // file is opened.
      this.currentDir = currentDir;
    }

    /**
     * Returns the current directory for the file chooser.
     *
     * @return the current directory or <code>null</code> if no
     * current directory has been set
    **/
    public String getFileChooserCurrentDirectory() {
      return currentDir;
    }

    //------------------------------------------
    // PRIVATE MEMBERS
    //------------------------------------------

    /**
     * The log viewer.
    **/
    private SDTLogViewer viewer                  = new SDTLogViewer();

    /**
     * Log parser that can be used to parse
     * the log file in an enhanced way.
    **/
    private LogParserIF logParser                = null;

    /**
     * Listeners of the log viewer which hand its events to the log parser.
    **/
    private LogFileSelectionListener selectionListener = null;
    private LogViewerInternalListener internalListener = null;

    
    /**
     * Log tree provider which takes care for filling 
     * the log files tree with the corresponding information.
     */
    private LogTreeProviderIF logTreeProvider    = null;
    
    /** 
     * Current directory set while calling the file browser.
    **/
    private String currentDir                    = null;
    
}
