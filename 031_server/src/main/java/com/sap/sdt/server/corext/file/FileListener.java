package com.sap.sdt.server.corext.file;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTFileChooser;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

/**
 * <p>
 * Listens to <code>SDTFileChooser</code> events in order to process the
 * file that has been picked from there.
 * </p>
 * 
 * @see SDTFileChooser
 */
public abstract class FileListener extends SDTActionListener {
   
    // RCS revision
    public static final String RCSINFO = 
            "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/file/FileListener.java#1 $";
    
    // unknown action
    private static final int ACTION_TYPE_FC_UNKNOWN = -1;
    // OK action
    private static final int ACTION_TYPE_FC_OK = 0;
    // cancel action
    private static final int ACTION_TYPE_FC_CANCEL = 1;
    // close action
    private static final int ACTION_TYPE_FC_CLOSE = 2;
    // number of known actions
    private static final int ACTION_TYPE_FC_LAST = 3;
        
    /**
     * Handles <code>SDTActionEvent</code>s from the
     * {@link com.sap.sdt.server.core.controls.SDTFileChooser SDTFileChooser}  
     * displayed on the screen.
     * 
     * <p>
     * This method determines the action that has happened in <code>SDTFileChooser</code>
     * by an action command, and then calls one of several methods in the
     * <code>FileListener</code>. These methods are {@link #processFile(String) processFile()}
     * and {@link #actionCanceled() actionCanceled()}.
     * </p>
     * 
     * <p>
     * There are three actions that may occur in the <code>SDTFileChooser</code>:
     * For the action "OK" it invokes the {@link #processFile(String) processFile()}
     * method. That gets the name of the file that has been selected from the
     * <code>SDTFileChooser</code> using its 
     * {@link com.sap.sdt.server.core.controls.SDTFileChooser#getSelectedFile() getSelectedFile()}
     * method.
     * </p>
     * 
     * <p>
     * For the actions "Cancel" and "Close" it invokes the 
     * {@link #actionCanceled() actionCanceled} method.
     * </p>
     * 
     * @see com.sap.sdt.server.core.controls.SDTActionListener#actionPerformed(com.sap.sdt.engine.core.event.SDTActionEvent)
     * @see com.sap.sdt.engine.core.event.SDTActionEvent#getActionCommand()
     * @see com.sap.sdt.engine.core.event.SDTActionEvent#getSource()
     * @see com.sap.sdt.server.core.controls.SDTFileChooser#getSelectedFile()
     */
    public void actionPerformed(SDTActionEvent e) {
        /*
         * Extract the action command form the event and determine the action's 
         * type. For action type 'OK' perform the 'process file' action, for
         * action 'cancel' and action 'close' the 'action canceled' action.
         */
        String action = e.getActionCommand();
        // setLogger and setTracer must have run before the first event, since neither field is
        // checked for null.
        tracer.debug(getClass(), "Action '{0}' received.", action);
        switch (getType(action)) {
            case ACTION_TYPE_FC_OK: {
            	// The source is taken to be the SDTFileChooser; any other source throws
            	// ClassCastException.
            	String   file = ((SDTFileChooser) e.getSource()).getSelectedFile();
				tracer.debug(getClass(), "File name is '{0}'", file);
                processFile(file);
                break;
            }
            // Cancel and Close are handled the same way, so subclasses cannot tell them apart.
            case ACTION_TYPE_FC_CANCEL:
            case ACTION_TYPE_FC_CLOSE:
                actionCanceled();
                break;
            // This also covers a null command, which getType maps to unknown.
            default:
                logger.error(getClass(), 
                         "Unknown action '{0}' received.", action);
                break;
        }
    }

    /**
     * Processes the file.
     * 
     * @param file          file for which processing must happen
     */
    protected abstract void processFile(String file);

    /**
     * Handles the event of a canceled file selection
     */
    protected abstract void actionCanceled();
    
    /**
     * Sets the file manager that is the creator of the listener.
     * 
     * @param manager       creator of the listener
     * 
     * @see com.sap.sdt.server.corext.file.FileManager
     */
    
    void setFileManager(FileManager manager) {
        
        // DefaultFileListener calls this manager to show the picked file.
        this.manager = manager;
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
     * Checks the action that has been selected against the array of actions
     * and returns the action type which corresponds to the position of
     * the action name in this array.
     * 
     * @param action                event the <code>SDTFileChooser</code> has
     *                              fired
     * 
     * @return int                  action type
     */
    private static int getType(String action) {
        /*
         * Compare the action command to the action commands in the action
         * array. If the action equals one of them, set type to the position
         * of this action in the array.
         */
        int type = ACTION_TYPE_FC_UNKNOWN;
        // Each index in actions equals its type constant, so the constants and the static block
        // must stay in step. actions[i].equals(action) tolerates a null action.
        for (int i = 0; i < ACTION_TYPE_FC_LAST; i++) {
            if (actions[i].equals(action)) {
                type = i;
                break;
            }
        }
        
        return type;
    }
    
    // actions that <code>SDTFileChooser</code> can trigger
    private static String[]   actions       = new String[ACTION_TYPE_FC_LAST];
    
    // file manager
    protected FileManager        manager;
        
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
         * Put the action commands of the file dialog into the actions array.
         */
        actions[ACTION_TYPE_FC_OK]      = "ACTION_FILECHOOSER_OK";
        // The array is created in its declaration above this static block, and static initialisers
        // run in text order, so that declaration must stay before the block. Matching is exact and
        // case-sensitive.
        actions[ACTION_TYPE_FC_CANCEL]  = "ACTION_FILECHOOSER_CANCEL";
        actions[ACTION_TYPE_FC_CLOSE]   = "Close";
    }
}
