/*
 * Dispatches parsed upgrade messages by type and, for messages that need input, holds the
 * dispatching thread until the user's reply has been sent. processMsg routes a message to
 * doInformation, doWizard, doEvent, doVersion, or stores it as the help message, then makes it the
 * current message; if it contains input, it shows the input view, echoes the prompt, tells
 * observers input has started and waits on sync. actionPerformed gathers identifiers and data from
 * the caller's input controls and passes them to process, which builds the reply from MsgReply
 * parts, sends it, clears the current message and wakes the waiting thread. closedLink wakes it
 * too when the link ends. Subclasses supply doWizard, showInput and closeInput.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.services.AdapterException;
import com.sap.sdt.server.ext.r3up.resources.TextAdmin;

import java.util.Enumeration;
import java.util.Vector;

/**
 * R3up message processor
 */
abstract class MsgProcessor extends SDTActionListener
implements R3upMsgProcessorIF, EventObserver, DebugConstants, KeyConstants, MsgProcessorConstants, R3upMsgParserConstants
{
    /**
     * INITIAL_REPLY_LENGTH - minimum space to reserve for replys (for optimization)
     */
    private static final int INITIAL_REPLY_LENGTH = 256;

    /**
     * Shared by every instance and by MsgReply.createReply; starts at 1, so the first handle
     * handed out is 1, then 2, and so on.
     */
    static private int handleCounter = 1;

    /**
     * Text lookup used to build the phase status line in process(int, String).
     */
    protected TextAdmin tA = null;
    /**
     * Event admin fed by doEvent; the constructor registers this processor as one of its
     * observers.
     */
    protected EventAdmin eA = null;
    /**
     * Supplies the attribute and message names written into reply text.
     */
    protected R3upMsgParser parser = null;
    /**
     * Set by process(int, String) and passed to observers each time an input starts.
     */
    protected String curPhaseName = null;
    /**
     * Last type 3 message seen by processMsg; cleared by closedLink.
     */
    protected R3upMsgElem helpMsg = null;
    protected R3upAdapter adapter;

    /**
     * Static and synchronized, so callers on different threads, from generateReply or createReply,
     * never get the same number.
     */
    static synchronized int getHandle ()
    {
        return handleCounter ++;
    }

    /**
     * Input completed
     *
     * @param ev SDTActionEvent
     */
    public void actionPerformed (SDTActionEvent ev)
    {
        /* update control views and read entered data */
	    adapter.getToolView ().updateControl ();

        // The event source must be an SDTControl, or the cast throws ClassCastException.
        SDTControl caller = (SDTControl)ev.getSource ();
        // Position i in both arrays refers to the same control, which generateReply and
        // generateEchoMessage rely on when pairing idxArr[i] with dataArr[i].
        Vector ctrlList = adapter.getInputControls (caller);

        Object[] idxElems = new Object[ctrlList.size ()];
        Object[] dataList = new Object[ctrlList.size ()];
        SDTControl widget;
        for (int i = 0; i < idxElems.length; i++)
        {
            widget = (SDTControl)ctrlList.get (i);
            idxElems[i] = adapter.getInputIdent (widget);
            dataList[i] = adapter.getInputData (widget);
        }

        // The identifier -1 matches none of the request constants (-109 to -111), so process takes
        // the reply path.
        process (new Integer (-1),
                idxElems,
                dataList);
    }

    /**
     * process wizard input
     */
    abstract void doWizard (R3upMsgElem msg);

    /**
     * display wizard input view
     */
    abstract void showInput (R3upMsgElem msg);

    /**
     * close wizard input view
     * @param sendReply if true, replys will be send
     */
    abstract void closeInput (R3upMsgElem msg, boolean sendReply);

    /**
     * Monitor that processMsg waits on and that process and closedLink notify; waiting and
     * notifying both require holding it.
     */
    private Object sync = new Object ();

    /**
     * Volatile because it is read outside the lock, in processMsg after setCurrentMsg and by
     * process before it takes the lock.
     */
    private volatile R3upMsgElem currentMsg = null;

    MsgProcessor (R3upAdapter adapter)
    {
        this.adapter = adapter;
        tA = adapter.getTextAdmin ();
        eA = new EventAdmin ();
        eA.addEventObserver (this);
        parser = new R3upMsgParser ();
        helpMsg = null;
    }

    /**
     * Only read when logging a reply that arrives while no message is current.
     */
    private volatile R3upMsgElem lastMsg = null;

    protected R3upMsgElem getCurrentMsg ()
    {
       return this.currentMsg;
    }

    protected R3upMsgElem getLastMsg ()
    {
       return this.lastMsg;
    }

    /**
     * Shifts the previous message into lastMsg; after a reply is sent, setCurrentMsg(null) leaves
     * the answered message in lastMsg, so a second reply to it is logged together with that
     * message.
     */
    protected void setCurrentMsg (R3upMsgElem msg)
    {
       this.lastMsg = this.currentMsg;
       this.currentMsg = msg;
    }

    /**
     * Ends a pending input without sending a reply; a thread is waiting in processMsg only when
     * the current message contains input, so notify is called just in that case.
     */
    void closedLink()
    {
        synchronized (sync)
        {
            closeInput (currentMsg, false);
            if (currentMsg != null && currentMsg.containsInput ())
            {
                sync.notify ();
            }
            setCurrentMsg(null);
            helpMsg = null;
        }
    }

    /**
     * event dispatcher
     */
    public void processMsg (R3upMsgElem msg)
    {
        // Types other than those listed get no handler but still become the current message below.
        switch (msg.getMsgType ())
        {
            case 0:
                doInformation (msg);
                break;
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 14:
            case 15:
                doWizard (msg);
                break;
            case 2:
                doEvent (msg);
                break;
            case 3:
                helpMsg = msg;
                break;
            case 12:
                doVersion (msg);
                break;
        }

        // Must be set before the wait so that process finds the message it is answering.
        setCurrentMsg (msg);

        if (! getCurrentMsg ().containsInput ())
            return;

        /*  wait for user response */
        synchronized (sync)
        {
            // Everything up to the wait runs under the lock, so a reply arriving early blocks in
            // process until wait releases sync and its notify is not lost.
            String echoMsg = generateEchoMessage (getCurrentMsg ());
            showInput (getCurrentMsg ());

            adapter.getEcho ().echoLine ("\n" + echoMsg);
            adapter.getEcho ().echoWaitMessage (null);

            notifyUpgInputStart (curPhaseName, echoMsg);

            Debug.print (35, "MsgProcessor.process (): ()");
            try
            {
                // A single notify from process or closedLink ends the wait; an interrupt is turned
                // into an unchecked Error instead.
                sync.wait ();
            }
            catch (InterruptedException e)
            {
                /* should never happen */
                throw new Error ();
            }
        }
    }

    void doVersion (R3upMsgElem msg)
    {
        // Attribute 3 carries the version string handed to the adapter for checking.
        String vers = msg.getAttrValue (3);

        Debug.print (17, "MsgProcessor.doVersion ("+ vers +")");
        adapter.checkVersion (vers);
    }

    /**
     * process event message
     */
    void doEvent (R3upMsgElem msg)
    {
        // Attribute 5 holds the event name and attribute 6 its value.
        String eventName = msg.getAttrValue (5);
        String eventValue = msg.getAttrValue (6);

        Debug.print (17, "MsgProcessor.doEvent ("+ eventName +" = "+
                    eventValue +")");
	eA.updateEventObservers (eventName, eventValue);
    }

    /**
     * process information message
     */
    void doInformation (R3upMsgElem msg)
    {
        Debug.print (17, "MsgProcessor.doInformation ()");

        String text = msg.getAttrValue (3);
        // A missing text throws ServerInternalError out of processMsg before the message becomes
        // current.
        if (text != null)
        {
            adapter.appendEchoArea ("\n"+ text);
        }
        else
        {
            throw new ServerInternalError ("Empty text");
        }
    }

    /**
     * generate reply string
     */
    char[] generateReply (R3upMsgElem msg, Object[] idxArr, Object[] dataArr)
    {
        // Only the wizard message types build a reply; every other type yields null.
        switch (msg.getMsgType ())
        {
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 14:
            case 15:
                StringBuffer tmpBuf = new StringBuffer (INITIAL_REPLY_LENGTH);

                R3upMsgElem[] elemArr = msg.getIndexedElems ();
                // The index may hold more elements than there are replies but not fewer, since
                // each MsgReply picks its element by its own access index.
                if (elemArr.length < idxArr.length)
                    throw new ServerInternalError ("error in generateReply(): "+
                                "Wrong number of message elements in index");

                // Header layout: start marker, attribute name 1 with a fresh handle, attribute
                // name 0 with message name 9, then attribute name 4 with the handle of the
                // answered message; each reply part appended after it begins with a space of its
                // own.
                tmpBuf.append (MSG_START_STR);

                tmpBuf.append (new StringBuffer ().append (parser.getAttrName (1)).append (" ").toString ());
                tmpBuf.append (new StringBuffer ().append (getHandle ()).append (" ").toString ());
                tmpBuf.append (new StringBuffer ().append (parser.getAttrName (0)).append (" ").toString ());
                tmpBuf.append (new StringBuffer ().append (parser.getMsgName (9)).append (" ").toString ());
                tmpBuf.append (new StringBuffer ().append (parser.getAttrName (4)).append (" ").toString ());
                tmpBuf.append (msg.getHandleVal ());

                for (int i = 0; i < idxArr.length; i++)
                {
                    // Each reply part pairs idxArr[i] with dataArr[i]; the first entry that is not
                    // a MsgReply aborts the whole reply with ServerError.
                    if (! (idxArr[i] instanceof MsgReply))
                        throw new ServerError ("invalid message: "+ idxArr[i]);

                    MsgReply reply = (MsgReply)idxArr[i];

                    tmpBuf.append (reply.toReplyString (elemArr, dataArr[i]));
                }

                tmpBuf.append (MSG_END_STR);

                int tmpLen = tmpBuf.length ();
                char[] tmpChars = new char[tmpLen];
                tmpBuf.getChars (0, tmpLen, tmpChars, 0);
                return tmpChars;

            default:
                return null;
        }
    }

    /**
     * generate echo message
     */
    String generateEchoMessage (R3upMsgElem msg)
    {
        String line = "";
        // Types 14 and 15 act as containers whose text is built by recursing into each parameter;
        // only type 14 adds the banner line.
        if (msg.getMsgType () == 14 || msg.getMsgType () == 15)
        {
            if (msg.getMsgType () == 14)
            {
                line += "  >>>>>>>>>> Input Wizard <<<<<<<<<<\n";
            }
            Enumeration e = msg.getParameters ();
            while (e.hasMoreElements ())
            {
                R3upMsgElem param = (R3upMsgElem)e.nextElement ();
                line = line + generateEchoMessage(param);
            }
        }
        else
        {
            // For other types the echo is a blank line, the title and text if present, then a "?
            // name" line for each parameter that has attribute 5.
            String title = msg.getAttrValue (2);
            String text = msg.getAttrValue (3);

            line += "\n";
            if (title != null)
                line += (title +"\n");
            if (text != null)
                line += (text +"\n");

            Enumeration e = msg.getParameters ();
            while (e.hasMoreElements ())
            {
                R3upMsgElem param = (R3upMsgElem)e.nextElement ();
                String name = param.getAttrValue (5);
                if (name != null)
                    line += ("? " + name + "\n");
            }
        }
        return line;
    }

    /**
     * generate echo message
     */
    String generateEchoMessage (R3upMsgElem msg, Object[] idxArr, Object[] dataArr)
    {
        R3upMsgElem[] elemArr = msg.getIndexedElems ();

        // Uses the same length check as generateReply, so the echo and the reply are built for the
        // same replies.
        if (elemArr.length < idxArr.length)
        {
            throw new ServerInternalError (getClass ().getName () +".generateEchoMessage (): "+
                                            "Wrong number of message elements in index");
        }

        String line = "\n";
        String title = msg.getAttrValue (2);
        String text = msg.getAttrValue (3);
        if (title != null)
        {
            line += title +"\n";
        }
        if (text != null)
        {
            line += text +"\n";
        }

        for (int i = 0; i < idxArr.length; i++)
        {
            if (! (idxArr[i] instanceof MsgReply))
            {
                throw new ServerError (getClass ().getName () +".generateEchoMessage(): "+
                                    "invalid message: "+ idxArr[i]);
            }
            MsgReply reply = (MsgReply)idxArr[i];
            String echo = reply.toEchoMessage (elemArr, dataArr[i]);
            // Parts whose echo is empty, such as an unchecked boolean, add no line.
            if (echo.length () != 0)
            {
                line += echo +"\n";
            }
        }

        return line;
    }

    /**
     * set help message
     */
    void setHelpMsg (R3upMsgElem msg)
    {
        helpMsg = msg;
    }

    /**
     * get help message
     */
    R3upMsgElem getHelpMsg ()
    {
        return helpMsg;
    }

    /**
     * process upp event
     */
    public void process (int eventId, String eV)
    {
        // Event 0 names the current phase from the given value, event 1 resets it to "<>"; other
        // ids are ignored.
        switch (eventId)
        {
            case 0:
                curPhaseName = tA.get ("CUR_UPG_PHASE") +": "+ eV;
                adapter.getEcho ().echoStatusLine (curPhaseName);
                break;

            case 1:
                curPhaseName = tA.get ("CUR_UPG_PHASE") +": <>";
                adapter.getEcho ().echoStatusLine (curPhaseName);
                break;
        }
    }

    /**
     * process upp input
     */
    public void process (Object ident, Object[] idxArr, Object[] dataArr)
    {
        // The identifier must be an Integer; any other type throws ClassCastException here.
        int identVal = (Integer)ident;

        // The view closes without a reply and the message stays current, so a later reply can
        // still answer it.
        if (identVal == CLOSE_WINDOW_REQUEST)
        {
            closeInput (getCurrentMsg (), false);
            return;
        }

        // Help and wizard-help requests return at once, leaving the current message and the
        // waiting thread as they are.
        if (identVal == HELP_REQUEST)
        {
            return;
        }

        if (identVal == WIZARD_HELP_REQUEST)
        {
            if (idxArr.length > 0 && idxArr[0] instanceof R3upMsgElem)
            {
                return;
            }
            return;
        }

        synchronized (sync)
        {
            // No current message means the input was already answered or the link closed; the
            // reply is only logged, with each index and data pair, and nothing is sent.
            if (getCurrentMsg () == null)
            {
                String text = "Invalid reply from "+ ident + "\n";
                for (int i = 0; i < idxArr.length; i++)
                {
                    text += "  "+ i +": "+ idxArr[i];
                    text += " = "+ dataArr[i] +"\n";
                }
                SvrLog.err (text +"\n");
                if (getLastMsg () != null)
                {
                    SvrLog.err ("The last message was:"+ "\n" +
                                    " - "+ getLastMsg () +"\n");
                }
                else
                {
                    SvrLog.err ("The last message was empty."+ "\n");
                }
                return;
            }

            closeInput (getCurrentMsg (), true);

            try
            {
                // If generateReply throws ServerError, nothing is echoed or sent and the message
                // stays current.
                char[] reply = generateReply (getCurrentMsg (), idxArr, dataArr);
                adapter.getEcho ().echoLine (
                            "\n" + generateEchoMessage (getCurrentMsg (), idxArr, dataArr));
                adapter.send (new String (reply));

				// Cleared only after a successful send, so a second reply to the same message is
				// rejected as invalid.
				setCurrentMsg (null);
           }
            catch (ServerError se)
            {
                // Releases the thread in processMsg before returning, as no reply can be built.
                SvrLog.err (se.getMessage ());
                notifyUpgInputStop ();
                sync.notify ();
                return;
            }
            catch (AdapterException ae)
            {
                // After a send failure the message stays current, but observers are still told
                // input stopped and the waiting thread is released below.
                ae.printStackTrace ();
            }

            notifyUpgInputStop ();

            Debug.print (35, "MsgProcessor.process (): sync.notify ()");
            // Lets processMsg return once the reply has been sent.
            sync.notify ();
        }
    }

    // ------------------------------------------------------------------
    //                                      Event Observable Pattern Begin
    // ------------------------------------------------------------------

    private Vector listUpgInputObservers = new Vector ();

    /**
     * Add an upgrade input observer
     */
    public void addUpgInputObserver (UpgInputObserver observer)
    {
        // The Vector allows duplicates, so an observer added twice is notified twice;
        // removeElement drops only its first occurrence.
        listUpgInputObservers.addElement (observer);
    }

    /**
     * Remove an upgrade input observer
     */
    public void removeUpgInputObserver (UpgInputObserver observer)
    {
        listUpgInputObservers.removeElement (observer);
    }

    /**
     * Notify all observers about upgrade input start
     */
    private void notifyUpgInputStart (String phase, String inputTxt)
    {
        // Observers are told in the order they were added.
        Enumeration e = listUpgInputObservers.elements ();
        while ( e.hasMoreElements () )
        {
            ((UpgInputObserver)e.nextElement ()).start (phase, inputTxt);
        }
    }

    /**
     * Notify all observers about upgrade input stop
     */
    private void notifyUpgInputStop ()
    {
        Enumeration e = listUpgInputObservers.elements ();
        while ( e.hasMoreElements () )
        {
            ((UpgInputObserver)e.nextElement ()).stop ();
        }
    }
}
