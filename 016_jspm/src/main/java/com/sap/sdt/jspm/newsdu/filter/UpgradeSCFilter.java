package com.sap.sdt.jspm.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUComparatorIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUVersionComparison;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

/**
 * Accepts a deployable item only if an old unit exists and the new unit has a newer release than the old one, or
 * the same release if same releases are allowed.
 * 
 */
public class UpgradeSCFilter
    implements DeployableItemFilterIF
{

  /**
   * Revision string for class.
   */
  public final static String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/filter/UpgradeSCFilter.java#1 $";
  private LoggerIF logger = null;
  private SDUComparatorIF sduComparator = null;
  private boolean allowSameRelease = false;

  /**
   * Creates an instance of the UpgradeSCFilter.
   * 
   * @param sduComparator The deployment unit comparator.
   * @param allowSameRelease Whether components of the same release are allowed.
   * @param logger The logger.
   */
  public UpgradeSCFilter(SDUComparatorIF sduComparator, boolean allowSameRelease, LoggerIF logger)
  {
    // The comparator and the logger must both be non-null at construction.
    SDT.check(sduComparator != null, "sduComparator!= null");
    SDT.check(logger != null, "logger!= null");

    this.sduComparator = sduComparator;
    this.allowSameRelease = allowSameRelease;
    this.logger = logger;
  }
  
  /**
   * Creates an instance of the UpgradeSCFilter.
   * 
   * @param sduComparator The deployment unit comparator.
   * @param logger The logger.
   */
  public UpgradeSCFilter(SDUComparatorIF sduComparator, LoggerIF logger)
  {
    // Same releases are not allowed by default.
    this(sduComparator, false, logger);
  }  

  /**
   * Sets the logger.
   * 
   * @param logger The logger.
   */
  public void setLogger(LoggerIF logger)
  {
    SDT.check(logger != null, "logger!= null");
    this.logger = logger;
  }

  /**
   * Returns the local logger.
   * 
   * @return The logger.
   */
  public LoggerIF getLogger()
  {
    return this.logger;
  }

  /**
   * @see com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF#accept(com.sap.sdt.j2ee.model.DeployableItemIF)
   */
  public boolean accept(DeployableItemIF item)
  {
    boolean accepted = false;

    // Without an old unit nothing can be upgraded, so the item is rejected.
    if (item.getOldUnit() != null)
    {
      // The new unit is compared against the old one. The result is read as NEWER or SAME from the
      // new unit's side.
      SDUVersionComparison sduComparison =
          this.sduComparator.compareReleases(item.getNewUnit(), item.getOldUnit());

      // NEWER is always accepted. SAME is accepted only when allowSameRelease is set. Any other
      // result is rejected.
      if (sduComparison.equals(SDUVersionComparison.NEWER))
      {
        accepted = true;
      }
      else if (this.allowSameRelease && sduComparison.equals(SDUVersionComparison.SAME))
      {
        accepted = true;
      }      
    }
    return accepted;
  }
}
