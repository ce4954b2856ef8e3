package com.sap.sdt.jspm.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUComparatorIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SameOrNewerComponentFilter;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

/**
 * Filters all found and currently not deployed DUs if they have higher release than newly deployed and not of the same
 * track at all
 * 
 * 
 */
public class NewerSPFilter
    implements DeployableItemFilterIF
{

  private LoggerIF logger = null;
  private DeployableItemFilterIF innerFilerForOldItemsMarkedAsNondeployed;

  /**
   * Creates an instance of the NewerSPFilter.
   * 
   * @param sduComparator the comparator object
   * @param logger the logger object
   */
  public NewerSPFilter(SDUComparatorIF sduComparator, LoggerIF logger)
  {
    // The logger is passed only to the inner filter. The local field stays null until setLogger is
    // called.
    this.innerFilerForOldItemsMarkedAsNondeployed = new SameOrNewerComponentFilter(sduComparator, false, logger);
  }

  /**
   * Sets the logger.
   * 
   * @param logger The logger.
   */
  public void setLogger(LoggerIF logger)
  {
    // Passes the logger on to the inner filter so that both log to the same place.
    SDT.check(logger != null, "logger!= null");
    this.logger = logger;
    if (this.innerFilerForOldItemsMarkedAsNondeployed!=null)
    {
      this.innerFilerForOldItemsMarkedAsNondeployed.setLogger(logger);
    }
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
    // A null item is rejected.
    if (item == null)
    {
      return false;
    }

    // get the old SC
    SoftwareComponentIF oldSC =
        (item != null && item.getOldUnit() instanceof SupportPackageIF) ? ((SupportPackageIF)item.getOldUnit())
            .getSoftwareComponent() : null;
    // A disabled old software component counts as not deployed, so the new unit is judged by
    // version against it through the same-or-newer filter.
    if (oldSC != null && oldSC.isDisabled())
    {
      return this.innerFilerForOldItemsMarkedAsNondeployed.accept(item);
    }
    // else - the old SC is not marked as non deployed
    else
    {
      // Otherwise only an item with no old unit is accepted, that is, a software component not yet
      // on the system. Any deployed old unit leads to rejection here.
      return item.getOldUnit() == null;
    }
  }
}
