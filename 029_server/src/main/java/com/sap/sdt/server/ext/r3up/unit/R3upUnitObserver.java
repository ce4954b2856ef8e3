/*
 * Drives a tool through its units by exchanging XML with it. The tool pushes unit status, sync
 * points and manual actions, which handleDataMsg stores. Callers such as executeUnit, revokeUnit
 * or getUnitList block until a status has arrived, then send a next, back, reset or exit reply. A
 * semaphore starting at zero links the two sides: every data message or link event releases one
 * permit, and query methods take one through waitForToolStatus and return it with up after reading
 * the status. Sending a reply drops the stored status, and a closed or failed link wakes waiters,
 * who then find no status and get an exception.
 */
package com.sap.sdt.server.ext.r3up.unit;

import com.sap.sdt.sapup.rapi.connector.R3upConnector;
import com.sap.sdt.server.corext.tool.adapter.AbstractToolAdapter;
import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureConstants;
import com.sap.sdt.server.ext.r3up.adapter.R3upFeatureMapper;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.Semaphore;
import com.sap.sdt.util.net.CommLinkException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * Observes unit communication with the R/3 upgrade executor, (r3up).
 * This means it provides the unit concept for the r3up tool.
 */
public class R3upUnitObserver
    extends AbstractToolAdapter 
    implements R3upFeatureConstants, MsgIdConstants
{
    /**
     * Constructor.
     * @param logger The logger to log to.
     * @param tracer The tracer to trace to.
     */
    public R3upUnitObserver(LoggerIF logger, TracerIF tracer, R3upUnitManagerIF manager)
    {
        super(logger, tracer, manager);
    }
    
	/**
	 * A non-XML message fails the cast; a missing type attribute goes to the mapper as null.
	 */
	public boolean accept(Object msg)
    {
	    XMLElementIF elem = (XMLElementIF) msg;
	    String type = elem.getAttrStringNull(XML_ATTR_TYPE);
	    
        // 6 is the feature type of the unit control
        return (R3upFeatureMapper.getFeatureType(type) == 6);
	}
    
    public boolean executeUnit(String unitName) throws R3upUnitException
    {
        return doUnitAction(unitName, ACTION_NEXT);
    }
    
    /**
     * Stopping is allowed when no tool is connected, or when a status is held, meaning the tool
     * has reported and no reply has been sent since.
     */
    public boolean canStopTool()
    {
        return (!connector.isConnected() || unitStatus != null);
    }
    
    public void stopTool() throws R3upUnitException
    {
        // With a status held, the tool gets an exit reply without a unit; otherwise it is killed
        // through the connector, and a failure is wrapped under MR3UPUNIT0009.
        if (unitStatus != null)
        {
            replyAction(null, REPLYTYPE_EXIT);
        }
        else
        {
            try
            {
                connector.killTool();
            }
            catch (ToolConnectorException tcE)
            {
                throw new R3upUnitException(MR3UPUNIT0009, null, tcE);
            }
        }
    }
    
    public boolean isUnitSuccessfull(String unitName) throws R3upUnitException
    {
        // Wait for unit status
        UnitStatus status = waitForToolStatus(true);
        // The permit taken by the wait is returned at once, so the next query does not block while
        // the status is still current.
        up();
        
        return status.isUnitSuccessfull(unitName);
    }

    public boolean canRevokeUnit(String unitName) throws R3upUnitException
    {
        return checkBackStatus(unitName, ACTION_BACK);
    }

    public boolean canResetUnit(String unitName) throws R3upUnitException
    {
        return checkBackStatus(unitName, ACTION_RESET);
    }
    
    private boolean checkBackStatus(String unitName, int type) throws R3upUnitException
    {
        // Wait for unit status
        UnitStatus status = waitForToolStatus(true);
        up();
        
        // Check current unit status
        if (!unitName.equals(status.getCurrentUnit()))
        {
            // Reached when unitName is not the current unit; readUnitStati stores the current name
            // lowercased, so a differently cased name also lands here.
            return false;
        }
        
        // ACTION_BACK reads the revokable flag, and any other type reads the resettable flag.
        return (type == ACTION_BACK ? status.isCurrentRevokable() :  status.isCurrentResettable());
    }
    
    public boolean revokeUnit(String unitName) throws R3upUnitException
    {
        return doUnitAction(unitName, ACTION_BACK);
    }

    public boolean resetUnit(String unitName) throws R3upUnitException
    {
        return doUnitAction(unitName, ACTION_RESET);
    }

    public String[] getUnitList() throws R3upUnitException
    {
        // Wait for unit status
        UnitStatus status = waitForToolStatus(true);
        up();
        
        return status.getUnitList();
    }
    
    public SyncPoint[] getSyncPoints() throws R3upUnitException
    {
        // Wait for unit status
        UnitStatus status = waitForToolStatus(true);
        up();
        
        return status.getSyncPoints();
    }
    
    /**
     * A tool communication link has closed.
     * 
     * A close of type 2 counts as a normal exit of the tool, any other
     * close as unexpected. In both cases the unit status is dropped and
     * threads waiting for it are released.
     */
    @Override
    protected void handleCommLinkClosed(int type) 
    {
        if (type == 2)
        {
            logger.info(getClass(), "Tool closed connection.");
            toolExitedNormally = true;
        }
        else
        {
            logger.error(getClass(), "Tool closed connection unexpectedly.");
            toolExitedNormally = false;
        }            
        unitStatus = null;
        up();
    }
    
    @Override
    protected void handleCommLinkFailed(ToolConnectorException tcE) 
    {
        logger.error(getClass(), tcE);
        logger.error(getClass(), "Communication link failed.");
        // Treated like an unexpected close: the status is dropped, the exit is marked abnormal and
        // one waiter is released, which then throws MR3UPUNIT0004.
        unitStatus = null;
        toolExitedNormally = false;
        up();
    }
    
    /**
     * Handle a unit control request from the tool.
     *
     * Stores the reported unit status, sync points and manual actions
     * and releases threads waiting for the status.
     */
    @Override
    protected void handleDataMsg(Object msg) 
    {
        logger.info(getClass(), "Received unit control request from tool.");
        XMLElementIF msgElem = (XMLElementIF) msg;
        // Remember the tool name to address replies to it.
        replyToolName = msgElem.getName();

        // Sync points and manual actions are held until the loop ends, so they can be attached in
        // whatever order the sub-elements arrive, even before UnitStati.
        ManualAction[] manualActions = null;
        SyncPoint[] syncPoints = null;
        // Process message
        Iterator it = msgElem.getSubElements();
        while (it.hasNext())
        {
            XMLElementIF sub = (XMLElementIF) it.next();
            String name = sub.getName();

            // Extract the result
            try
            {
                // A UnitStati element replaces the stored status outright instead of merging into
                // it.
                if (name.equals(XML_TAGNAME_UNITSTATI))
                {
                    unitStatus = readUnitStati(sub);
                }
                else if (name.equals(XML_TAGNAME_SYNCPOINTS))
                {
                    syncPoints = readSyncPoints(sub);                    
                }
                else if (name.equals(XML_TAGNAME_ACTIONS) || name.equals(XML_TAGNAME_ACTIONS2))
                {
                    manualActions = readManualActions(sub);
                }
                else
                {
                    logger.warning(getClass(), 
                        "Unit observer received unknown tag " + name);
                }
            }
            catch (XMLException xmlE)
            {
                // A malformed sub-element is logged and skipped; the others are still processed.
                logger.error(getClass(), "Invalid XML: " +
                    xmlE.getMessage());
                logger.error(getClass(), "Offending XML was: " + 
                    sub.toString());
            }
        }

        // Without any stored status, received actions and sync points are dropped.
        if (manualActions != null && unitStatus != null)
        {
            unitStatus.setManualActions(manualActions);
        }
        if (syncPoints != null && unitStatus != null)
        {
            unitStatus.setSyncPoints(syncPoints);
        }
        // A permit is released even when no UnitStati was read. If a reply had dropped the status,
        // the woken caller then finds null and throws as though the tool had gone.
        up();        
    }
    
    @Override
    protected void handleNetworkError(CommLinkException nwE) 
    {
        logger.error(getClass(), "Error in tool communication.");
        unitStatus = null;
        toolExitedNormally = false;
        up();
    }

    // Utility methods 

    private static final String REPLYTYPE_NEXT = "next";
    private static final String REPLYTYPE_BACK = "back";
    private static final String REPLYTYPE_RESET = "reset";
    private static final String REPLYTYPE_EXIT = "exit";
    /**
     * Names of the XML exchanged with the tool; UnitStati, SyncPoints and both spellings of
     * Actions are the sub-elements handleDataMsg recognises.
     */
    private static final String XML_TAGNAME_REPLY = "execute";
    private static final String XML_TAGNAME_UNITSTATI = "UnitStati";
    private static final String XML_TAGNAME_SYNCPOINTS = "SyncPoints";
    private static final String XML_TAGNAME_ACTIONS = "Actions";
    private static final String XML_TAGNAME_ACTIONS2 = "actions";
    private static final String XML_TAGNAME_SET = "set";
    private static final String XML_TAGNAME_GET = "get";
    private static final String XML_ATTR_UNIT = "unit";
    private static final String XML_ATTR_ID = "id";
    private static final String XML_ATTR_STATUS = "status";
    private static final String XML_ATTR_EVENT = "event";
    private static final String XML_ATTR_TYPE = "type";
    private static final String XML_ATTR_TITLE = "title";

    /**
     * Internal action codes for doUnitAction; they are never sent, only mapped to the reply words
     * above.
     */
    private static final int ACTION_NEXT = 1;
    private static final int ACTION_BACK = 2;
    private static final int ACTION_RESET = 3;
    
    
    /**
     * Performs one unit step. It waits for a status, checks that unitID is the unit the step
     * applies to, sends the matching reply, waits for the tool's next status and reports whether
     * the step took effect. Every early exit returns its semaphore permit with up before returning
     * or throwing.
     */
    private boolean doUnitAction(String unitID, int type) throws R3upUnitException
    {
        // Wait for unit status
        UnitStatus status = waitForToolStatus(true);
        
        // Check current unit status
        String reply;
        if (type == ACTION_NEXT)
        {
            // Running an already successful unit is not an error: nothing is sent and true is
            // returned.
            if (status.isUnitSuccessfull(unitID))
            {
                up();
                logger.warning(getClass(), "Unit '" + unitID + "' was already executed!");
                return true;
            }
            
            String nextUnit = status.getNextUnit();
            // Only the tool's next unit may be executed; otherwise MR3UPUNIT0002 names both the
            // requested and the expected unit.
            if (!unitID.equals(nextUnit))
            {
                up();
                throw new R3upUnitException(MR3UPUNIT0002, new String[] {unitID, nextUnit});
            }
            reply = REPLYTYPE_NEXT;
        }
        else
        {
            // Back and reset need a current unit (MR3UPUNIT0001 otherwise) that equals unitID
            // (MR3UPUNIT0008 otherwise).
            String currentUnit = status.getCurrentUnit();
            if (currentUnit == null)
            {
                up();
                throw new R3upUnitException(MR3UPUNIT0001, new String[] {unitID});
            }
            
            if (!unitID.equals(currentUnit))
            {
                up();
                throw new R3upUnitException(MR3UPUNIT0008, new String[] {unitID, currentUnit});
            }
            
            reply = (type == ACTION_BACK ? REPLYTYPE_BACK : REPLYTYPE_RESET);
        }
        
        // Send reply
        replyAction(unitID, reply);

        // Upon the next call to this method,
        // we will be on the next unit to cope with
        status = waitForToolStatus(true);
        up();

        // Next succeeds when the unit is now successful, back and reset when it is back in its
        // initial state. Example: executeUnit on the next unit sends next with the unit name in
        // upper case, blocks until the tool reports again, and returns that unit's success flag
        // from the new status.
        return (type != ACTION_NEXT ? status.isUnitInitial(unitID) : status.isUnitSuccessfull(unitID));
        
    }
    
    // The calling tool's name, used to address replies to it.
    private String replyToolName = null;
    
    private UnitStatus readUnitStati(XMLElementIF stati) throws XMLException
    {
        UnitStatus newStatus = new UnitStatus();
        
        // Get current unit
        String next = stati.getAttrStringNull("current");
        // The current attribute is optional; when present it is lowercased to match the unit ids
        // read below.
        if (next != null)
        {
            next = next.toLowerCase();
            logger.info(getClass(), "Current unit is " + next);
        }
        else
        {
            logger.info(getClass(), "No current unit");
        }

         // Get revokable status of current unit
        String value = stati.getAttrStringNull("revokable");
        // Only the exact string yes sets the flag; a missing attribute or any other spelling, such
        // as YES, gives false.
        boolean isRevokable = (value != null && value.equals("yes"));
        logger.info(getClass(), "Revokable status set to " +
            isRevokable + ".");
       
        // Get resettable status of current unit
        value = stati.getAttrStringNull("resettable");
        boolean isResettable = (value != null && value.equals("yes"));
        logger.info(getClass(), "Resettable status set to " +
            isResettable + ".");

        Iterator it = stati.getSubElements();
        while (it.hasNext())
        {
            XMLElementIF sub = (XMLElementIF) it.next();
            String id = sub.getAttrString(XML_ATTR_ID);
            String status = sub.getAttrString(XML_ATTR_STATUS);
            String type = sub.getAttrString(XML_ATTR_TYPE);
            String title = sub.getAttrString(XML_ATTR_TITLE);
            // Id and status are lowercased while type and title are kept as sent, so ids match the
            // lowercased current unit.
            id = id.toLowerCase();
            status = status.toLowerCase();

            newStatus.addUnit(id, status, type, title);
            logger.info(getClass(), "Unit " + id + 
                " type " + type + " has status " + status);
        }
        // Finish Setup
        newStatus.setCurrentUnit(next);
        newStatus.setCurrentRevokable(isRevokable);
        newStatus.setCurrentResettable(isResettable);
                
        return newStatus;
    }

    private ManualAction[] readManualActions (XMLElementIF act) throws XMLException
    {
        // Get the list up
    	ManualAction[] actions = new ManualAction[act.getNoOfSubElements()];
        // The array is sized by the number of sub-elements and filled in document order, one
        // action per sub-element, with its text taken from the element content.
        int i=0;
        Iterator it = act.getSubElements();
        while (it.hasNext())
        {
            XMLElementIF sub = (XMLElementIF) it.next();
            String type = sub.getAttrString(XML_ATTR_TYPE);
            String id = sub.getAttrString(XML_ATTR_ID);
            String text = sub.getContent();
            
            actions[i] = new ManualAction(type, id, text);            
            i++;
        }
    	return actions;
    }
    
    private SyncPoint[] readSyncPoints(XMLElementIF sync) throws XMLException
    {
        // Every sub-element becomes a sync point in document order. The type only decides the log
        // line: set means the tool will fire the event, get means it will wait for it, and any
        // other type is kept but warned about.
        SyncPoint[] syncpoints = new SyncPoint[sync.getNoOfSubElements()];
        int i=0;
        Iterator it = sync.getSubElements();
        while (it.hasNext())
        {
            XMLElementIF sub = (XMLElementIF) it.next();
            String event = sub.getAttrString(XML_ATTR_EVENT);
            String status = sub.getAttrString(XML_ATTR_STATUS);
            String type = sub.getAttrString(XML_ATTR_TYPE);
            
            syncpoints[i] = new SyncPoint(event, status, type);            
            if (type.equals(XML_TAGNAME_SET))
            {
                logger.info(getClass(), "Tool announces that it will fire event '" +
                    event + "=" + status + "' later.");                
            }
            else if (type.equals(XML_TAGNAME_GET))
            {
                logger.info(getClass(), "Tool announces that it will wait for event '" +
                    event + "=" + status + "' later.");
            }
            else
            {
                logger.warning(getClass(), "Tool reported unknown event type '" +
                    type + "' for '" + event + "=" + status + "!");
            }
            i++;
        }

        return syncpoints;
    }
    
    private void replyAction(String unitID, String action) throws R3upUnitException  
    {
        // Prepare answer
        XMLElementIF reply = XMLAdmin.createXMLElement();
        // Addressed to the element name the tool last sent, so a reply made before any message
        // from the tool carries a null name.
        reply.setName(replyToolName);
        reply.setAttr(XML_ATTR_TYPE, R3upFeatureMapper.getFeatureName(6));

        XMLElementIF answer = XMLAdmin.createXMLElement();
        answer.setName(XML_TAGNAME_REPLY);
        if (unitID != null)
        {
            // Unit ids are held lowercased but sent back in upper case; the exit reply from
            // stopTool carries no unit attribute.
            answer.setAttr(XML_ATTR_UNIT, unitID.toUpperCase());
            logger.info(getClass(), "Reply to tool action " + action + 
                    " for unit " + unitID + ".");
        }
        else
        {
            logger.info(getClass(), "Reply to tool action " + action + 
                ".");
        }
        answer.setContent(action);
        reply.add(answer);
        
        // The status is cleared before the reply is sent, so a report the tool sends in answer
        // cannot be wiped out by a later clear.
        logger.info(getClass(), "Reply to tool action " + action +
            " for unit " + unitID + ".");

        // Drop the status until the tool reports again
        unitStatus = null;
                
        // Send reply
        send(reply);        
    }
    
    
    /**
     * Last status reported by the tool. It is null before the first report, after each reply and
     * after the link ends. The message handlers write it, and callers read it after passing the
     * semaphore.
     */
    private UnitStatus unitStatus = null;
    /**
     * Set by the link handlers; when a waiter finds no status, it selects R3upExitException or
     * R3upUnitException.
     */
    private boolean toolExitedNormally = false;
    
    /**
     * Starts with no permits, so the first wait blocks until the tool reports; it is replaced
     * whenever a new connection is made, dropping permits left from before.
     */
    private Semaphore semaphore = new Semaphore(0);
    
    /**
     * Releases a thread waiting for the tool status.
     */
    private void up()
    {
        semaphore.up();
    }
    
    /**
     * Waits until the tool status is released.
     */
    private void down()
    {
        semaphore.down();
    }

    private UnitStatus waitForToolStatus(boolean tryStart) 
        throws R3upUnitException
    {
        // Returns null only when the tool is not connected and tryStart is false; every caller
        // here passes true.
        if (!ensureRunningTool(tryStart))
        {
           return null;
        }
        
        logger.info(getClass(), "Waiting for tool to report unit status...");

        // Wait until status is there 
        // (and is set to null if we are asked again)
        down();
 
        // No status means the tool has gone away
        if (unitStatus == null)
        {
            // Both cases use MR3UPUNIT0004 with the connector's last error message; the exit
            // variant is a subclass, so code catching R3upUnitException sees both.
            String errMessage = ((R3upConnector) connector).getErrorMessage();
            if (!toolExitedNormally) 
            {
                logger.warning(getClass(), "Tool died unexpectedly.");
                throw new R3upUnitException(MR3UPUNIT0004, new String[] { errMessage });
            }
            else
            {
                logger.info(getClass(), "Tool exited normally.");
                throw new R3upExitException(MR3UPUNIT0004, new String[] { errMessage });
            }
        }
        
        return unitStatus;
    }

    private boolean ensureRunningTool(boolean tryStart) 
        throws R3upUnitException
    {
        // Connect to tool if necessary
        if (connector.isConnected()) 
        {
            logger.info(getClass(), "Tool is already connected...");
            return true;
        }
        
        unitStatus = null;
        // Not connected: any status and permits from an earlier connection are discarded before
        // connecting.
        semaphore = new Semaphore(0);
        
        try 
        {
            logger.info(getClass(), "Trying to connect to tool...");
            connector.connectTool();
        } catch (ToolConnectorException tcE) 
        {
            // Without tryStart a failed connect is reported as false. With it, the tool is started
            // instead, and a start failure becomes MR3UPUNIT0007 carrying the connector's error
            // message.
            if (!tryStart)
            {
                return false;
            }
            
            // Connect failed, so try to start
            try
            {
                logger.info(getClass(), "Starting tool.");
                ((R3upConnector) connector).startUpgrade();
            } 
            catch (ToolConnectorException tcE2) 
            {
                String errMessage = ((R3upConnector) connector).getErrorMessage();
                throw new R3upUnitException(MR3UPUNIT0007, 
                    new String[] { errMessage }, tcE2);
            }
        }
        
        return true;
    }

    public ManualAction[] getManualActions () {
    	// Unlike the other queries, this does not wait; it returns null whenever no status is
    	// held, for example between a reply and the tool's next report.
    	if (unitStatus == null) 
        {
            return null;
        }
        return unitStatus.getManualActions ();        
    }
}
