package com.sap.sdt.server.corext.logs;

import com.sap.sdt.server.corext.logs.controls.SDTLogTreeNode;

import java.io.File;
import java.util.Iterator;

/**
 * This is the default implementation of a <code>LogTreeProviderIF</code>.
 * It simply fills the log files tree with the contents of the tools logs directory.
 *
 */
public class DefaultLogTreeProvider extends AbstractLogTreeProvider {

      

    /**
     * Moves the children of the directory node under the fixed root and gives the root the
     * directory path, so refresh() can resynchronize it later. setLogViewer() must already have
     * been called.
     */
    public void initTree( String toolLogFilesDir ) {
        super.initTree( toolLogFilesDir );
        //---------------------------------------------
        // create log files tree
        //---------------------------------------------
        File file = new File( toolLogFilesDir );
        SDTLogTreeNode nodes = node( file );
        Iterator it = nodes.getChildren().iterator();
        while( it.hasNext() ) {
          root.addChild( (SDTLogTreeNode) it.next() );
        }
        root.setFilePath( toolLogFilesDir );
        logViewer.setLogFilesTree( root );
    }
    
}
