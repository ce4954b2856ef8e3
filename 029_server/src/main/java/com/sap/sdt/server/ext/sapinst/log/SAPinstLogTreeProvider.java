package com.sap.sdt.server.ext.sapinst.log;

import com.sap.sdt.server.corext.logs.DefaultLogTreeProvider;
import com.sap.sdt.server.corext.logs.controls.SDTLogTreeNode;

/**
 * Wraps the default tree under a new "Log Files" root. Its first child is the installation log
 * placeholder and its second is the renamed default root.
 */
public class SAPinstLogTreeProvider extends DefaultLogTreeProvider
{
    @Override
    public void initTree( String toolLogFilesDir )
    {
        super.initTree( toolLogFilesDir );

        // rename server component root
        this.root.setDisplayName( "GUI Server" );
        SDTLogTreeNode guiServerRoot = this.root;

        // create new root element in tree and include gui server and installation log
        this.root = new SDTLogTreeNode();
        this.root.setDisplayName( "Log Files" );
        this.root.setIsDirectory( true );

        // create installation log element
        SDTLogTreeNode devLog = new SDTLogTreeNode();
        // SAPinstLogParser finds this node by display name, so both sides must use this constant.
        devLog.setDisplayName( SAPinstLogParser.DEVLOG_DISPLAY_NAME );
        devLog.setFilePath( SAPinstLogParser.DEVLOG_INITIAL_FILEPATH );
        devLog.setIsDirectory( false );
        this.root.addChild( devLog );

        // append gui server root to tree
        this.root.addChild( guiServerRoot );

        // add tree to log viewer
        this.logViewer.setLogFilesTree( this.root );
    }
}
