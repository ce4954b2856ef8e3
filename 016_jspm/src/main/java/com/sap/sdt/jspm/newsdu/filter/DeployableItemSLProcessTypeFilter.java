package com.sap.sdt.jspm.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SLProcessType;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

/**
 * Filter SL products of supportpackage type InitialDeploymentOnly if the
 * product is already getting deployed or a product is reinstalled for one of it's components.
 * System can't be upgraded from inital release or be repaired with this product
 * 
 */
public class DeployableItemSLProcessTypeFilter
    implements DeployableItemFilterIF
{

  /**
   * Revision string for class.
   */
  public final static String RCSINFO =
      "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/filter/DeployableItemSLProcessTypeFilter.java#1 $";
  private LoggerIF logger = null;
  private DeployedComponentsProviderIF deplComponentsProvider = null;

  /**
   * Creates an instance of the DeployableItemSLProcessTypeFilter.
   * 
   * @param deplComponentsProvider old deployed components
   * @param logger logger
   */
  public DeployableItemSLProcessTypeFilter(DeployedComponentsProviderIF deplComponentsProvider, LoggerIF logger)
  {
    this.deplComponentsProvider = deplComponentsProvider;
    this.logger = logger;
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
    // The result is always true, so this filter never drops an item. A blocked item stays in the
    // result and is excluded through setDeployable(false) instead.
    boolean accepted = true;
    SDTDeliveryUnitIF newUnit = item.getNewUnit();
    // Only support packages whose SL process type is INITIAL_DEPLOYMENT_ONLY are checked. All
    // other units and null new units pass unchanged.
    if (newUnit != null && (newUnit instanceof SupportPackageIF) &&
        SLProcessType.INITIAL_DEPLOYMENT_ONLY.equals(((SupportPackageIF)newUnit).getSLProcessType()))
    {
      // An old unit means a version of this component is already deployed. Such a package can't
      // upgrade it or repair it.
      if (item.getOldUnit() != null)
      {
        // a product with processingtype=InitialDeploymentOnly can only be used to inital product install on SL
        this.logger.warning(this.getClass(), MsgIdConstants.MSG_NEWSDU_FILTER_002, new Object[] { item.getNewUnit()
            .getArchiveLocation() });
        item.setDeployable(false);  
      }
      else if(contentMemberDeployed((SupportPackageIF)newUnit))
      {
        // another component of this product is already deployed and won't be repaired by this product
        this.logger.warning(this.getClass(), MsgIdConstants.MSG_NEWSDU_FILTER_003, new Object[] { item.getNewUnit()
            .getArchiveLocation() });
        item.setDeployable(false);  
      }
    }
    return accepted;
  }
  /**
   * Returns true as soon as the deployed-components provider finds any development component of
   * the package's software component. A null component array yields false.
   */
  private boolean contentMemberDeployed(SupportPackageIF newUnit)
  {
    // Expects the support package to have a software component.
    DevelopmentComponentIF[] devComponents = newUnit.getSoftwareComponent().getDevComponents();
    if (devComponents != null)
    {
      for (DevelopmentComponentIF devComp : devComponents)
      {
        if (null != deplComponentsProvider.findComponent(devComp))
        {
          return true;
        }
      }
    }
    return false; 
  }
}
