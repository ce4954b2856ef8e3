package com.sap.sdt.server.ext.sapinst.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstProgressPanelIF;
import com.sap.sdt.server.core.controls.SDTComponent;

/**
 * This class holds all relevant attributes and methods for a progress panel
 * control for the server component of SAPinst.
 * 
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstProgressPanel.java#2 $
 */
public class SAPinstProgressPanel extends SDTComponent implements SAPinstConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstProgressPanel.java#2 $";

  public int getType()
  {
    return SAPINST_PROGRESS;
  }

  protected void createDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    delegate = factory.createSAPinstProgressPanel();
    // Replays the stored state: a finished panel gets done() instead of an index, so done takes
    // precedence over currentIndex.
    delegate().setProgressList(itemList);
    if (done)
    {
      delegate().done();
    }
    else
    {
      delegate().setProgressListIndex(currentIndex);
    }
  }

  protected void deleteDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    factory.delete(delegate);
  }

  /** Check for interaction with the client and synchronize locally if necessary */
  public void updateControl()
  {
  }
  
  /**
   * Set a progress list (list of installation steps that will be displayed
   * in the progress panel). Must be called before any setProgressListItem
   * calls.
   */
  public void setProgressList(String[] itemList)
  {
    this.itemList = itemList;
    if (delegate != null)
    {
      delegate().setProgressList(itemList);
    }
  }
  
  /**
   * Indicate the currently active item by its 0-based index.
   */
  public void setProgressListIndex(int index)
  {
    // Stored so a later delegate starts at the same item; currentIndex is 0 before any call.
    currentIndex = index;
    if (delegate != null)
    {
      delegate().setProgressListIndex(index);
    }
  }
  
  /**
   * Indicate the currently active item by name.
   */
  public void setProgressListItem(String item)
  {
    int index = -1;
    // itemList must be set first, since its length is read here. Example: list {"a","b","c"} and
    // item "b" give 1; an unknown item gives -1, which is stored and forwarded as is.
    int n = itemList.length;
    for (int i = 0; i < n; i++) 
    {
      if (itemList[i].equals(item))
      {
        index = i;
        break;
      }
    }
    currentIndex = index;
    if (delegate != null)
    {
      delegate().setProgressListIndex(index);
    }
  }
  
  /**
   * Indicate that the progress display has finished.
   */
  public void done()
  {
    // Once set, done is never reset, so any recreated delegate is shown as finished.
    done = true;
    if (delegate != null)
    {
      delegate().done();
    }
  }
  
  private final SAPinstProgressPanelIF delegate()
  {
    return (SAPinstProgressPanelIF)delegate;
  }

  private String[] itemList;
  private int      currentIndex;
  private boolean  done = false;
}
