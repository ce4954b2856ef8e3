package com.sap.sdt.jspm.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.ComponentFilterOptions;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUComparatorIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SameOrNewerComponentFilter;
import com.sap.sdt.trace.LoggerIF;

/**
 * Filters new DUs, which are not addon-release lower then the old deployed DU or have the
 * same patch level as the old deployed DU if forced downgade it's used
 */
public class ExistingSPFilter
    implements DeployableItemFilterIF, com.sap.sdt.jspm.newsdu.MsgIdConstants
{

  /**
   * Inner filer used for old units marked as DEPLOYED. They will be taken only if they have higher version
   */
  private DeployableItemFilterIF innerFilerForOldItemsMarkedAsDeployed;
  /**
   * Inner filer used for old units marked as NON DEPLOYED. They will be taken only if they have higher version
   * or if they are the same.
   */
  private DeployableItemFilterIF innerFilerForOldItemsMarkedAsNondeployed;

  private LoggerIF logger;

  private boolean isNWDIDevConsSystem;

  /**
   * Constructor.
   * 
   * @param validator The validator.
   * @param sduComparator The sdu comparator.
   * @param forceDowngradeModeString The option to force downgrades.
   * @param logger The logger.
   */
  public ExistingSPFilter(ComponentValidatorIF validator, SDUComparatorIF sduComparator,
      String forceDowngradeModeString, boolean isNWDIDevConsSystem, LoggerIF logger)
  {
    // Uses default ComponentFilterOptions when the caller gives none.
    this(validator, sduComparator, forceDowngradeModeString, isNWDIDevConsSystem, logger, 
        new ComponentFilterOptions());
  }

  /**
   * Constructor.
   * 
   * @param validator The validator.
   * @param sduComparator The sdu comparator.
   * @param forceDowngradeModeString The option to force downgrades.
   * @param filterOptions Component filtering options.
   * @param logger The logger.
   */
  public ExistingSPFilter(ComponentValidatorIF validator, SDUComparatorIF sduComparator,
      String forceDowngradeModeString, boolean isNWDIDevConsSystem, LoggerIF logger,
      ComponentFilterOptions filterOptions)
  {
    this.isNWDIDevConsSystem = isNWDIDevConsSystem;
    // The validator argument is not kept. Only the logger and the two inner filters hold state.
    this.logger = logger;
    // inner filter for old items marked as deployed. They will be taken only if they have higher version
    // the value of the flag allowDowngrade is irrelevant here because it is taken into account only when
    // both versions are of equal patch level. Here this is not the case.
    this.innerFilerForOldItemsMarkedAsDeployed =
        new SameOrNewerComponentFilter(sduComparator, false, logger, forceDowngradeModeString, filterOptions);
    // inner filter for old items marked as NON DEPLOYED. They will be taken also if they would have equal version
    // the value of the flag allowDowngrade must be true
    this.innerFilerForOldItemsMarkedAsNondeployed =
        new SameOrNewerComponentFilter(sduComparator, false, logger, "true", filterOptions);
  }

  public LoggerIF getLogger()
  {
    return this.logger;
  }

  /**
   * Passes the logger on to both inner filters, so they log to the same logger as this filter.
   */
  public void setLogger(LoggerIF logger)
  {
    this.logger = logger;
    if (this.innerFilerForOldItemsMarkedAsDeployed != null)
    {
      this.innerFilerForOldItemsMarkedAsDeployed.setLogger(logger);
    }
    if (this.innerFilerForOldItemsMarkedAsNondeployed != null)
    {
      this.innerFilerForOldItemsMarkedAsNondeployed.setLogger(logger);
    }
  }

  /**
   * @see com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF#accept(com.sap.sdt.j2ee.model.DeployableItemIF)
   */
  public boolean accept(DeployableItemIF item)
  {
    // A null item is rejected, not passed on to the inner filters.
    if (item == null)
    {
      return false;
    }

    // A modified new unit skips every version check and is accepted, even a downgrade or an equal
    // version.
    if (item.isNewModified())
    {
      // if this item is modified it should always pass the filter
      return true;
    }

    // get the old SC
    SoftwareComponentIF oldSC =
        (item != null && item.getOldUnit() instanceof SupportPackageIF) ? ((SupportPackageIF)item.getOldUnit())
            .getSoftwareComponent() : null;

    // A disabled old software component counts as not deployed. The filter built with forced
    // downgrade "true" then also accepts an equal version.
    if (oldSC != null && oldSC.isDisabled())
    {
      // if old SC is marked as non deployed it should be accepted only if the new version is higher or the same
      return this.innerFilerForOldItemsMarkedAsNondeployed.accept(item);
    }

    // A deployed old unit, a non-support-package old unit, or no old unit at all goes to the
    // filter that uses the caller's forced-downgrade option.
    return this.innerFilerForOldItemsMarkedAsDeployed.accept(item);
  }
}
