/*
 * Parses one action element into a type and an ordered list of named parameters, and writes it
 * back as XML. The constructor first runs the base class (logger, tracer, namespaced name), then
 * reads the type attribute and every param sub-element. Parameters can also be added or replaced
 * by name at runtime. toXML emits the action only when its execution state is in the caller's
 * filter list. Action sets create these objects and pass their own name as the namespace.
 */
package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DeploymentOrderAction extends BaseDeploymentOrderItem implements DeploymentOrderActionIF, DeploymentOrderConstants
{

    /**
     * RCSInfo
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderAction.java#1 $";

    private DeploymentOrderActionType actionType = null;
    private List<DeploymentOrderActionParameterIF> parameters = null;

    DeploymentOrderAction(XMLElementIF actionElement, LoggerIF logger, String nameSpace)
        throws DeploymentOrderException
    {
        super(actionElement, logger, nameSpace);
        SDT.check(actionElement != null, "xmlElement!= null");

        // Created before handleDefinition because handleParameters appends to it.
        parameters = new ArrayList<DeploymentOrderActionParameterIF>();

        handleDefinition(actionElement);
    }

    private void handleDefinition(XMLElementIF actionElement) throws DeploymentOrderException
    {
        handleType(actionElement);
        handleParameters(actionElement);
    }

    private void handleType(XMLElementIF actionElement) throws DeploymentOrderException
    {
        try
        {
            String type = actionElement.getAttrString("type");
            // getValue matches the type text ignoring case and falls back to SEQUENCE, so an
            // unknown type does not fail here.
            setType(type);
        }
        catch (XMLException exChild)
        {
            tracer.catching(this.getClass(), exChild);
            DeploymentOrderException ex = new DeploymentOrderException("msg.jspm.deployment.order.004",
                new String[] { actionElement.getName() });
            ex.addChild(exChild);
            tracer.throwing(this.getClass(), ex);
            throw ex;
        }
    }

    private void handleParameters(XMLElementIF actionElement) throws DeploymentOrderException
    {
        Iterator iterator = actionElement.getSubElements();
        while (iterator.hasNext())
        {
            XMLElementIF subElement = (XMLElementIF)iterator.next();
            String elementName = subElement.getName();

            // Only param children count, in any letter case; other child elements are skipped
            // silently.
            if (elementName.equalsIgnoreCase("param"))
            {
                parameters.add(new DeploymentOrderActionParameter(subElement, logger));
            }
        }
    }

    private void setType(String type)
    {
        actionType = DeploymentOrderActionType.getValue(type);
    }

    public DeploymentOrderActionType getType()
    {
        return actionType;
    }

    public List<DeploymentOrderActionParameterIF> getParameters()
    {
        // Returns the live list, so a caller's changes affect this action and its XML output.
        return this.parameters;
    }

    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.getType());
        buffer.append(",");
        buffer.append(this.getParameters());
        buffer.append(",");
        buffer.append(this.getDeploymentOrderItemName());
        return buffer.toString();
    }

    /**
     * Example: with filter [EXECUTED_WITH_OK], an action still at EXECUTED_NO gets an element with
     * no name, attributes or children. At EXECUTED_WITH_OK it gets type, name and one param child
     * per parameter, in list order.
     */
    public XMLElementIF toXML(List<DeploymentOrderExecutedType> executedType)
    {

        XMLElementIF actionElem = XMLAdmin.createXMLElement();

        for (int j = 0; j < executedType.size(); j++)
        {
            if (this.executed().equals(executedType.get(j)))
            {
                actionElem.setName("action");

                actionElem.setAttr("type", this.getType().toString());
                actionElem.setAttr("name", this.getDeploymentOrderItemName());
                for (int i = 0; i < this.parameters.size(); i++)
                {
                    actionElem.add(this.parameters.get(i).toXML());
                }
            }
        }

        return actionElem;
    }

    public void addActionParameter(String name, String value)
    {

        addActionParameter(name, (Object)value);

    }

    public DeploymentOrderActionParameterIF getParameter(String name)
    {
        // The first exact, case-sensitive name match wins; returns null when no parameter has that
        // name.
        for (DeploymentOrderActionParameterIF param : this.parameters)
        {
            if (param.getName().equals(name))
            {
                return param;
            }
        }
        return null;
    }

    public void addActionParameter(String name, Object value)
    {

        // replace an existing parameter with the same name
        for (DeploymentOrderActionParameterIF prm : parameters)
        {
            if (prm.getName().equals(name))
            {
                parameters.remove(prm);
                // The break is required, because going on with the for-each after a remove can
                // throw ConcurrentModificationException. The new parameter is appended, so a
                // replaced one moves to the end.
                break;
            }
        }

        DeploymentOrderActionParameterIF param = new DeploymentOrderActionParameter(name, value, this.getLogger());

        parameters.add(param);

    }

}
