/*
 * Holds one name/value pair of an action. It is either parsed from a param element's name and
 * value attributes or built from a name and any object. The value is kept as an Object; getValue,
 * toString and toXML render it through its toString, so non-string values are written to XML in
 * string form. Parsing errors are wrapped in a DeploymentOrderException that names the element.
 */
package com.sap.sdt.jspm.deployment.order;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

class DeploymentOrderActionParameter
    implements DeploymentOrderActionParameterIF, DeploymentOrderConstants
{

    /**
     * RCSInfo
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/order/DeploymentOrderActionParameter.java#1 $";

    private String name = null;
    private LoggerIF logger = null;
    private TracerIF tracer = null;
    private Object objValue = null;

    DeploymentOrderActionParameter(XMLElementIF actionElement, LoggerIF logger)
        throws DeploymentOrderException
    {
        SDT.check(actionElement != null, "xmlElement!= null");
        SDT.check(logger != null, "logger!= null");
        setLogger(logger);
        // The tracer must exist before handleDefinition, since both attribute readers trace on
        // failure.
        setTracer(TracerAdmin.getTracer());
        handleDefinition(actionElement);
    }

    DeploymentOrderActionParameter(String name, String value, LoggerIF logger)
    {
        this(name, (Object)value, logger);
    }

    /**
     * Unlike the XML path, this constructor rejects a null name or value through SDT.check.
     */
    DeploymentOrderActionParameter(String name, Object value, LoggerIF logger)
    {
        SDT.check(name != null, "name!= null");
        SDT.check(value != null, "value!= null");
        SDT.check(logger != null, "logger!= null");
        setLogger(logger);
        setTracer(TracerAdmin.getTracer());

        setName(name);
        setObjectValue(value);
    }

    private void handleDefinition(XMLElementIF actionElement) throws DeploymentOrderException
    {
        // The name is read before the value; if reading the name throws, the value is never read.
        handleName(actionElement);
        handleValue(actionElement);
    }

    private void handleName(XMLElementIF actionElement) throws DeploymentOrderException
    {
        try
        {
            String name = actionElement.getAttrString("name");
            setName(name);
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

    private void handleValue(XMLElementIF actionElement) throws DeploymentOrderException
    {
        try
        {
            String value = actionElement.getAttrString("value");
            setValue(value);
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

    public String getValue()
    {
        // Calls toString on the stored object, e.g. an Integer 5 yields 5. If setObjectValue
        // stored null, this and toXML throw NullPointerException.
        return objValue.toString();
    }

    private void setValue(String value)
    {
        // Writes the same field as setObjectValue, so a parameter read from XML holds the
        // attribute's String.
        objValue = value;
    }

    /**
     * Setter for tracer objects.
     * 
     * @param tracer -
     *            TracerIF object.
     */
    public void setTracer(TracerIF tracer)
    {
        this.tracer = tracer;
    }

    private void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public LoggerIF getLogger()
    {
        return logger;
    }

    public void setLogger(LoggerIF logger)
    {
        this.logger = logger;

    }

    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.getName());
        buffer.append("=");
        buffer.append(this.getValue());
        return buffer.toString();
    }

    public XMLElementIF toXML()
    {

        XMLElementIF paramElem = XMLAdmin.createXMLElement();

        paramElem.setName("param");
        // Writes the same param shape that handleDefinition reads, so a String value round-trips
        // unchanged.
        paramElem.setAttr("name", this.getName());
        paramElem.setAttr("value", this.getValue());

        return paramElem;
    }

    public Object getObjectValue()
    {
        return this.objValue;

    }

    public void setObjectValue(Object obj)
    {
        // Replaces the value after construction, without the null check the constructor applies.
        this.objValue = obj;
    }

}
