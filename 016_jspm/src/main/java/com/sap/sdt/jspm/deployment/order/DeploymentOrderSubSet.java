/*
 * Turns one DeploymentSet XML element into its when and deploy settings plus lists of action sets,
 * components and deploy lists, and can write them back as XML. The parsing constructor runs
 * handleDefinition, which reads the two attributes and then walks the child elements, building
 * each child with this item's logger and name. An alternative list of action sets, given through
 * setAlternativeActionSets, takes the place of the parsed list in getActionSets while it is
 * non-empty. toXML and prepareRecording still use the parsed list.
 */
package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.jspm.tools.rec.StepGroup;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.pce.build.PceListException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a DeploymentSet element of the deployment order document,
 * containing action sets, components and deploy lists.
 *
 * @see BaseDeploymentOrderItem
 */
class DeploymentOrderSubSet extends BaseDeploymentOrderItem implements
    DeploymentOrderSubSetIF, DeploymentOrderConstants {
  /**
   * Filled in document order by handleContent. Stays empty when the name-only constructor is used.
   */
  private List<DeploymentOrderActionSetIF> actionSets = new ArrayList<DeploymentOrderActionSetIF>();
  private List<DeploymentOrderComponentIF> components = new ArrayList<DeploymentOrderComponentIF>();
  private List<DeploymentOrderListIF> deployLists = new ArrayList<DeploymentOrderListIF>();
  /**
   * These defaults hold only for the name-only constructor, because parsing overwrites both fields
   * from the element's attributes.
   */
  private DeploymentOrderWhenType when = DeploymentOrderWhenType.PRE;
  private DeploymentOrderDeployType deploy = DeploymentOrderDeployType.DEPL;

  /**
   * When non-empty, this list is returned by getActionSets in place of actionSets.
   * setAlternativeActionSets stores the caller's list itself, so later changes made by the caller
   * show up here.
   */
  private List<DeploymentOrderActionSetIF> alternativeSets = new ArrayList<DeploymentOrderActionSetIF>();
  
  /**
   * Creates an empty sub set with the given name.
   * 
   * @param name the name of the sub set
   */
  public DeploymentOrderSubSet(String name) {
    // No parsing happens here, so the three lists stay empty and when and deploy keep their
    // defaults.
    super(name);
  }

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderSubSet.java#1 $";

  /**
   * Constructor.
   * 
   * @param deployList
   *          the deployment set element
   * @param deployListLogger
   *          the log writer
   * @param nameSpace
   *          the namespace used to trace messages
   * @throws DeploymentOrderException
   *           if an error occurs parsing the data
   */
  DeploymentOrderSubSet(
    XMLElementIF deployList, 
    LoggerIF deployListLogger, 
    String nameSpace)
      throws DeploymentOrderException {
    super(deployList, deployListLogger, nameSpace);
    // Stops a null element from reaching handleDefinition, which reads its attributes and
    // children.
    SDT.check(deployList != null, "xmlElement!= null");
    handleDefinition(deployList);
  }
  
  @Override
  public void prepareRecording(StepGroup usecase) {
    // A PceListException from building this set's own step is only traced. The action sets below
    // still add their steps even when this step was not added.
    try {
      // create the usecase
      usecase.addStep(getUseCaseStep());
    } catch (PceListException ex) {
      tracer.error(this.getClass(), ex);
    }

    // create the action sets
    for (DeploymentOrderActionSetIF as : actionSets) {
        // Records the parsed action sets, not the alternative ones.
        as.prepareRecording(usecase);
    }
}

  private void handleDefinition(XMLElementIF actionElement)
      throws DeploymentOrderException {
    // The attributes are read before the children. A failed attribute read throws before any child
    // object is built.
    handleWhen(actionElement);
    handleDeploy(actionElement);
    handleContent(actionElement);
  }

  private void handleWhen(XMLElementIF actionElement)
      throws DeploymentOrderException {
    try {
      // An XMLException from the attribute read is wrapped in a DeploymentOrderException with
      // FAIL_PARSE_XML_ELEMENT and the element name. The original exception is attached as a
      // child.
      String when = actionElement.getAttrString("when");
      // getValue compares case-insensitively, so "post" gives POST. Any other value, null
      // included, falls back to PRE because equalsIgnoreCase(null) is false.
      setWhen(when);
    } catch (XMLException exChild) {
      tracer.catching(this.getClass(), exChild);
      DeploymentOrderException ex = new DeploymentOrderException(
          FAIL_PARSE_XML_ELEMENT, new String[] { actionElement.getName() });
      ex.addChild(exChild);
      tracer.throwing(this.getClass(), ex);
      throw ex;
    }
  }

  private void handleDeploy(XMLElementIF actionElement)
      throws DeploymentOrderException {
    try {
      String deployAtt = actionElement.getAttrString("deploy");
      // The parsed value replaces the DEPL default whatever the attribute holds.
      deploy = DeploymentOrderDeployType.getValue(deployAtt);
    } catch (XMLException exChild) {
      tracer.catching(this.getClass(), exChild);
      DeploymentOrderException ex = new DeploymentOrderException(
          FAIL_PARSE_XML_ELEMENT, new String[] { actionElement.getName() });
      ex.addChild(exChild);
      tracer.throwing(this.getClass(), ex);
      throw ex;
    }
  }

  private void handleContent(XMLElementIF actionElement)
      throws DeploymentOrderException {
    // Child names are matched ignoring case, so "actionset" counts as an ActionSet. Children with
    // other names are skipped. A DeploymentOrderException from a child constructor stops parsing
    // and propagates.
    Iterator<XMLElementIF> iterator = actionElement.getSubElements();
    while (iterator.hasNext()) {
      XMLElementIF subElement = iterator.next();
      String elementName = subElement.getName();

      if (elementName.equalsIgnoreCase("ActionSet")) {
        actionSets.add(new DeploymentOrderActionSet(subElement, logger,
            getDeploymentOrderItemName()));
      } else if (elementName.equalsIgnoreCase("Component")) {
        components.add(new DeploymentOrderComponent(subElement, logger,
            getDeploymentOrderItemName()));
      } else if (elementName.equalsIgnoreCase("DeployList")) {
        deployLists.add(new DeploymentOrderList(subElement, logger,
            getDeploymentOrderItemName()));
      }
    }

  }
  
  

  /**
   * {@inheritDoc}
   */
  public List<DeploymentOrderActionSetIF> getActionSets() {
    // An empty alternative list falls back to the parsed sets. Both branches return the live
    // field, not a copy.
    if(!alternativeSets.isEmpty()) {
      return alternativeSets;
    }
    return actionSets;
  }

  /**
   * {@inheritDoc}
   */
  public DeploymentOrderWhenType when() {
    return when;
  }

  private void setWhen(String when) {
    this.when = DeploymentOrderWhenType.getValue(when);
  }

  /**
   * {@inheritDoc}
   */
  public List<DeploymentOrderComponentIF> getDeploymentComponents() {
    return components;
  }

  /**
   * {@inheritDoc}
   */
  public List<DeploymentOrderListIF> getDeployLists() {
    return deployLists;
  }

  /**
   * {@inheritDoc}
   */
  public DeploymentOrderDeployType deploy() {
    return deploy;
  }

  /**
   * Returns an XML element representation of this container element.
   * 
   * @return the XML element
   */
  public XMLElementIF toXML(List<DeploymentOrderExecutedType> executedType) {
    // The status attribute comes from the inherited executed state.
    XMLElementIF deploymentSetElem = XMLAdmin.createXMLElement();
    deploymentSetElem.setName("DeploymentSet");
    deploymentSetElem.setAttr("deploy", deploy.toString());
    deploymentSetElem.setAttr("when", when.toString());
    deploymentSetElem.setAttr("status", executed.toString());
    deploymentSetElem.setAttr("name",
        getDeploymentOrderItemName());

    // only action sets whose execution state is one of the requested types
    for (int i = 0; i < actionSets.size(); i++) {
    for (int j = 0; j < executedType.size(); j++) {
            if(actionSets.get(i).executed().equals(executedType.get(j))) {
                deploymentSetElem.add(actionSets.get(i).toXML(executedType));
            }
        }
    }

    // Components are written without any filtering by execution state.
    for (int i = 0; i < components.size(); i++) {
      deploymentSetElem.add(components.get(i).toXML());
    }

    // Deploy lists are always written, and each one gets the same filter for its own content.
    for (int t = 0; t < deployLists.size(); t++) {
        deploymentSetElem.add(deployLists.get(t).toXML(executedType));
    }

    return deploymentSetElem;
  }

  /**
   * Empties the stored list object, which may be the list the caller passed to
   * setAlternativeActionSets.
   */
  public void clearAlternativeActionSets() {
    this.alternativeSets.clear();
  }
    
  public void setAlternativeActionSets(List<DeploymentOrderActionSetIF> alternativeSets) {
      // Null clears the alternatives. A non-null list, even an empty one, is stored, and an empty
      // one makes getActionSets return the parsed sets.
      if(alternativeSets == null) {
          clearAlternativeActionSets();
      } else {
          this.alternativeSets = alternativeSets;
      }
  }
}
