package com.sap.sdt.j710.statistics;

import com.sap.sdt.j2ee.tools.statistics.AbstractStatisticsScanner;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerException;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerProperties;
import com.sap.sdt.j710.deploymentmgr.statistics.DeployStatisticsEntry;
import com.sap.sdt.j710.deploymentmgr.statistics.DeployStatisticsEntryIF;
import com.sap.sdt.j710.deploymentmgr.statistics.DeployTimeEntryIF;
import com.sap.sdt.j710.deploymentmgr.statistics.DeploymentStatisticsException;
import com.sap.sdt.tools.filter.PatternMatcher;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
  * Class for scanning statistics xml files.
  * Implementation for J2EE 710 and later versions.
  *
  */
public class StatisticsScanner extends AbstractStatisticsScanner {

  private boolean wantDetails = false;

  /**
   * Keyed by component name and filled by every scan call on this instance. It is never cleared,
   * so scanning the same file twice doubles its runs and time.
   */
  private Map<String, ResultComp> map = new HashMap<String, ResultComp>();

  /**
   * Structure helper class.
   */
  private class ResultComp {

    private String name = "";
    private String vendor = "";
    private long time = 0;
    private int runs = 0;
    private int aborts = 0;

    private List<DeployTimeEntryIF> deployTimes = null;

    /**
     * Constructor of <code>ResultComp</code>.
     *
     * @param entry the related DeployStatisticsEntryIF instance
     */
    private ResultComp(DeployStatisticsEntryIF entry) {
      setName(entry.getComponentName());
      setVendor(entry.getVendor());
      setTime(entry.getDeploymentDuration());
      setRuns(1);
      if (entry.getDeploymentStatus().equals(DeployStatisticsEntryIF.DeploymentStatus.ABORTED) ||
          entry.getDeploymentStatus().equals(DeployStatisticsEntryIF.DeploymentStatus.SKIPPED) ||
          entry.getDeploymentStatus().equals(DeployStatisticsEntryIF.DeploymentStatus.PREREQUISITE_VIOLATED)) aborts = 1;
      // Later results are appended to this list in addResult, so it must be non-null and
      // modifiable.
      deployTimes = entry.getTimeStatistics();
    }

    /**
     * Add result to class.
     *
     * @param duplicate the related DeployStatisticsEntryIF to add
     */
    protected void addResult(DeployStatisticsEntryIF duplicate) {
      // Durations are in milliseconds and add up over all runs: runs of 40000 and 25000 give time
      // 65000 and runs 2.
      setTime(time + duplicate.getDeploymentDuration());
      setRuns(runs + 1);
      if (duplicate.getDeploymentStatus().equals(DeployStatisticsEntryIF.DeploymentStatus.ABORTED) ||
          duplicate.getDeploymentStatus().equals(DeployStatisticsEntryIF.DeploymentStatus.SKIPPED) ||
          duplicate.getDeploymentStatus().equals(DeployStatisticsEntryIF.DeploymentStatus.PREREQUISITE_VIOLATED)) {
        aborts++;
      }
      deployTimes.addAll(duplicate.getTimeStatistics());
    }

    /**
     * Check equality with another <code>ResultComp</code>.
     *
     * @param another the other <code>ResultComp</code> to check for equality
     *
     * @return true if both are equal, false otherwise
     */
    protected boolean equals(ResultComp another) {
      // This overloads rather than overrides Object.equals, so the map and other collections never
      // call it; equality here is by name only.
      return name.equals(another.getName());
    }

    /**
     * Returns number of aborts.
     *
     * @return number of aborts
     */
    protected int getAborts() {
      return aborts;
    }

    /**
     * Sets number of aborts.
     *
     * @param aborts number of aborts
     */
    protected void setAborts(int aborts) {
      this.aborts = aborts;
    }

    /**
     * Returns name of component.
     *
     * @return name of component
     */
    protected String getName() {
      return name;
    }

    /**
     * Sets name of component.
     *
     * @param name name of component
     */
    protected void setName(String name) {
      this.name = name;
    }

    /**
     * Returns number of runs.
     *
     * @return number of runs
     */
    protected int getRuns() {
      return runs;
    }

    /**
     * Sets number of runs.
     *
     * @param runs number of runs
     */
    protected void setRuns(int runs) {
      this.runs = runs;
    }

    /**
     * Returns deployment time.
     *
     * @return deployment time
     */
    protected long getTime() {
      return time;
    }

    /**
     * Sets deployment time.
     *
     * @param time deployment time
     */
    protected void setTime(long time) {
      this.time = time;
    }

    /**
     * Returns vendor of component.
     *
     * @return vendor of component
     */
    protected String getVendor() {
      return vendor;
    }

    /**
     * Sets vendor of component.
     *
     * @param vendor vendor of component
     */
    protected void setVendor(String vendor) {
      this.vendor = vendor;
    }

    /**
     * Returns list of TimeStatistics.
     *
     * @return list of TimeStatistics
     */
    protected List<DeployTimeEntryIF> getDeployTimes() {
      return deployTimes;
    }

    /**
     * Sets list of TimeStatistics
     *
     * @param deployTimes list of TimeStatistics
     */
    protected void setDeployTimes(List<DeployTimeEntryIF> deployTimes) {
      this.deployTimes = deployTimes;
    }
  }

  private static class FileFilter implements FilenameFilter {
    private String pattern;

    private FileFilter(String pattern) {
      this.pattern = pattern;
    }

    /**
     * Only the file name is matched; dir is ignored, so a null parent directory is harmless.
     */
    public boolean accept(File dir, String name) {
      return PatternMatcher.instance().match(name, pattern);
    }
  }

  /**
  * Creates a statistics scanner.
  *
  * @param scannerProps properties for this statistics scanner
  */
  public StatisticsScanner(StatisticsScannerProperties scannerProps) {
    super(scannerProps);

  }

  //-----------------------------------------------------------------------
  /**
   * Creates the evaluation XML tree. The root tag &lt;executions&gt; has
   * type=ALL and holds a sub element of type=DEPLOYMENTS and an empty one of
   * type=RESTARTS.
   *
   * The DEPLOYMENTS element contains one &lt;execution&gt; per component whose
   * accumulated time is at least <code>runLimit</code>, with its name, runs,
   * time in seconds, aborts (if any) and provider. If details are wanted,
   * each execution also lists its time statistics.
   *
   * @param runLimit minimum accumulated time of a component to be listed
   * @return the root element of the evaluation
   */
  public XMLElementIF createEvaluation(int runLimit) {

    XMLElementIF execution = null;
    long runTime = 0;
    ResultComp comp = null;
    String compName = "";

    XMLElementIF root = XMLAdmin.createXMLElement();
    root.setName("executions");
    root.setAttr("type", "ALL");

    XMLElementIF compRoot = XMLAdmin.createXMLElement();
    compRoot.setName("executions");
    compRoot.setAttr("type", "DEPLOYMENTS");
    root.add(compRoot);

    int compTotal = 0;

    // HashMap order is unspecified, so the order of execution elements may differ between runs.
    for (Iterator it = map.keySet().iterator(); it.hasNext();) {
      compName = (String)it.next();
      comp = map.get(compName);
      runTime = comp.getTime();
      // Added before the limit check, so the DEPLOYMENTS total also counts components left out:
      // times 1500 and 800 with runLimit 1000 list only the first, yet the total is 2300.
      compTotal += runTime;
      if (runTime < runLimit) continue;
      execution = XMLAdmin.createXMLElement();
      execution.setName("execution");
      execution.setAttr("name", compName);
      execution.setAttr("runs", "" + comp.getRuns());
      // Integer division truncates to whole seconds: 1999 ms gives "1", anything under 1000 ms
      // gives "0".
      execution.setAttr("time", "" + runTime/1000);
      if (comp.getAborts() > 0) {
        execution.setAttr("aborts", "" + comp.getAborts());
      }
      execution.setAttr("provider", comp.getVendor());
      if (wantDetails) {
        XMLElementIF detail = XMLAdmin.createXMLElement();
        detail.setName("timeStatistics");
        // Needs a non-null time statistics list for every listed component when details are
        // wanted.
        for (int j=0; j<comp.getDeployTimes().size(); j++) {
          detail.add(comp.getDeployTimes().get(j).toXML());
        }
        execution.add(detail);
      }

      compRoot.add(execution);
    }
    compRoot.setAttr("time", "" + compTotal/1000);

    XMLElementIF restartRoot = XMLAdmin.createXMLElement();
    restartRoot.setName("executions");
    restartRoot.setAttr("type", "RESTARTS");
    // Restarts are never collected, so the root time equals the deployment total.
    restartRoot.setAttr("time", "0");
    root.add(restartRoot);

    int totalTime = compTotal/1000;
    root.setAttr("time", "" + totalTime);
    return root;
  }

  public void scan(List<File> files) throws StatisticsScannerException {
    // Only names matching this pattern are read; other files are skipped without error, and an
    // empty list leaves the map unchanged.
    FileFilter filter = new FileFilter("DeploymentResults*.xml");

    for (File file : files) {
      if (filter.accept(file.getParentFile(), file.getName())) {
        scanFile(file);
      }
    }
  }

  /**
   * Read only by createEvaluation, so it may be set before or after scanning.
   */
  public void setWantDetails(boolean wantDetails) {
    this.wantDetails = wantDetails;
  }
  //-----------------------------------------------------------------------
  /**
   * Reads the components of the given deployment results file into the map
   * and returns the last entry read.
   */
  private DeployStatisticsEntryIF scanFile(File xmlFile) throws  StatisticsScannerException {
    DeployStatisticsEntryIF newSubSet = null;

    try {
      XMLElementIF root = XMLAdmin.createXMLElement(xmlFile);
      Iterator iterator = root.getSubElements();
      while (iterator.hasNext()) {
        XMLElementIF element = (XMLElementIF)iterator.next();
        // Only direct children named component, in any letter case, are read; other elements are
        // skipped.
        if (element.getName().equalsIgnoreCase("component")) {
          try {
            // A failing component ends the file with an exception, but components read before it
            // stay in the map.
            newSubSet = new DeployStatisticsEntry(element, getScannerProperties().getLogger());
            updateMap(newSubSet);
          } catch (DeploymentStatisticsException ex) {
            throw new StatisticsScannerException(MsgIdConstants.MSG_001, new String[]{xmlFile.getAbsolutePath()}, ex);
          }
        }
      }
      // Null when the file holds no component element.
      return newSubSet;
    } catch (XMLException exc) {
      throw new StatisticsScannerException(MsgIdConstants.MSG_001, new String[]{xmlFile.getAbsolutePath()}, exc);
    }
  }

  /**
   * Adds the entry and, recursively, its sub components to the map,
   * accumulating results of components already present.
   */
  void updateMap(DeployStatisticsEntryIF entry) {
    ResultComp mapEntry = map.get(entry.getComponentName());

    if (mapEntry == null) {
      map.put(entry.getComponentName(), new ResultComp(entry));
      // Sub components are recorded under their own names in both branches, so a nested component
      // found under several parents is merged into one entry.
      for (int i=0; i<entry.getSubComponents().size(); i++) {
        updateMap(entry.getSubComponents().get(i));
      }
    } else {
      mapEntry.addResult(entry);
      for (int i=0; i<entry.getSubComponents().size(); i++) {
        updateMap(entry.getSubComponents().get(i));
      }
    }
  }

  //---------------------------------------------------------------------------
}
