package com.sap.sdt.server.corext.file;

import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.server.core.controls.SDTFileChooser;
import com.sap.sdt.server.core.controls.SDTInternalListener;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

import java.io.FileFilter;

/**
 * Answers the chooser's requests for roots, files and subdirectories. The chooser is the event
 * source, and the directory path comes as the event parameter.
 */
public abstract class FileProvider extends SDTInternalListener {
   
   // unknown action
    private static final int ACTION_TYPE_REQUEST_UNKNOWN = -1;
    // roots request
    private static final int ACTION_TYPE_REQUEST_ROOTS = 0;
    // files request
    private static final int ACTION_TYPE_REQUEST_FILES = 1;
    // directories request
    private static final int ACTION_TYPE_REQUEST_DIRECTORIES = 2;
    // number of known actions
    private static final int ACTION_TYPE_REQUEST_LAST = 3;
        
    /**
     * Handles <code>SDTInternalEvent</code>s of type request from the 
     * <code>SDTFileChooser</code>.
     * 
     * <p>
     * This method determines the action that has happened in <code>SDTFileChooser</code>
     * by an action command, and then calls one of several methods in the
     * <code>FileProvider</code> to provide the requested information. 
     * </p>
     * 
     * <p>
     * There are three requests that may be sent by the <code>SDTFileChooser</code>:
     * The action "ACTION_REQUEST_ROOTS" to get all roots of the file system;
     * the request "ACTION_REQUEST_FILES" asks for all files in a directory;
     * "ACTION_REQUEST_DIRECTORIES" requests the children directories of an
     * input directory.
     * </p>
     * 
     * @see com.sap.sdt.server.core.controls.SDTFileChooser
     */
    public void eventPerformed(SDTInternalEvent event) {
       /*
         * Extract the action command form the event and determine the action's 
         * type. Depending on the type provide the roots, the files or the
         * directories.
         */
    	SDTFileChooser fC = (SDTFileChooser) event.getSource();
    	String action = event.getActionCommand();
        // setLogger and setTracer must have run before the first request, since neither field is
        // checked for null.
        tracer.debug(getClass(), "Action '{0}' received.", action);
        switch (getType(action)) {
            case ACTION_TYPE_REQUEST_ROOTS:
                provideRoots(fC);
                break;
            case ACTION_TYPE_REQUEST_FILES:
                // The parameter must be a String path; any other type throws ClassCastException.
                provideFiles(fC, (String) event.getParameter());
                break;
            case ACTION_TYPE_REQUEST_DIRECTORIES:
                provideDirectories(fC, (String) event.getParameter());
                break;
            default:
                logger.error(getClass(), 
                         "Unknown action '{0}' received.", action);
                break;
        }
    }

    /**
     * Provides roots to be shown in the <code>SDTFileChooser</code>.
     * 
     * @param fC		File chooser requesting for root files
     */
    protected abstract void provideRoots(SDTFileChooser fC);

    /**
     * Provides all files below the given path.
     * 
     * @param fC		File chooser requesting for files
     * @param path		path to be searched for files
     */
    protected abstract void provideFiles(SDTFileChooser fC, String path);

    /**
     * Provides all children directories below the given path.
     * 
     * @param fC		File chooser requesting for directories
     * @param path		path to be searched for directories
     */
    protected abstract void provideDirectories(SDTFileChooser fC, String path);
    
    /**
     * Null means no filtering. The base class never applies the filter itself; a subclass has to
     * read fileFilter.
     */
    void setFileFilter(FileFilter fileFilter) {
    	this.fileFilter = fileFilter;
    }
    
    /**
     * Sets the logger.
     * 
     * @param logger        logger to be used
     */
    void setLogger(LoggerIF logger) {
        
        this.logger = logger;
    }

    /**
     * Sets the tracer.
     * 
     * @param tracer        tracer to be used
     */
    void setTracer(TracerIF tracer) {
        
        this.tracer = tracer;
    }

    /**
     * @see FileProvider#eventPerformed(SDTInternalEvent)
     */
    private static int getType(String action) {
        /*
         * Compare the action command to the action commands in the action
         * array. If the action equals one of them, set type to the position
         * of this action in the array.
         */
        int type = ACTION_TYPE_REQUEST_UNKNOWN;
        // Each index in actions equals its request constant, so the constants and the static block
        // must stay in step.
        for (int i = 0; i < ACTION_TYPE_REQUEST_LAST; i++) {
            // equals is called on the argument, so a null action command throws
            // NullPointerException instead of mapping to unknown.
            if (action.equals(actions[i])) {
                type = i;
                break;
            }
        }
        
        return type;
    }
    
    // actions that <code>SDTFileChooser</code> can trigger
    private static String[]   actions       = new String[ACTION_TYPE_REQUEST_LAST];
            
    protected FileFilter fileFilter;
    
    /**
     * Logger instance.
     */
    protected LoggerIF logger;

    /**
     * Tracer instance.
     */
    protected TracerIF tracer;

    /* 
     * Static initialization of attributes
     */
    static {
        /*
         * Put the request commands of the file chooser into the actions array.
         */
        actions[ACTION_TYPE_REQUEST_ROOTS]          = "ACTION_REQUEST_ROOTS";
        // The array is created in its declaration above this block, and static initialisers run in
        // text order, so that declaration must stay first.
        actions[ACTION_TYPE_REQUEST_FILES]          = "ACTION_REQUEST_FILES";
        actions[ACTION_TYPE_REQUEST_DIRECTORIES]    = "ACTION_REQUEST_DIRECTORIES";
    }
}
