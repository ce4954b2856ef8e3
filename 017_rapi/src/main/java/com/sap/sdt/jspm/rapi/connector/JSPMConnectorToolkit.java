package com.sap.sdt.jspm.rapi.connector;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * This toolkit contains commonly used static functions.
 */
public class JSPMConnectorToolkit implements JSPMConnectorConstants
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/connector/JSPMConnectorToolkit.java#1 $";

  /**
   * Sized MSG_TYPE_LAST = 3. Only indexes 0 and 1 are filled, each at type - 1.
   */
  private static final String[] msgTypes = new String[MSG_TYPE_LAST];
  private static final String[] eventTypes = new String[EVENT_TYPE_LAST];
  
  static
  {
    // message names are stored at (type - 1)
    msgTypes[MSG_TYPE_EVENT - 1] = MSG_EVENT;
    msgTypes[MSG_TYPE_JSPM - 1] = MSG_JSPM;
    
    eventTypes[EVENT_TYPE_UNIT] = EVENT_UNIT;
    eventTypes[EVENT_TYPE_MODULE] = EVENT_MODULE;
    eventTypes[EVENT_TYPE_PHASE] = EVENT_PHASE;
    eventTypes[EVENT_TYPE_STATUS] = EVENT_STATUS;
    eventTypes[EVENT_TYPE_STEP] = EVENT_STEP;
    eventTypes[EVENT_TYPE_LOGIN] = EVENT_LOGIN;
    eventTypes[EVENT_TYPE_LOGDIR] = EVENT_LOGDIR;
    eventTypes[EVENT_TYPE_TABSTATE] = EVENT_TABSTATE;
  }
  
  /**
   * private constructor, utility class only
   */
  private JSPMConnectorToolkit()
  {
  }

  /**
   * Gets the message type from the name of the message.
   * 
   * @param elem XMLElementIF instance
   * @return The message type identifier, e.g. MSG_TYPE_EVENT.
   */
  public static int getMsgType(XMLElementIF elem)
  {
    int msgType = MSG_TYPE_UNKNOWN;
    // elem and its name must not be null.
    String name = elem.getName();
    // Scans indexes 0 and 1. A match at index i gives type i + 1, e.g. "Event" at index 1 gives 2
    // = MSG_TYPE_EVENT.
    for (int i = 0; i < MSG_TYPE_LAST - 1; i++)
    {
      if (name.equals(msgTypes[i]))
      {
        msgType = i + 1;
        break;
      }
    }
    return msgType;
  }

  /**
   * Gets the event type from the tag name.
   * 
   * @param event the name of the <Event> tag
   * @return The event type identifier, e.g. EVENT_TYPE_PHASE
   */
  public static int getEventType(String event)
  {
    int eventType = EVENT_TYPE_UNKNOWN;
    // The index is the type, e.g. "Phase" at index 2 gives EVENT_TYPE_PHASE. A null event throws,
    // and an unmatched one gives -1.
    for (int i = 0; i < EVENT_TYPE_LAST; i++)
    {
      if (event.equals(eventTypes[i]))
      {
        eventType = i;
        break;
      }
    }
    return eventType;
  }

}
