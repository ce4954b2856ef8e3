package com.sap.sdt.server.ext.sapinst.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstLogBrowserConstants;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstLogBrowserIF;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTComponent;

import java.util.List;

public class SAPinstLogBrowser
      extends SDTComponent
      implements SAPinstLogBrowserConstants, SAPinstConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstLogBrowser.java#2 $";

  /**
   * The index into this array is the action code returned by getAction; its length of 3 must match
   * the loop bound there.
   */
  private static String[] actionNames = new String[3];
  static
  {
    // action strings, indexed by action code
    actionNames[0] = "Request";
    actionNames[1] = "Refresh";
    actionNames[2] = "Close";
  }
  
  static SAPinstLogBrowser instance;

  /**
   * Creates the single instance on first call and returns the same one afterwards; the constructor
   * is private, so this is the only way to obtain one.
   */
  public static SAPinstLogBrowser getInstance()
  {
    if (instance == null)
    {
      instance = new SAPinstLogBrowser();
    }
    return instance;
  }

  private SAPinstLogBrowser()
  {
  }
  
  /**
   * Helper method that converts action strings (as sent by a SAPinstLogBrowser
   * to a log browser listener) to action codes.
   * @param  name
   *   action string, e.g., "Close" or "Refresh"
   * @return
   *   the index of the matching action string
   *   or -1 if no appropriate action is defined for the string
   */
  public static int getAction(String name)
  {
    int action = -1;
    
    // name must not be null, since equals is called on it. Example: "Refresh" gives 1, an unknown
    // string gives -1.
    for (int i = 0; i < 3; i++)
    {
      if (name.equals(actionNames[i]))
      {
        action = i;
        break;
      }
    }
    return action;
  }

  /** @return The type of the control (one of the constants defined in SAPinstConstants) */
  public int getType()
  {
    return SAPINST_LOGBROWSER;
  }

  /** Check for interaction with the client and synchronize locally if necessary */
  public void updateControl()
  {
    // take over the severity currently held by the delegate object
    severity = delegate().getSeverity();
  }

  /** Set the listener that will be notified (on the server side) */
  public void setListener(SDTActionListener listener)
  {
    this.listener = listener;
    if (delegate != null)
    {
      delegate().setListener((SDTActionListenerIF)listener.getDelegate());
    }
  }

  /** @return The current severity level the browser is in, e.g. "INFO" */
  public String getSeverity()
  {
    if (delegate != null)
    {
      // With a delegate present the severity is read back from the client first; without one the
      // stored value, initially "INFO", is returned.
      updateControl();
    }
    return severity;
  }

  /**
   * Set the initial severity level for the log contents to be displayed,
   * e.g. "INFO".
   */
  public void setInitialSeverity(String severity)
  {
    // Only stored locally; it reaches the client when createDelegate runs.
    this.severity = severity;
  }
  
  /**
   * Let the log browser display a certain file.
   */
  public void setCurrentFile(String currentFile)
  {
    this.currentFile = currentFile;
    if (delegate != null)
    {
      delegate().setCurrentFile(currentFile);
    }
  }

  /**
   * @return Whether the name of the current file starts with "sapinst".
   */
  public boolean isSAPinstLog()
  {
    // currentFile must be set before this call. Only '/' separators count: "logs/sapinst_dev.log"
    // gives index 4 and checks "sapinst_dev.log", which is true.
    int index = currentFile.lastIndexOf('/');
    if (index != -1)
    {
      return currentFile.substring(index + 1).startsWith("sapinst");
    }
    else 
    {
      return currentFile.startsWith("sapinst");
    }
  }

  /** Display the given contents from a file in the remote log browser */
  public void addLines(List lines)
  {
    this.lines = lines;
    if (delegate != null)
    {
      delegate().addLines(lines);
    }
  }

  /** Display arbitrary text in the remote log browser */
  public void addText(String text)
  {
    this.text = text;
    if (delegate != null)
    {
      delegate().addText(text);
    }
  }

  /** Clear the current contents of the remote log browser */
  public void clear()
  {
    lines = null;
    text = null;
    if (delegate != null)
    {
      delegate().clear();
    }
  }

  protected void createDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    delegate = factory.createSAPinstLogBrowser();
    // re-initialize the log browser with the current settings
    delegate().setInitialSeverity(severity);
    // listener must be set before the delegate is created, as it is dereferenced here. Stored
    // lines are replayed so a new delegate shows the same content.
    delegate().setListener((SDTActionListenerIF)listener.getDelegate());
    if (currentFile != null)
    {
      delegate().setCurrentFile(currentFile);
    }
    delegate().addLines(lines);
  }

  protected void deleteDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    factory.delete(delegate);
  }

  private final SAPinstLogBrowserIF delegate()
  {
    return (SAPinstLogBrowserIF)delegate;
  }

  private SDTActionListener listener = null;
  private String severity = "INFO";
  private String currentFile = null;
  private List lines = null;
  private String text = null;
}
