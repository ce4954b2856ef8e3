/*
 * Feeds a log viewer with the installation log, which arrives as XML messages over the tool
 * connector instead of being read from disk; any other selected file is handed to the superclass
 * parser. receive drops or resets on control messages and passes matching data messages to
 * parse(XMLElementIF), which turns each message into one UnformattedLogItem appended to logItems.
 * parse(String) runs when a tree node is chosen: for the installation log it sends the log request
 * once per reset and afterwards only replays stored items. showFromIndex lets showDevLog add just
 * the items the viewer has not yet received. setLogManager must be called before a new-file
 * message with content arrives, because parse then uses the log manager.
 */
package com.sap.sdt.server.ext.sapinst.log;

import com.sap.sdt.engine.corext.logs.LogItemIF;
import com.sap.sdt.engine.corext.logs.UnformattedLogItem;
import com.sap.sdt.server.core.controls.SDTLogViewer;
import com.sap.sdt.server.corext.logs.LogManager;
import com.sap.sdt.server.corext.logs.controls.SDTLogTreeNode;
import com.sap.sdt.server.corext.logs.parser.SAPLogParser;
import com.sap.sdt.server.ext.sapinst.adapter.SAPinstConstants;
import com.sap.sdt.server.ext.sapinst.adapter.SAPinstToolkit;
import com.sap.sdt.sltool.rapi.connector.Msg;
import com.sap.sdt.sltool.rapi.connector.MsgData;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;
import com.sap.sdt.sltool.rapi.connector.ToolObserverIF;
import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class SAPinstLogParser extends SAPLogParser
    implements ToolObserverIF, SAPinstConstants
{
    public static final String DEVLOG_INITIAL_FILEPATH = "<instdir>/sapinst_dev.log";
    public static final String DEVLOG_DISPLAY_NAME = "Installation Log";
    private final ToolConnectorIF connector;
    private LogManager logManager;
    private boolean devLogSelected;
    private boolean logRequested;
    /**
     * Every chunk received since the last reset, one item per parsed message, in arrival order.
     */
    private final ArrayList<UnformattedLogItem> logItems;
    private int showFromIndex;
    private String devlogFilePath;
    private StringBuffer buffer;

    public SAPinstLogParser(ToolConnectorIF connector)
    {
        super();
        this.connector = connector;
        this.devLogSelected = false;
        this.logItems = new ArrayList<UnformattedLogItem>(500000);
        this.buffer = new StringBuffer(5000);

        // devLogSelected is still false here, so this reset clears the stored state without
        // touching the viewer.
        this.reset();
    }

    /**
     * Sets the Log Manager.
     * Used to set the current directory of the file chooser to the
     * directory of the installation log file.
     *
     * @param logManager The Log Manager.
     */
    public void setLogManager( LogManager logManager )
    {
        this.logManager = logManager;
    }

    public boolean accept( Object msg )
    {
        // accept only log messages
        XMLElementIF rootElem = (XMLElementIF) msg;
        // Only roots mapped to type 2 are accepted; receive repeats the same check before parsing.
        int parserType = SAPinstToolkit.getRootType( rootElem.getName() );
        switch( parserType )
        {
            case 2:
                return true;

            default:
                return false;
        }
    }

    public void setProtocolVersion( VersionIF version )
    {
        // do nothing
    }

    public TraceFilterIF getTraceFilter()
    {
        return new SAPinstLogTraceFilter();
    }

    public void receive( Msg msg )
    {
        // Type 2 discards everything stored, type 4 carries the XML payload.
        if( msg.getType() == 2 )
        {
            this.reset();
        }
        else if( msg.getType() == 4 )
        {
            XMLElementIF rootElem = (XMLElementIF) ((MsgData)msg).getData();
            int parserType = SAPinstToolkit.getRootType( rootElem.getName() );
            if( parserType == 2 )
            {
                this.parse( rootElem );
            }
        }
    }

    public void parse( XMLElementIF elem )
    {
        // check for new log file, i.e. attribute "append" value set to "false"
        String fileName = null;
        try
        {
            fileName = elem.getAttrString( "filename" );
        }
        catch( XMLException xmlE )
        {
            xmlE.printStackTrace();
            return;
        }

        // An append value of false starts a new file; a missing or unreadable attribute counts as
        // append.
        boolean isNewFile = !this.isAppend( elem );
        if( isNewFile )
        {
            // A new file with content redirects the installation log node to the real path, while
            // a new file without content clears all stored items.
            if( elem.hasSubElements() )
            {
                // find the installation log node in the log file tree
                SDTLogTreeNode rootNode = ((SDTLogViewer)this.logViewer).getLogFilesTreeRoot();
                Iterator childIt = rootNode.getChildren().iterator();
                SDTLogTreeNode child = null;
                while( childIt.hasNext() )
                {
                    child = (SDTLogTreeNode) childIt.next();
                    if( DEVLOG_DISPLAY_NAME.equals( child.getDisplayName() ) )
                    {
                        child.setFilePath( fileName );
                        // remember the dev log path and use its directory for the file chooser
                        this.devlogFilePath = fileName;

                        // For example, "/tmp/inst/sapinst_dev.log" gives "/tmp/inst" as the file
                        // chooser directory.
                        String logDir = new File( fileName ).getParent();
                        this.logManager.setFileChooserCurrentDirectory( logDir );
                        ((SDTLogViewer)this.logViewer).selectNode( child );

                        break;
                    }
                }
            }
            else
            {
                this.reset();
            }
        }

        if( elem.hasSubElements() )
        {
            Iterator it;
            XMLElementIF subElem;
            // The buffer is shared between calls, so it is emptied first; each sub-element becomes
            // one line, and all lines of a message form a single item.
            this.buffer.delete( 0, this.buffer.length() );
            it = elem.getSubElements();
            while( it.hasNext() )
            {
                subElem = (XMLElementIF) it.next();
                this.buffer.append( subElem.getContent() );
                this.buffer.append( '\n' );
            }
            this.logItems.add( new UnformattedLogItem( this.buffer.toString() ) );

            // Only a new-file message is shown at once; appended chunks wait until parse(String)
            // or refresh calls showDevLog.
            if( isNewFile )
            {
                if( this.devLogSelected )
                {
                    this.showDevLog();
                }
            }
        }
    }

    private boolean isAppend( XMLElementIF elem )
    {
        boolean isAppend = true;
        try
        {
            isAppend = elem.getAttrBoolean( "append" );
        }
        catch( XMLException xmlE )
        {
            // a missing attribute means the log entries are appended
        }

        return isAppend;
    }

    @Override
    public void parse( String filePath )
    {
        // Both the placeholder path from the tree and the real path learned from a message stand
        // for the installation log.
        if( !filePath.equals( DEVLOG_INITIAL_FILEPATH ) )
        {
            if( !filePath.equals( this.devlogFilePath ) )
            {
                // another file is selected, forward the request to the super class
                this.devLogSelected = false;
                // Zero makes a later return to the installation log replay every stored item from
                // the first one.
                this.showFromIndex = 0;
                super.parse( filePath );
                return;
            }
        }

        // otherwise set renderer and request the dev log if this was not yet done
        this.devLogSelected = true;
        this.logViewer.setRenderer( 2 );
        // logRequested becomes true only if sending succeeded, so a failed request is retried on
        // the next selection.
        if( !this.logRequested )
        {
            this.reset();

            this.logRequested = this.sendLogRequest();
        }
        else
        {
            this.showDevLog();
        }
    }

    @Override
    public void refresh()
    {
        if( this.devLogSelected )
        {
            // Pushes items that arrived since the last display before the node is selected again.
            this.showDevLog();

            // reselect the installation log node
            SDTLogTreeNode rootNode = ((SDTLogViewer)this.logViewer).getLogFilesTreeRoot();
            Iterator childIt = rootNode.getChildren().iterator();
            SDTLogTreeNode child = null;
            while( childIt.hasNext() )
            {
                child = (SDTLogTreeNode) childIt.next();
                if( DEVLOG_DISPLAY_NAME.equals( child.getDisplayName() ) )
                {
                    ((SDTLogViewer)this.logViewer).selectNode( child );
                    break;
                }
            }
        }
        else
        {
            super.refresh();
        }
    }

    private boolean sendLogRequest()
    {
        // create element <sapinstlog version="1.0" filename="" severity="FLOW TRACE"/>
        XMLElementIF elem = XMLAdmin.createXMLElement();
        elem.setName( "sapinstlog" );
        elem.setAttr( "version", "1.0" );
        elem.setAttr( "filename", "" );
        elem.setAttr( "severity", "FLOW TRACE" );

        // send element
        try
        {
            // A connector failure is printed and reported as false rather than thrown.
            this.connector.send( elem );
        }
        catch( ToolConnectorException tcE )
        {
            tcE.printStackTrace();
            return false;
        }

        return true;
    }

    public void reset()
    {
        // Clearing the request flag makes the next selection of the installation log send a fresh
        // request.
        this.logItems.clear();
        this.showFromIndex = 0;
        this.logRequested = false;

        // reset log panel only if the included SAPinst log file is selected
        if( devLogSelected )
        {
            ((SDTLogViewer)this.logViewer).clear();
        }
    }

    private void showDevLog()
    {
        int size = this.logItems.size();
        LogItemIF logItem;
        for( int i=this.showFromIndex; i<size; i++ )
        {
            logItem = (LogItemIF) this.logItems.get( i );
            ((SDTLogViewer)this.logViewer).addLogItem( logItem );
        }

        // For example, with 3 items already shown and 2 more received, the loop adds items 3 and 4
        // and the index becomes 5.
        this.showFromIndex = size;
    }
}
