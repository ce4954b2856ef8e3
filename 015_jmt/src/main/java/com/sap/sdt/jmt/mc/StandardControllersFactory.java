package com.sap.sdt.jmt.mc;

/**
 * The factory, producing standard controllers.
 *
 */
public interface StandardControllersFactory
{
  /**
   * @return the standard cfg controller
   */
  public EngineCfgMigrationController
  getStandardCfgController();


  /**
   * @return the controller, which operates with the engine data
   */
  public EngineDataMigrationController
  getStandardDataController();


  /**
   * @return the controller, which operates with the engine delegations
   */
  public DelegationMigrationController
  getStandardDelegationController();
}
