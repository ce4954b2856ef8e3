package com.sap.sdt.server.ext.sapinst.mid;

import com.sap.sdt.server.corext.mid.MIDServiceException;
import com.sap.sdt.server.corext.tool.mid.AbstractMIDAdapter;
import com.sap.sdt.sltool.rapi.connector.Msg;
import com.sap.sdt.sltool.rapi.connector.MsgData;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 * Handles sapinst-mid messages. path-info children attach paths, and path-request children resolve
 * data unit IDs to canonical paths. Each reply has one child per received child, in input order,
 * with status "ok" or "err".
 */
public class SAPinstMIDAdapter extends AbstractMIDAdapter
{

    private static final String MID_ROOT = "sapinst-mid";
    private static final String MID_PATH_INFO = "path-info";
    private static final String MID_PATH_REQUEST = "path-request";
    private static final String MID_ATTR_ID = "id";
    private static final String MID_ATTR_STATUS = "status";

    /**
     * Constructor.
     * 
     * @param logger  Logger instance.
     * @param tracer  Tracer instance.
     */
    public SAPinstMIDAdapter(LoggerIF logger, TracerIF tracer)
    {
        super(logger, tracer);
    }

    /**
     * Filter.
     * 
     * @param msg  The root element to be tested.
     * @return Returns true if root element contains installer MID data.
     */
    public boolean accept( Object msg )
    {
        XMLElementIF elem = (XMLElementIF) msg;

        // Matches on the root name alone; child names are checked in receive.
        return elem.getName().equals( MID_ROOT );
    }

    /**
     * Message received. Parse root XML structure.
     * Child elements must be either path-info or path-request, not a mix of both.
     * 
     * @param msg  Received message.
     */
    public void receive( Msg msg )
    {
        // Only type 4 messages are processed; all others are ignored without a reply.
        if( msg.getType() != 4 )
        {
            return;
        }

        XMLElementIF elem = (XMLElementIF) ((MsgData) msg).getData();
        // A root without children matches both checks and is treated as path-info, which sends
        // back an empty sapinst-mid reply.
        if( this.isPathInfo( elem ) )
        {
            this.attachPathes( elem );
            return;
        }

        if( this.isPathRequest( elem ) )
        {
            this.requestPathes( elem );
            return;
        }

        // A mix of child names, or unknown names, gets no reply at all, only this log entry.
        logger.error( getClass(), "Illegal data: " + elem.toString() );
    }

    /**
     * Returns if root element has path-info children.
     * 
     * @param rootElem  The root element.
     * @return Returns true if root element has path-info children.
     */
    private boolean isPathInfo( XMLElementIF rootElem )
    {
        return isMatching(rootElem, MID_PATH_INFO);
    }

    /**
     * Returns if root element has path-request children.
     * 
     * @param rootElem  The root element.
     * @return Returns true if root element has path-request children.
     */
    private boolean isPathRequest( XMLElementIF rootElem )
    {
        return isMatching(rootElem, MID_PATH_REQUEST);
    }

    /**
     * Returns if all children of the root element have the given name.
     * 
     * @param rootElem  The root element.
     * @param type  The expected child element name.
     * @return Returns true if no child has a different name.
     */
    private boolean isMatching( XMLElementIF rootElem, String type )
    {
        // Returns true for a root without children, since no child can differ.
        Iterator it = rootElem.getSubElements();
        while( it.hasNext() )
        {
            XMLElementIF elem = (XMLElementIF) it.next();
            if( !elem.getName().equals( type ) )
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Attach given pathes in root element as virtual MID and reply status.
     * 
     * @param rootElem  The root element.
     */
    private void attachPathes( XMLElementIF rootElem )
    {
        // root for the reply
        XMLElementIF rootReply = this.createReplyElem( MID_ROOT );

        // iterate over path-info elements
        Iterator it = rootElem.getSubElements();
        while( it.hasNext() )
        {
            XMLElementIF pathInfo = (XMLElementIF) it.next();
            // child element for the reply
            XMLElementIF replyElem = this.createReplyElem( MID_PATH_INFO );

            // Each child is handled on its own. A failure marks only this reply element as "err",
            // with the exception message as content, and the loop goes on.
            try
            {
                // The ID is read first, so a child without an ID is never attached and its reply
                // element carries no id attribute.
                String id = pathInfo.getAttrString( MID_ATTR_ID );
                replyElem.setAttr( MID_ATTR_ID, id );

                String pathName = pathInfo.getContent();
                midService.attach( new File( pathName ) );

                replyElem.setAttr( MID_ATTR_STATUS, "ok" );
                logger.info( getClass(), "Attached path " + pathName );
            }
            catch( XMLException xmlE )
            {
                replyElem.setAttr( MID_ATTR_STATUS, "err" );
                replyElem.setContent( xmlE.getMessage() );

                logger.error( getClass(), xmlE );
                logger.error( getClass(), "Missing ID attribute." );
            }
            catch( MIDServiceException midsE )
            {
                replyElem.setAttr( MID_ATTR_STATUS, "err" );
                replyElem.setContent( midsE.getMessage() );

                logger.error( getClass(), midsE );
                logger.error( getClass(), "Attaching path failed." );
            }
            catch( Throwable t )
            {
                replyElem.setAttr( MID_ATTR_STATUS, "err" );
                replyElem.setContent( t.getMessage() );

                logger.error( getClass(), new JavaException(t) );
                logger.error( getClass(), "Attaching path failed." );
            }

            rootReply.add( replyElem );
        }

        // send reply
        try
        {
            // A failed send is only logged. Attached paths stay attached and the reply is not
            // repeated.
            this.send( rootReply.toString() );
        }
        catch( ToolConnectorException tcE )
        {
            logger.error( getClass(), tcE );
        }
    }

    /**
     * Resolve given virtual MID in root element and reply status.
     * 
     * @param rootElem  The root element.
     */
    private void requestPathes( XMLElementIF rootElem )
    {
        // root for the reply
        XMLElementIF rootReply = this.createReplyElem( MID_ROOT );

        // iterate over path-request elements
        Iterator it = rootElem.getSubElements();
        while( it.hasNext() )
        {
            XMLElementIF pathRequest = (XMLElementIF) it.next();

            // child element for the reply
            XMLElementIF replyElem = this.createReplyElem( MID_PATH_REQUEST );

            try
            {
                String id = pathRequest.getAttrString( MID_ATTR_ID );
                replyElem.setAttr( MID_ATTR_ID, id );

                String duId = pathRequest.getContent();
                // getCanonicalPath can throw IOException, which is caught below and reported as
                // "err".
                String path = midService.locateDataUnit( duId ).getCanonicalPath();

                replyElem.setContent( path );
                replyElem.setAttr( MID_ATTR_STATUS, "ok" );
                logger.info( getClass(), "ID " + duId + " resolved to " + path );
            }
            catch( XMLException xmlE )
            {
                replyElem.setAttr( MID_ATTR_STATUS, "err" );
                replyElem.setContent( xmlE.getMessage() );

                logger.error( getClass(), xmlE );
                logger.error( getClass(), "Missing ID attribute." );
            }
            catch( MIDServiceException midsE )
            {
                replyElem.setAttr( MID_ATTR_STATUS, "err" );
                replyElem.setContent( midsE.getMessage() );

                logger.error( getClass(), midsE );
                logger.error( getClass(), "Resolving path request failed." );
            }
            catch( IOException ioE )
            {
                replyElem.setAttr( MID_ATTR_STATUS, "err" );
                replyElem.setContent( ioE.getMessage() );

                logger.error( getClass(), new JavaException(ioE) );
                logger.error( getClass(), "Resolving path request failed." );
            }
            catch( Throwable t )
            {
                replyElem.setAttr( MID_ATTR_STATUS, "err" );
                replyElem.setContent( t.getMessage() );

                logger.error( getClass(), new JavaException(t) );
                logger.error( getClass(), "Resolving path request failed." );
            }

            rootReply.add( replyElem );
        }

        // send reply
        try
        {
            // A failed send is only logged, and the resolved paths are lost to the requester.
            this.send( rootReply.toString() );
        }
        catch( ToolConnectorException tcE )
        {
            logger.error( getClass(), tcE );
        }
    }

    /**
     * Creates a reply root element.
     * 
     * @param tag:  The tag for the new element.
     * @return Returns new element.
     */
    private XMLElementIF createReplyElem( String tag )
    {
        // The element has only a name; callers add attributes, content and children.
        XMLElementIF rootReply = XMLAdmin.createXMLElement();
        rootReply.setName( tag );

        return rootReply;
    }
}
