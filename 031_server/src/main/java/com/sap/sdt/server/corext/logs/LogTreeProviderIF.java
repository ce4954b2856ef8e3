package com.sap.sdt.server.corext.logs;

import com.sap.sdt.server.core.controls.SDTLogViewer;

/**
 * The <code>LogTreeProviderIF</code> interface defines methods for 
 * filling the log files tree. That means it is responsibale for composing 
 * the tree structure as well as providing functionality for adding/deleting files. 
 * Since this is really tool specific each tool can provide its own implementation.
 * 
 * 
 */
public interface LogTreeProviderIF {

    //------------------------------------------
    // PUBLIC STATIC FINAL
    //------------------------------------------

    /**
     * RCS version information.
     **/
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/logs/LogTreeProviderIF.java#1 $";

    
    
    /**
     * Checks and updates the log files tree with regard to its actual content. This is realized by 
     * iterating also over all children for finding removed or added nodes.
     * A tool specific implementation might need more complex methods. 
     */
    public void refresh();
    
    
    /**
     * Creates the basic structure of the log files tree from the given
     * logging directory. The root node (log files) is already added so
     * only the children have to be added to it. 
     * 
     * @param toolLogFilesDir the directory with log files
     */
    public void initTree( String toolLogFilesDir );
    
    
    /**
     * Tells the log manager where the new file shall be added to the tree. 
     *  
     * 
     * @param category the tree category to which the file belongs
     * @param filePath the full path of the file
     */
    public void refresh( String category, String filePath );
    
    
    /**
     * Add the given file belonging to the "Others" category.
     * 
     * @param filePath full path of the file
     */
    public void addFile( String filePath );
    
    
    /**
     * Sets the current log viewer. The log viewer contains the log files tree.
     * 
     * @param logViewer the log viewer which contains the log files tree
     */
    public void setLogViewer( SDTLogViewer logViewer );

}
