/*
 * Base class for deployment order items. It holds a recording Step whose name is the item's name,
 * plus the logger, the tracer and an execution state. The XML constructor builds the name as
 * namespace + "." + the element's name attribute. setExecuted copies each state into the Step's
 * status, and prepareRecording adds the Step to a parent group. Subclasses read attributes through
 * getAttributeValue, which wraps XML failures in a DeploymentOrderException.
 */
package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.jspm.tools.rec.Step;
import com.sap.sdt.jspm.tools.rec.StepGroup;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.pce.build.PceListException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

public class BaseDeploymentOrderItem
    implements DeploymentOrderItemIF, MsgIdConstants, DeploymentOrderConstants
{

    protected LoggerIF logger = null;
    protected TracerIF tracer = null;

    /**
     * Starts as EXECUTED_NO; change it through setExecuted so that the Step status follows.
     */
    protected DeploymentOrderExecutedType executed = DeploymentOrderExecutedType.EXECUTED_NO;

    private Step step = null;

    BaseDeploymentOrderItem(String name)
    {
        setDeploymentOrderItemName(name);
    }

    /**
     * The tracer is set before the name is read because the error path of getAttributeValue writes
     * to it. A null namespace becomes empty, so an element named install yields the name .install.
     */
    BaseDeploymentOrderItem(XMLElementIF actionElement, LoggerIF logger, String nameSpace)
        throws DeploymentOrderException
    {
        SDT.check(logger != null, "logger!= null");
        setLogger(logger);
        setTracer(TracerAdmin.getTracer());
        if (nameSpace == null)
        {
            nameSpace = "";
        }
        handleDeploymentOrderItemName(actionElement, nameSpace);
    }

    BaseDeploymentOrderItem(Step step) throws DeploymentOrderException
    {
        this.step = step;
    }

    public void prepareRecording(StepGroup parentAction)
    {
        try
        {
            parentAction.addStep(this.step);
        }
        catch (PceListException e)
        {
            // A failed add is only traced: the item is not recorded and no exception reaches the
            // caller.
            tracer.error(this.getClass(), e);
        }

    }

    public void setLogger(LoggerIF logger)
    {
        SDT.check(logger != null, "logger!= null");
        this.logger = logger;
    }

    public LoggerIF getLogger()
    {
        return logger;
    }

    public void setTracer(TracerIF tracer)
    {
        SDT.check(tracer != null, "tracer!= null");
        this.tracer = tracer;
    }

    private void handleDeploymentOrderItemName(XMLElementIF actionElement, String nameSpace)
        throws DeploymentOrderException
    {
        // Example: namespace order and attribute pre give order.pre. DeploymentOrderActionSet
        // passes that name on as the namespace, so its action x becomes order.pre.x.
        setDeploymentOrderItemName(nameSpace + "." + getAttributeValue(actionElement, "name"));

    }

    protected String getAttributeValue(XMLElementIF actionElement, String attrName) throws DeploymentOrderException
    {
        try
        {
            String attrValue = actionElement.getAttrString(attrName);

            return attrValue;
        }
        catch (XMLException exChild)
        {
            tracer.catching(this.getClass(), exChild);

            // The XMLException is attached as a child, and the message gets the element name as
            // its only argument.
            DeploymentOrderException ex = new DeploymentOrderException("msg.jspm.deployment.order.004",
                new String[] { actionElement.getName() });
            ex.addChild(exChild);
            tracer.throwing(this.getClass(), ex);
            throw ex;
        }
    }

    protected void setDeploymentOrderItemName(String dplOrderItemName)
    {
        // Each call builds a fresh Step, so any status set on an earlier Step is lost. The name is
        // not stored elsewhere; it is read back from the Step.
        this.step = new Step(dplOrderItemName, 6, "SubStep");
    }

    public String getDeploymentOrderItemName()
    {
        return step.getName();
    }

    public void setToOK()
    {
        if (step != null)
        {
            step.setToOk();
        }
    }

    public Step getUseCaseStep()
    {
        return this.step;
    }

    public DeploymentOrderExecutedType executed()
    {
        return executed;
    }

    public void setExecuted(DeploymentOrderExecutedType executed)
    {
        this.executed = executed;

        // Each of the four states maps to one Step status; any other value changes only the field.
        if (executed.equals(DeploymentOrderExecutedType.EXECUTED_WITH_OK))
        {
            this.getUseCaseStep().setToOk();
        }
        else if (executed.equals(DeploymentOrderExecutedType.EXECUTED_WITH_ERROR))
        {
            this.getUseCaseStep().setToError();

        }
        else if (executed.equals(DeploymentOrderExecutedType.EXECUTED_NO))
        {
            this.getUseCaseStep().setToInit();

        }
        else if (executed.equals(DeploymentOrderExecutedType.EXECUTE_RUN))
        {
            this.getUseCaseStep().setToRun();

        }
    }
}
