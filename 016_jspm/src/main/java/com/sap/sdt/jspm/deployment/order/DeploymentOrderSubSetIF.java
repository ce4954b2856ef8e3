package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.List;

/**
 * Represents a DeploymentSet element of the deployment order document.
 * Defines the attributes and methods that all implementations of a
 * deployment sub set have to provide.
 */
public interface DeploymentOrderSubSetIF extends
    DeploymentOrderItemIF, LoggingEnabledIF, MsgIdConstants,
    DeploymentOrderTraceIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderSubSetIF.java#1 $";

  /**
   * Returns an <code>List</code> of ActionSets.
   * 
   * @return a List of ActionSets
   */
  List<DeploymentOrderActionSetIF> getActionSets();
  
  /**
   * Provides an alternative set of action sets to execute instead of the set read from dodf.
   * 
   * @param alternativeSets the sets which will be executed. If they are set to  <code>null</code> the alternative sets are cleared.
   */
  void setAlternativeActionSets(List<DeploymentOrderActionSetIF> alternativeSets);
  
  /**
   * Cancels the execution of "alternative" sets.
   */
  void clearAlternativeActionSets();

  /**
   * Returns the type of WHEN attribute.
   * 
   * @return the DeploymentOrderWhenType
   */
  DeploymentOrderWhenType when();

  /**
   * Returns a <code>List</code> of <code>DeploymentOrderComponent</code>.
   * 
   * @return a List of <code>DeploymentOrderComponent</code>
   */
  List<DeploymentOrderComponentIF> getDeploymentComponents();

  /**
   * Returns a <code>List</code> of DeployLists.
   * 
   * @return a List of DeployLists
   */
  List<DeploymentOrderListIF> getDeployLists();

  /**
   * Returns the type of DEPLOY attribute.
   * 
   * @return the DeploymentOrderDeployType
   */
  DeploymentOrderDeployType deploy();

  /**
   * Builds the DeploymentSet element. Only action sets whose execution state appears in
   * executedType are included, while components are always written and deploy lists always receive
   * the same list.
   */
  XMLElementIF toXML(List<DeploymentOrderExecutedType> executedType);

}
