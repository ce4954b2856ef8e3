package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DeploymentOrderList
 */
class DeploymentOrderList extends BaseDeploymentOrderItem implements
        DeploymentOrderListIF, DeploymentOrderConstants, MsgIdConstants {

    // List of DeploymentOrderActionSetIF
    private List<DeploymentOrderActionSetIF> actionSets = null;

    // DeploymentOrderList inputFile
    private String inputFile = null;

    /**
     * constructor.
     * 
     * @param xmlElement XMLElementIF
     * @param logger LoggerIF
     * @param nameSpace String
     * @throws DeploymentOrderException
     *             DeploymentOrderException
     */
    DeploymentOrderList(XMLElementIF xmlElement, LoggerIF logger, String nameSpace)
            throws DeploymentOrderException {
    	
    	// Java requires the superclass constructor to run first, so it gets xmlElement before the
    	// null check below.
    	super(xmlElement, logger, nameSpace);
    	
    	SDT.check(xmlElement != null, "xmlElement!= null");
        // The list must exist before handleDefinition, because handleActionSets adds to it.
        actionSets = new ArrayList<DeploymentOrderActionSetIF>();
        handleDefinition(xmlElement);
    }

    /**
     * handles the definition.
     * 
     * @param xmlElement XMLElementIF
     * @throws DeploymentOrderException
     *             DeploymentOrderException
     */
    private void handleDefinition(XMLElementIF xmlElement)
            throws DeploymentOrderException {

        // The input file is read before any action set is built. If it fails, the constructor
        // throws and no action sets are created.
        handleInputFile(xmlElement);

        handleActionSets(xmlElement);

    }

    /**
     * handle inputFile
     * 
     * @param deployListElement XMLElementIF
     * @throws DeploymentOrderException
     *             DeploymentOrderException
     */
    private void handleInputFile(XMLElementIF deployListElement)
            throws DeploymentOrderException {

        try {
            inputFile = deployListElement.getAttrString(ATT_NAME_INPUT_FILE);
        } catch (XMLException exChild) {
            // The XMLException is kept as a child of a DeploymentOrderException. That exception
            // carries message 004 with the element name as its only parameter.
            tracer.catching(getClass(), exChild);
            DeploymentOrderException ex = new DeploymentOrderException(
                    "msg.jspm.deployment.order.004", new String[] { deployListElement
                            .getName() });
            ex.addChild(exChild);
            tracer.throwing(getClass(), ex);
            throw ex;
        }

    }

    /**
     * handles ActionSets.
     * 
     * @param deployListElement XMLElementIF
     * @throws DeploymentOrderException
     *             DeploymentOrderException
     */
    private void handleActionSets(XMLElementIF deployListElement)
            throws DeploymentOrderException {

        Iterator iterator = deployListElement.getSubElements();

        while (iterator.hasNext()) {
            XMLElementIF subElement = (XMLElementIF) iterator.next();
            String elementName = subElement.getName();

            // Only ActionSet sub-elements count, compared ignoring case, and they keep document
            // order.
            if (elementName.equalsIgnoreCase(ELEM_NAME_ACTION_SET)) {
                // Each action set gets this list's item name as its namespace.
                actionSets.add(new DeploymentOrderActionSet(subElement, logger, getDeploymentOrderItemName()));
            }
        }

    }

    /**
     * gets the inputFile.
     * 
     * @return inputFile inputFile
     */
    public String getInputFile() {
        return inputFile;
    }

    /**
     * gets ActionSets ArrayList.
     * 
     * @return ActionSets ActionSets
     */
    public List<DeploymentOrderActionSetIF> getActionSets() {
        // This is the internal list itself, so changes a caller makes show up in this object.
        return actionSets;
    }
    
    /**
     * Getter for property 'logger'.
     *
     * @return Value for property 'logger'.
     */
    public LoggerIF getLogger() {
        return logger;
    }

    /**
     * Setter for property 'logger'.
     *
     * @param logger Value to set for property 'logger'.
     */
    public void setLogger(LoggerIF logger) {
        // This setter has no null check, so a null logger is accepted.
        this.logger = logger;
    }
  
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The string form is just the input file name.
        return inputFile;
    }

    /**
     * generates XML elem for itself.
     * @param executedType List<DeploymentOrderExecutedType>
     * 
     * @return XMLElementIF
     */
    public XMLElementIF toXML(List<DeploymentOrderExecutedType> executedType) {

        XMLElementIF deployListElem = XMLAdmin.createXMLElement();
        deployListElem.setName(ELEM_NAME_DEPLOY_LIST);
        deployListElem.setAttr(ATT_NAME_INPUT_FILE, inputFile);
        
        // Action sets are written in list order. Each one receives the same executedType list.
        for (int i = 0; i < actionSets.size(); i++) {
            deployListElem.add(actionSets.get(i).toXML(executedType));
        }

        return deployListElem;
    }
}
