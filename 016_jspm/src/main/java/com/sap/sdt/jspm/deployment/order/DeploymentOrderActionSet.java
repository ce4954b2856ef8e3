/*
 * Parses an action-set element into a when phase and an ordered list of actions, records them for
 * progress display, and writes them back as XML. The set's own name, built by the base class,
 * becomes the namespace of each contained action. prepareRecording puts the set's Step and then
 * each action's Step into the same group, so the actions appear as siblings of the set. toXML
 * filters the actions by execution state and fills in the set element only when at least one
 * action passes.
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

class DeploymentOrderActionSet extends BaseDeploymentOrderItem implements DeploymentOrderActionSetIF,
    DeploymentOrderConstants, MsgIdConstants
{

    /**
     * RCSINFO
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderActionSet.java#1 $";

    private DeploymentOrderWhenType whenType = null;
    private List<DeploymentOrderActionIF> actions = null;

    DeploymentOrderActionSet(XMLElementIF actionSetElement, LoggerIF logger, String nameSpace)
        throws DeploymentOrderException
    {
        super(actionSetElement, logger, nameSpace);
        SDT.check(actionSetElement != null, "xmlElement!= null");

        actions = new ArrayList<DeploymentOrderActionIF>();
        // PRE is only a starting value; handleWhen replaces it with whatever
        // DeploymentOrderWhenType.getValue returns for the when attribute.
        whenType = DeploymentOrderWhenType.PRE;

        handleDefinition(actionSetElement);
    }

    @Override
    public void prepareRecording(StepGroup stepGroup)
    {

        try
        {
            stepGroup.addStep(this.getUseCaseStep());
        }
        catch (PceListException e)
        {
            this.tracer.error(this.getClass(), e);

        }

        // Actions are added after the set's own Step, so the order is the set first, then its
        // actions. If adding the set's Step failed, this is only traced and the actions are still
        // added.
        Iterator<DeploymentOrderActionIF> iterator = this.actions.iterator();
        while (iterator.hasNext())
        {
            DeploymentOrderActionIF as = iterator.next();
            as.prepareRecording(stepGroup);
        }

    }

    private void handleDefinition(XMLElementIF actionElement) throws DeploymentOrderException
    {
        handleWhen(actionElement);
        handleActions(actionElement);
    }

    private void handleWhen(XMLElementIF actionElement) throws DeploymentOrderException
    {
        try
        {
            String when = actionElement.getAttrString("when");
            setWhen(when);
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

    private void handleActions(XMLElementIF actionElement) throws DeploymentOrderException
    {
        Iterator iterator = actionElement.getSubElements();
        while (iterator.hasNext())
        {
            XMLElementIF subElement = (XMLElementIF)iterator.next();
            String elementName = subElement.getName();

            // Only action children count, in any letter case; other child elements are skipped
            // silently.
            if (elementName.equalsIgnoreCase("action"))
            {
                // getDeploymentOrderItemName is this set's full name, so nested names grow one
                // segment per level.
                actions.add(new DeploymentOrderAction(subElement, logger, getDeploymentOrderItemName()));
            }
        }
    }

    private void setWhen(String when)
    {
        whenType = DeploymentOrderWhenType.getValue(when);
    }

    public DeploymentOrderWhenType when()
    {
        return whenType;
    }

    public List<DeploymentOrderActionIF> getActions()
    {
        // Returns the live list, so a caller's changes affect recording and XML output.
        return actions;
    }

    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.when());
        buffer.append(",");
        buffer.append(this.getActions());
        buffer.append(",");
        buffer.append(this.getDeploymentOrderItemName());
        return buffer.toString();
    }

    public XMLElementIF toXML(List<DeploymentOrderExecutedType> executedType)
    {

        XMLElementIF actionSetElem = XMLAdmin.createXMLElement();

        // Example: filter [EXECUTED_WITH_ERROR] with actions at EXECUTED_WITH_OK and
        // EXECUTED_WITH_ERROR gives an ActionSet element holding only the second action. If no
        // action matches, an empty unnamed element is returned. A state listed twice in the filter
        // appends the same action twice.
        for (int i = 0; i < this.actions.size(); i++)
        {
            for (int j = 0; j < executedType.size(); j++)
            {
                if (this.actions.get(i).executed().equals(executedType.get(j)))
                {

                    // The attributes are set again for each matching action, with the same values
                    // each time.
                    actionSetElem.setName("ActionSet");
                    actionSetElem.setAttr("when", this.whenType.toString());
                    // The status comes from the inherited state that setExecuted changes.
                    actionSetElem.setAttr("status", this.executed().toString());
                    actionSetElem.setAttr("name", this.getDeploymentOrderItemName());

                    actionSetElem.add(this.actions.get(i).toXML(executedType));
                }
            }
        }

        return actionSetElem;

    }

}
