/*
 * Builds a deployment order component from one XML element. The base item is set up first; then
 * the name and vendor attributes are read, and one action set is created for each ActionSet child
 * element. A failed attribute read is traced and rethrown as a DeploymentOrderException, which
 * aborts construction. toXML writes back only the name and vendor.
 */
package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DeploymentOrderComponent
 */
class DeploymentOrderComponent extends BaseDeploymentOrderItem implements
        DeploymentOrderComponentIF, DeploymentOrderConstants, MsgIdConstants {

    // RCS tag
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderComponent.java#1 $";

    // DeploymentOrderComponent name
    private String name = null;

    // DeploymentOrderComponent vendor
    private String vendor = null;

    // List of DeploymentOrderActionSetIF
    private List<DeploymentOrderActionSetIF> actionSets = null;

    /**
     * constructor.
     * 
     * @param xmlElement
     *            XMLElementIF
     * @param logger LoggerIF
     * @param nameSpace String
     * @throws DeploymentOrderException
     *             DeploymentOrderException
     */
    DeploymentOrderComponent(XMLElementIF xmlElement, LoggerIF logger, String nameSpace)
            throws DeploymentOrderException {
        
    	// Java requires the base constructor to run first, so the base item receives the element
    	// before the non-null check below runs.
    	super(xmlElement, logger, nameSpace);
    	
        SDT.check(xmlElement != null, "xmlElement!= null");
        // The list must exist before handleDefinition runs, because handleActionSets appends to
        // it.
        actionSets = new ArrayList<DeploymentOrderActionSetIF>();
        handleDefinition(xmlElement);
    }

    /**
     * handle definition.
     * 
     * @param xmlElement
     *            XMLElementIF
     * @throws DeploymentOrderException
     *             DeploymentOrderException
     */

    private void handleDefinition(XMLElementIF xmlElement)
            throws DeploymentOrderException {

        // Steps run in order: name, then vendor, then action sets. If reading the name fails, the
        // vendor and action sets are never read.
        handleName(xmlElement);

        handleVendor(xmlElement);

        handleActionSets(xmlElement);

    }

    /**
     * handle name.
     * 
     * @param componentElement
     *            XMLElementIF
     * @throws DeploymentOrderException
     *             DeploymentOrderException
     */
    private void handleName(XMLElementIF componentElement)
            throws DeploymentOrderException {

        try {
            // On XMLException, the cause is traced and wrapped in a DeploymentOrderException with
            // id msg.jspm.deployment.order.004 and the element name as its parameter. The cause is
            // attached as a child, then the new exception is traced and thrown.
            name = componentElement.getAttrString(ATT_NAME_NAME);
        } catch (XMLException exChild) {
            tracer.catching(getClass(), exChild);
            DeploymentOrderException ex = new DeploymentOrderException(
                    "msg.jspm.deployment.order.004", new String[] { componentElement.getName() });
            ex.addChild(exChild);
            tracer.throwing(getClass(), ex);
            throw ex;
        }

    }

    /**
     * handle vendor.
     * 
     * @param componentElement
     *            XMLElementIF
     * @throws DeploymentOrderException
     *             DeploymentOrderException
     */
    private void handleVendor(XMLElementIF componentElement)
            throws DeploymentOrderException {

        try {
            vendor = componentElement.getAttrString(ATT_NAME_VENDOR);
        } catch (XMLException exChild) {
            // Uses the same message id and parameter as handleName, so the message text alone does
            // not show whether the name or the vendor failed.
            tracer.catching(getClass(), exChild);
            DeploymentOrderException ex = new DeploymentOrderException(
                    "msg.jspm.deployment.order.004", new String[] { componentElement.getName() });
            ex.addChild(exChild);
            tracer.throwing(getClass(), ex);
            throw ex;
        }

    }

    /**
     * handle ActionSets.
     * 
     * @param actionElement
     *            XMLElementIF
     * @throws DeploymentOrderException
     *             DeploymentOrderException
     */
    private void handleActionSets(XMLElementIF actionElement)
            throws DeploymentOrderException {

        // The iterator is untyped, so each sub-element is cast to XMLElementIF.
        Iterator iterator = actionElement.getSubElements();

        while (iterator.hasNext()) {
            XMLElementIF subElement = (XMLElementIF) iterator.next();
            String elementName = subElement.getName();

            // The match ignores case, so "actionset" also qualifies, and other children are
            // skipped. Each action set is built with this component's logger and the name from
            // getDeploymentOrderItemName(). An exception from the action set propagates out of
            // this constructor.
            if (elementName.equalsIgnoreCase(ELEM_NAME_ACTION_SET)) {
                actionSets.add(new DeploymentOrderActionSet(subElement, logger, getDeploymentOrderItemName()));
            }
        }

    }

    /**
     * 
     * sets the logger
     * 
     * @param logger LoggerIF
     * 
     */
    public void setLogger(LoggerIF logger) {

        SDT.check(logger != null, "logger!= null");
        this.logger = logger;
    }

    /**
     * 
     * gets logger
     * 
     * @return logger
     */
    public LoggerIF getLogger() {

        return logger;
    }

    /**
     * 
     * sets the tracer
     * 
     * @param tracer TracerIF
     * 
     */
    public void setTracer(TracerIF tracer) {

        SDT.check(tracer != null, "tracer!= null");
        this.tracer = tracer;
    }

    /**
     * get name.
     * 
     * @return name
     */

    public String getName() {

        return name;
    }

    /**
     * get vendor.
     * 
     * @return vendor
     */
    public String getVendor() {

        return vendor;
    }

    /**
     * get ActionSets.
     * 
     * @return actionSets
     */
    public List<DeploymentOrderActionSetIF> getActionSets() {

        // Returns the internal list itself, so changes a caller makes to it are seen by this
        // component.
        return actionSets;
    }

    /**
     * generates XML elem for itself.
     * 
     * @return XMLElementIF
     */
    public XMLElementIF toXML() {

        // Unlike DeploymentOrderList.toXML, the action sets are not added as child elements; only
        // the name and vendor attributes are written.
        XMLElementIF compElem = XMLAdmin.createXMLElement();
        compElem.setName(ELEM_NAME_COMPONENT);
        compElem.setAttr(ATT_NAME_NAME, getName());
        compElem.setAttr(ATT_NAME_VENDOR, getVendor());

        return compElem;
    }

}
