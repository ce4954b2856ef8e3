/*
 * Merges deployment items from the EPS directory with same-named items from other sources, keeping
 * one item per unit name, then rewrites the deploy list files so they name the chosen archives.
 * process splits the list by whether an item's archive location starts with epsDir, lets an EPS
 * item replace the other item when the comparator ranks it SAME or NEWER, hands over the replaced
 * item's deploy list, then refills the caller's list and writes each deploy list file. The setters
 * require a non-null epsDir and logger.
 */
package com.sap.sdt.jspm.newsdu.inbox.actions;

import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUComparatorIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUVersionComparison;
import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OverrideDVDsWithEPS implements PostScanActionIF
{
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/actions/OverrideDVDsWithEPS.java#1 $";

  /**
   * Path prefix that marks an archive as coming from the EPS inbox; compared as a plain string
   * prefix of the archive location.
   */
  private String epsDir = null;
  private LoggerIF logger = null;
  /**
   * Debug tracer taken from TracerAdmin at construction, separate from the logger that writes the
   * start and end messages.
   */
  private TracerIF trc = null;

  /**
   * Constructor
   */
  public OverrideDVDsWithEPS(String epsDir, LoggerIF logger)
  {
    setEpsDir(epsDir);
    setLogger(logger);
    trc = TracerAdmin.getTracer();
  }

  public void setEpsDir(String epsDir)
  {
    SDT.check(epsDir != null, "epsDir!= null");
    this.epsDir = epsDir;
  }

  public void setLogger(LoggerIF logger)
  {
    SDT.check(logger != null, "logger!= null");
    this.logger = logger;
  }

  public LoggerIF getLogger()
  {
    return logger;
  }

  public void process(List<DeploymentItemIF> deplItems) throws SDUProviderException
  {
    // A null or empty list is left as it is and nothing is logged.
    if (deplItems != null && deplItems.size() > 0)
    {
      logger.info(getClass(), "msg.jspm.sduprovider.075");
      Map<String , DeploymentItemIF> diNameVsDI = new HashMap<String , DeploymentItemIF>(); // <name of DI>, <DeploymentItemIF>
      List<DeploymentItemIF> epsDIs = new ArrayList<DeploymentItemIF>();
      // build the maps needed for comparison
      for (int i = 0; i < deplItems.size(); i++)
      {
        DeploymentItemIF item = deplItems.get(i);
        if (isComponentFromEPSInbox(item))
        {
          epsDIs.add(item);
        }
        else
        {
          // Non-EPS items are keyed by unit name; if two share a name, the later one in the list
          // overwrites the earlier.
          diNameVsDI.put(item.getComponent().getNewUnit().getName(), item);
        }
      }
      SDUComparatorIF comparator = JspmCoreApiFactory.getInstance().getComponentComparator();
      for (DeploymentItemIF epsDI : epsDIs)
      {
        String nameDI = epsDI.getComponent().getNewUnit().getName();
        // Only map values survive, so an EPS item with no same-named DVD item is added to the map
        // as it is.
        DeploymentItemIF dvdDI = diNameVsDI.get(nameDI);
        if (dvdDI == null)
        {
          diNameVsDI.put(nameDI, epsDI);
        }
        else
        {
          SDUVersionComparison comparison =
              comparator.compareVersions(epsDI.getComponent().getNewUnit(), dvdDI.getComponent()
                  .getNewUnit());
          // Example: EPS item a at epsDir/a.sca and DVD item a with deploy list L; if
          // compareVersions(eps, dvd) gives NEWER or SAME, the EPS item takes L and replaces the
          // DVD item, otherwise the EPS item is dropped.
          if (comparison == SDUVersionComparison.SAME || comparison == SDUVersionComparison.NEWER)
          {
            File deployLst = dvdDI.getComponent().getDeployList();
            // Only a deploy list that exists and has content is handed over, since length() is 0
            // for a missing file; otherwise the EPS item keeps its own.
            if (deployLst != null && deployLst.length() > 0)
            {
              epsDI.getComponent().setDeployList(deployLst);
            }
            diNameVsDI.put(nameDI, epsDI);
          }
        }
      }
      // The caller's list is changed in place, and its new order is the HashMap's iteration order,
      // not the input order.
      deplItems.clear();
      deplItems.addAll(diNameVsDI.values());
      // update the LST files
      updateLstFiles(deplItems);
      logger.info(getClass(), "msg.jspm.sduprovider.076");
    }
  }

  /**
   * Groups the final items by deploy list File, where File equality compares pathnames, and
   * rewrites each file once with all its items, so a file shared by several items lists every one
   * of them. Items without a deploy list are skipped.
   */
  private void updateLstFiles(List<DeploymentItemIF> deplItems) throws SDUProviderException
  {
    Map<File, List<DeploymentItemIF>> deployListToDeploymentItems 
             = new HashMap<File, List<DeploymentItemIF>>();
    for (DeploymentItemIF itemIF : deplItems)
    {
      File deployList = itemIF.getComponent().getDeployList();
      if (deployList != null)
      {
        List<DeploymentItemIF> items = deployListToDeploymentItems.get(deployList);
        if (items == null)
        {
          // does not yet exists
          items = new ArrayList<DeploymentItemIF>();
          items.add(itemIF);
          trc.debug(this.getClass(), "put key : " + deployList + " ,value :" + items);
          deployListToDeploymentItems.put(deployList, items);
        }
        else
        {
          trc.debug(this.getClass(), "Update values for deploy list with absolute path "
              + deployList.getAbsolutePath());
          // exists already
          items.add(itemIF);
        }
      }
    }
    Iterator it = deployListToDeploymentItems.keySet().iterator();
    while (it.hasNext())
    {
      File deployList = (File)it.next();
      updateLstFile(deployList, deployListToDeploymentItems.get(deployList));
    }
  }

  /**
   * Overwrites rather than appends, writing each item's archive location on its own line in list
   * order; any I/O failure, including a missing parent directory, becomes SDUProviderException
   * msg.jspm.sduprovider.089 carrying the file path.
   */
  private void updateLstFile(File deployList, List<DeploymentItemIF> items)
      throws SDUProviderException
  {
    trc.debug(this.getClass(), "Update list file with absolute path "
        + deployList.getAbsolutePath());
    try
    {
      FileWriter fr = new FileWriter(deployList);
      BufferedWriter writer = new BufferedWriter(fr);
      for (int i = 0; i < items.size(); i++)
      {
        writer.write(items.get(i).getComponent().getNewUnit().getArchiveLocation());
        writer.newLine();
      }
      writer.close();
      fr.close();
    }
    catch (FileNotFoundException ex)
    {
      throw new SDUProviderException("msg.jspm.sduprovider.089",
          new String[] {deployList.getAbsolutePath()});
    }
    catch (IOException ioex)
    {
      throw new SDUProviderException("msg.jspm.sduprovider.089",
          new String[] {deployList.getAbsolutePath()});
    }
  }

  /**
   * Check if a deployment item comes from the EPS inbox.
   * @param item DeploymentItem
   * @return boolean
   */
  private boolean isComponentFromEPSInbox(DeploymentItemIF item)
  {
    return item.getComponent().getNewUnit().getArchiveLocation().startsWith(epsDir);
  }

}
