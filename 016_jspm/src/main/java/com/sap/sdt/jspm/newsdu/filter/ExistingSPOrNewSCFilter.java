package com.sap.sdt.jspm.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUComparatorIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

/**
 * Filter DUs, which are higher version then deployed ones or have the same version as deployed ones (and allow repairs)
 * 
 * 
 */
public class ExistingSPOrNewSCFilter
    implements DeployableItemFilterIF
{

  /**
   * Revision string for class.
   */
  public final static String RCSINFO =
          "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/filter/ExistingSPOrNewSCFilter.java#1 $";
  private LoggerIF logger;

  private DeployableItemFilterIF existingSPFilter;

  private DeployableItemFilterIF newSCFilter;

  /**
   * Creates an instance of the ExistingSPOrNewSCFilter.
   * 
   * @param validator The component validator.
   * @param sduComparator the comparator object
   * @param forceDowngradeModeString The option to force versions.
   * @param isNWDIDevConsSystem Whether the system is NWDI Development Consolidation system.
   * @param logger the logger object
   */
  public ExistingSPOrNewSCFilter(ComponentValidatorIF validator, SDUComparatorIF sduComparator, String forceDowngradeModeString,
      boolean isNWDIDevConsSystem, LoggerIF logger)
  {
    // The logger argument goes only to the inner filters. The local field stays null until
    // setLogger is called.
    this.existingSPFilter =
        new ExistingSPFilter(validator, sduComparator, forceDowngradeModeString, isNWDIDevConsSystem, logger);
    this.newSCFilter = new NewerSPFilter(sduComparator, logger);
  }

  /**
   * Sets the logger.
   * 
   * @param logger The logger.
   */
  public void setLogger(LoggerIF logger)
  {
    // Only the local field changes here. The inner filters keep the logger given at construction.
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

    // This is an OR of the two filters in a fixed order. The new-SC filter runs only when the
    // existing-SP filter rejects, so its side effects, such as log messages, happen only then.
    if (this.existingSPFilter.accept(item))
    {
      accepted = true;
    }
    else if (this.newSCFilter.accept(item))
    {
      accepted = true;
    }
    return accepted;
  }
}
