package com.sap.sdt.jspm.rapi.connector;

import com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgCreateException;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgFactory;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestDisconnect;
import com.sap.sdt.jspm.rapi.msg.JSPMResult;
import com.sap.sdt.jspm.rapi.msg.JSPMStatusMessage;
import com.sap.sdt.sltool.rapi.connector.Msg;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.rapi.connector.AbstractJumpConnector;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.List;

/**
 * This class acts as wrapper for JumpConnector.
 * It starts the JSPM and keeps the connection with the running JSPM.
 * JSPM messages are sent and received via this class.
 * It registers an observer that gets notified by the jump connector
 * when there is new data to read from the socket.
 * These data are converted to JSPM messages and passed to listeners.
 */
public class JSPMConnector extends AbstractJumpConnector implements JSPMConnectorIF, JSPMConnectorConstants
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/connector/JSPMConnector.java#1 $";

  /**
   * With the default retry count, the termination wait lasts at most 4 x 500 ms = 2000 ms.
   */
  private static final int DEFAULT_DISCONNECT_DELAY_TIME = 500;       // milliseconds
  private static final int DEFAULT_DISCONNECT_NO_RETRIES = 4;
  
  /**
   * Internal error cause types, just for tracing.
   */
  enum CommLinkType
  {
    /**
     * Link was closed by peer.
     */
    LINK_CLOSED,
    /**
     * Link was closed due to a peer error.
     */
    LINK_FAILED, 
    /**
     * Link is closed after a network error.
     */
    NETWORK_ERRORS, 
    /**
     * Link was closed for unknown reason.
     */
    UNKNOWN
  }

  
  // a list of JSPMResponseListenerIF objects
  private List<JSPMResponseListenerIF> listeners = null;

  // the message currently being processed, replaced by its response
  private JSPMMsgIF currentMsg = null;

  // Is Jump ready to accept a message to process ?
  private boolean isToolReady = false;

  // Thread synchronization. A lock object.
  private Object syncObject = null;

  private int disconnectDelayTime = DEFAULT_DISCONNECT_DELAY_TIME; 
  
  private int disconnectNoRetries = DEFAULT_DISCONNECT_NO_RETRIES; 

  private boolean isConnectionBroken = false;

  /**
   * JSPMConnector constructor
   * @param connectInfo JSPMInfo instance
   * @param logger LoggerIF instance
   * @param tracer TracerIF instance
   */
  public JSPMConnector(JSPMInfo connectInfo, LoggerIF logger, TracerIF tracer)
  {
    super(connectInfo, logger, tracer);

    // add an observer to listen to messages coming from Jump
    addObserver(new JSPMObserver(this, logger, tracer));
    // create the list to hold JSPMResponseListenerIF objects
    listeners = new ArrayList<JSPMResponseListenerIF>();
 
    // create the synchronization object
    syncObject = new Object();
  }
  
  /**
   * Always rejects. Incoming data reaches this class through the JSPMObserver added in the
   * constructor.
   */
  public boolean accept(Object msg)
  {
   // do nothing
   return false;
  }                    
  
  public void receive(Msg msg)
  {
    // do nothing
  }

  /**
   * @return Returns the disconnectDelayTime in milliseconds.
   */
  public int getDisconnectDelayTime()
  {
    return disconnectDelayTime;
  }

  /**
   * @param disconnectDelayTime The disconnectDelayTime to set in milliseconds.
   */
  public void setDisconnectDelayTime(int disconnectDelayTime)
  {
    this.disconnectDelayTime = disconnectDelayTime;
  }

  /**
   * @return Returns the disconnectNoRetries.
   */
  public int getDisconnectNoRetries()
  {
    return disconnectNoRetries;
  }

  /**
   * @param disconnectNoRetries The disconnectNoRetries to set.
   */
  public void setDisconnectNoRetries(int disconnectNoRetries)
  {
    this.disconnectNoRetries = disconnectNoRetries;
  }
  
  /** 
   * Start JSPM and wait until it is ready.
   * 
   * @throws JSPMConnectorException
   */
  public final void startJSPM() throws JSPMConnectorException 
  {
    tracer.entering(this.getClass(), "startJSPM()");
    
    try {
      // reset flags in case of re-connect
      isToolReady = false;
      // Cleared before starting so a break flagged by an earlier session does not make
      // waitForToolReady() fail at once.
      isConnectionBroken = false;
      long startTime = System.currentTimeMillis();
      
      // start the tool process
      startTool(getJSPMInfo().getProcInfo());
      
      // waits until tool is ready to accept messages
      waitForToolReady();
      // Whole seconds by integer division, so a start of 1999 ms is traced as 1.
      long time = (System.currentTimeMillis() - startTime) / 1000;
      tracer.info(this.getClass(), "JSPM started in {0} seconds", time+"");
    }
    catch (ToolConnectorException toolConnException) {
      throw new JSPMConnectorException(toolConnException);
    }
    tracer.exiting(this.getClass());
  }

  /** 
   * Connect to a running JSPM, if not already connected, and wait until it is ready.
   * 
   * @throws JSPMConnectorException
   * @see com.sap.sdt.jspm.rapi.connector.JSPMConnectorIF#connectJSPM()
   */
  public final void connectJSPM()  throws JSPMConnectorException
  {
    tracer.entering(this.getClass(), "connectJSPM()");
    try {
      // If already connected, nothing is done and the method returns without waiting for the ready
      // signal.
      if(!isConnected())
      {
        // reset flag in case of re-connect
        isConnectionBroken = false;

        // connect the tool process
        connectTool();
        
        // waits until tool is ready to accept messages
        waitForToolReady();
      }
    }
    catch (ToolConnectorException connE) {
      throw new JSPMConnectorException(connE);
    }
    
    traceExiting("connectJSPM()");
  }

  /**
   * Blocks until tool is ready or connection is broken.
   * 
   * @throws JSPMConnectorException
   */
  private void waitForToolReady()
    throws JSPMConnectorException
  {
    try {
      synchronized (syncObject) {
        while (isToolReady == false) {
          tracer.info(this.getClass(), "Waiting for JSPM to get ready...");
          // Checked before each wait and after every wake-up. notifyConnector(CommLinkType) sets
          // the flag and wakes this thread, so a broken link ends the wait with M001 instead of
          // blocking forever.
          if(isConnectionBroken)
          {
            tracer.error(this.getClass(), "Communication link broke");
            throw new JSPMConnectorException("msg.jspm.rapi.connector.M001",
                new String[] {""});
          }
          // Releases syncObject, so the observer thread can call setToolReady(true) or
          // notifyConnector().
          syncObject.wait();
        }
        tracer.info(this.getClass(), "JSPM is ready.");
      }
    }
    // interrupted while waiting
    catch (InterruptedException iE) {
      // reset ready flag
      setToolReady(false);
      // The interrupted wait leaves the ready flag false, and the start or connect is reported as
      // failed.
      throw new JSPMConnectorException(
          "Connect JPSM failed due to exception " + iE.getMessage());
    }
  }

  /**
   * Sends a single message to the running JSPM.
   * 
   * @param request The message to be sent to JSPM.
   * @throws JSPMConnectorException
   */
  public final void sendRequest(JSPMMsgIF request)
    throws JSPMConnectorException
  {
    // request must not be null; its class name is traced before anything is sent.
    tracer.entering(this.getClass(), "sendRequest()", new Object[] { request.getClass().toString()});
    
    try {
       // create XMLElementIF object from the request
      XMLElementIF message = JSPMMsgFactory.toXML(request);
      // send the message to JSPM
      send(message);
    } 
    catch (JSPMMsgCreateException msgE) {
      throw new JSPMConnectorException(msgE);
    }
    catch (ToolConnectorException toolConnectorException) {
      throw new JSPMConnectorException(toolConnectorException);
    }
    
    traceExiting("sendRequest()");
  }
  
  /**
   * This method accepts a request message and returns a response message.
   * 
   * @param msg The message to be sent to JSPM.
   * @return response JSPMMsgIF
   * @throws JSPMConnectorException
   */
  public final JSPMMsgIF process(JSPMMsgIF msg) throws JSPMConnectorException
  {
    tracer.entering(this.getClass(), "process()", new Object[] { msg.getClass().toString() });
    
    // set the request msg, it is replaced by the response
    // that is the return value of the current method
    setCurrentMsg(msg);

    // synchronize with the rest of the worker threads
    synchronized (syncObject) {
      // send the msg through the socket
      try {
        // Sent while holding syncObject. An observer thread delivering the response must take the
        // same lock in setCurrentMsg(), so it cannot run before wait() releases the lock, and the
        // response is not missed.
        send(JSPMMsgFactory.toXML(msg));
      } catch (JSPMMsgCreateException msgE) {
        throw new JSPMConnectorException(msgE);
      } catch (ToolConnectorException toolConnectorException) {
        throw new JSPMConnectorException(toolConnectorException);
      }

      // wait until response message arrives
      tracer.info(this.getClass(), "Waiting for JSPM to process message [{0}]...", msg.getType());
      long startTime = System.currentTimeMillis();
      // currentMsg still holds the request until setCurrentMsg() replaces it with a response. The
      // loop also absorbs wake-ups that carry no response, such as notifyConnector().
      while (!(currentMsg instanceof JSPMMsgAbstractResponse)) {
        // Tests the base class connection state, not isConnectionBroken. The failing message type
        // is that of the object still in currentMsg.
        if(!isConnected())
        {
          tracer.error(this.getClass(), "Communication link broke");
          throw new JSPMConnectorException(
              "msg.jspm.rapi.connector.M001",
              new String[] {currentMsg.getType()});
        }
        try {
          syncObject.wait();
        } catch (InterruptedException iE) {
          throw new JSPMConnectorException(
              "Processing message failed due to " + iE.getMessage());
        }
      }
      // Integer seconds, e.g. 2500 ms is traced as 2.
      long time = (System.currentTimeMillis() - startTime) / 1000;
      tracer.info(this.getClass(), "JSPM processed message [{0}] in {1} seconds", msg.getType(), time+"");
      traceResponse((JSPMMsgAbstractResponse)currentMsg);
    }

    traceExiting("process()", currentMsg);
    return currentMsg;
  }

 /**
  * Traces the response.
  *   
  * @param response
  */
  private void traceResponse(JSPMMsgAbstractResponse response)
  {
    JSPMStatusMessage[] stdmsg;
    
    // A process status exception is traced as an error, whatever the result says.
    XMLElementIF xmlException = response.getProcessStatusException();
    if (xmlException != null)
    {
      tracer.error(this.getClass(), new DiagException(xmlException));
    }
    
    JSPMResult result = response.getResult();
    stdmsg = response.getStatusMessages();
    if (stdmsg != null)
    {
      // trace each status message with the severity of the result
      for (JSPMStatusMessage m : stdmsg)
      {
        // Every status message takes the severity of the overall result. result must be non-null
        // whenever status messages are present.
        if(result.equals(JSPMResult.RESULT_ERROR))
          tracer.error(this.getClass(), m.getMessageText());
        else if(result.equals(JSPMResult.RESULT_WARNING))
          tracer.warning(this.getClass(), m.getMessageText());
        else          
          tracer.info(this.getClass(), m.getMessageText());
      }
    }
  }

  /**
   * Adds a JSPMResponseListenerIF object to the listeners list.
   * 
   * @param listener JSPMResponseListenerIF instance
   */
  public final void addJSPMResponseListener(JSPMResponseListenerIF listener)
  {
    tracer.entering(this.getClass(), "addJSPMResponseListener()", new Object[] { listener.getClass().toString() });
    // Listeners are kept in order of registration. Duplicates are not removed and are called once
    // per registration.
    listeners.add(listener);
  }

  public final void disconnectJSPM() throws JSPMConnectorException
  {
    tracer.entering(this.getClass(), "disconnectJSPM()");

    // process() is used for the disconnect, so its response is awaited before the local side is
    // closed.
    if(isConnected())
    {
      try
      {
        // Send disconnect request and wait for its response.
        process(new JSPMMsgRequestDisconnect());
  
        // close our side of the connection
        disconnectTool();
        // Clears the ready flag so a later start or connect has to wait for a new ready signal.
        setToolReady(false);
  
        // to guard against hanging processes...
        waitForJSPMTermination();
      }
      catch (ToolConnectorException toolConnectorException)
      {
        throw new JSPMConnectorException(toolConnectorException);
      }
    }
    else
    {
      tracer.warning(this.getClass(), "JSPM already disconnected");
    }

    traceExiting("disconnectJSPM()");
  }

  public final LoggerIF getLogger()
  {
    return logger;
  }

  public final void setLogger(LoggerIF logger)
  {
    this.logger = logger;
  }

  /**
   * Used by the Observer (callback) to notify this object that Jump
   * is ready to accept messages.
   * The worker thread (the thread that invoked startJSPM() or
   * connectJSPM()) is blocked until this method is invoked
   * from the callback of the observer.
   * 
   */
  void setToolReady(boolean isToolReady)
  {
    // synchronize with the rest of worker threads
    synchronized (syncObject) {
      this.isToolReady = isToolReady;
      // notify() wakes a single thread waiting on syncObject.
      syncObject.notify();
    }
  }
  
  boolean isToolReady()
  {
    return this.isToolReady;
  }

  /** 
   * Used by the listeners (callbacks) in order to notify this object when
   * Jump finished processing the current message.
   */
  void setCurrentMsg(JSPMMsgIF currentMsg)
  {
    // synchronize with the rest of the worker threads
    synchronized (syncObject) {
      this.currentMsg = currentMsg;
      syncObject.notify();
    }
  }
  
  JSPMMsgIF getCurrentMsg()
  {
    return currentMsg;
  }
  
  /** 
   * Used by the listeners (callbacks) in order to wake up the waiting worker thread.
   */
  void notifyConnector()
  {
    // synchronize with the rest of the worker threads
    synchronized (syncObject) {
      syncObject.notify();
    }
  }
  
  void notifyConnector(final CommLinkType type)
  {
    tracer.debug(this.getClass(), "notifyConnector({0})", type);
    
    tracer.debug(this.getClass(), "isConnected() == {0}", isConnected());
    // Set before the lock is taken and notify() is called, so the woken thread sees it on its next
    // pass through the wait loop.
    isConnectionBroken = true;
    
    synchronized (syncObject) {
      // In startJSPM or connectJSPM, waiting for tool ready,
      // see waitForToolReady().
      // In process, waiting for RESPONSE message, see process().
      syncObject.notify();
    }
  }
  
  /**
   * This method notifies all registered listeners via parameter passing.
   * The message should be handled by the listener.
   * 
   * @param msg JSPMMsgIF instance
   */
  void notifyJSPMResponseListeners(JSPMMsgIF msg)
  {
    tracer.entering(this.getClass(), "notifyJSPMResponseListeners()", new Object[] { msg.toString() });
    for ( int i=0; i < listeners.size(); i++ )
    {
      // Called in the caller's thread, in registration order.
      listeners.get(i).responseReceived(msg);
    }
    traceExiting("notifyJSPMResponseListeners()");
  }

  private void traceExiting(String methodName)
  {
    tracer.debug(this.getClass(), "Exiting method {0}", methodName);
  }
  
  private void traceExiting(String methodName, Object returnedValue)
  {
    // returnedValue must not be null.
    tracer.debug(this.getClass(), "Exiting method {0}, value returned {1}", methodName, returnedValue.toString());
  }
  
  private JSPMInfo getJSPMInfo() {
   // The cast holds because the constructor passes a JSPMInfo to the base class.
   return (JSPMInfo) info;
 }
  
  /*
   * Utility method, uses appropriate flags of the base class.
   */
  private void waitForJSPMTermination()
  {
    tracer.info(this.getClass(), "Waiting for JSPM to terminate {0} x {1}ms", disconnectNoRetries, disconnectDelayTime);
    
    boolean isJSPMRunning = true;
    // With zero or fewer retries the loop does not run, isJSPMRunning stays true, and the error
    // M004 is logged.
    int retries = disconnectNoRetries;
    while((retries > 0) && isJSPMRunning)
    {
      // Remaining time is retries x delay, e.g. 4 x 500 = 2000 ms on the first pass.
      tracer.info(this.getClass(), "JSPM is still running... ({0}ms remaining)", retries * disconnectDelayTime);
      try
      {
        Thread.sleep(disconnectDelayTime);
      }
      catch (InterruptedException exChild)
      {
        // An interrupted sleep is only traced. Polling continues and the retry is still counted.
        tracer.error(this.getClass(), new JavaException(exChild));
      }
      isJSPMRunning = isToolRunning();
      retries--;
    }
    
    if(isJSPMRunning)
    {
      // Whole seconds, e.g. 4 x 500 / 1000 = 2.
      logger.error(this.getClass(), "msg.jspm.rapi.connector.M004", disconnectNoRetries * disconnectDelayTime / 1000);
    }
    else
    {
      // Time actually waited, e.g. stopped after two polls with 2 retries left: (4 - 2) x 500 =
      // 1000 ms.
      tracer.info(this.getClass(), "JSPM stopped for {0}ms",
                  (disconnectNoRetries - retries) * disconnectDelayTime);
      logger.info(this.getClass(), "msg.jspm.rapi.connector.M003");
    }
  }

}
