package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Implementation of the model for storing the values of a compound J2EE engine parameter.
 * <p>The SDT model does not provide a representation of structured data, e.g. 
 * strings concatenated from key/value pairs, or XML elements/attributes. This 
 * has to be done by "artificial" model classes, parsing the compound string and
 * distributing it into several scalar model values.
 */
public class CompoundParameters extends AbstractDataModelElement
    implements CompoundParametersIF
{
    /** RCS identification string */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/CompoundParameters.java#1 $";

    /** Tracer instance */
    private static final TracerIF trc = TracerAdmin.getTracer();


    /**
     * Field name for protocol.
     */
    public static final String PROT_FIELD = "PROT";

    /**
     * Field name for port.
     */
    public static final String PORT_FIELD = "PORT";

    /**
     * The protocol of the J2EE message server.
     */
    public static final String HTTP_PTOTOCOL = "HTTP";
    /** For completeness */
    public static final String P4_PTOTOCOL = "P4";
    /** For completeness */
    public static final String IIOP_PTOTOCOL = "IIOP";
    /** For completeness */
    public static final String TELNET_PTOTOCOL = "TELNET";

    /** Reference to parent structure (engine parameters)
     */
    private DataModelElementIF parent;

    /** Attribute related to a field of the compound value.
     */
    private String messageServerPort;

    /** Constructor.
     */
    public CompoundParameters(DataModelElementIF parent) {
        this.parent = parent;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    @Override
    @SuppressWarnings("unchecked")
	protected Map getPropertyPairs() {
        // Returns a new map on every call, so getDescendantPairs can add to it without affecting
        // other callers.
        return new HashMap();
    }

    /** @return the property pairs extended by the message server port */
    @SuppressWarnings("unchecked")
	protected Map getDescendantPairs() {
        Map props = getPropertyPairs();
        // Maps the model attribute name to the field name messageServerPort.
        props.put(MESSAGE_SERVER_PORT, "messageServerPort");
        return props;
    }

    /** @return the messageServerPort ('compound' attribute) */
    public String getMessageServerPort()
    {
        return this.messageServerPort;
    }

    /** Sets the MessageServerPort attribute and, for the HTTP protocol,
     * updates the MsgHttpPort value of the parent.
     * The PORT field can have one of the forms
     * <ul><li>PROT=XHTTP,PORT=19001
     * <li>PROT=P4,PORT=19002 </ul>
     * @param value the (compound) MessageServerPortIF value.
     */
    public void setMessageServerPort(String value)
        throws DataModelException
    {
        // The raw value is stored before parsing. A null value is therefore stored and then fails
        // in parseCompoundValue with a NullPointerException.
        this.messageServerPort = value;
        Properties fields = parseCompoundValue(value);
        String protocol = fields.getProperty(PROT_FIELD);
        // Case-sensitive exact match: "PROT=XHTTP,PORT=19001" yields protocol XHTTP, so its port
        // is not passed on. Only PROT=HTTP updates the parent.
        if (protocol != null && protocol.equals(HTTP_PTOTOCOL))
        {
            // If the PORT field is absent or was dropped by the parser, null is passed to the
            // parent.
            String port = fields.getProperty(PORT_FIELD);
            trc.info(getClass(), "Message server HTTP port is {0}", port);
            // Same name as BCCentralServicesInstanceIF.MSG_HTTP_PORT.
            parent.setDescendantValue("MsgHttpPort", port);
        }
    }

    /**
     * Parses a compound String into its fields.
     * For example, a MessageServerPort is stored in a string of the form PROT=XHTTP,PORT=19001 or PROT=P4,PORT=19002 .
     * 
     * @param value the compound value
     * @return the fields of the compound value (key/value pairs)
     */
    public static Properties parseCompoundValue(String value)
    {
        trc.debug(CompoundParameters.class, "entering parseCompoundValue({0})", value);
        Properties props = new Properties();
        // "PROT=P4, PORT=19002" gives {PROT=P4, PORT=19002} after trimming. Segments such as
        // "a=b=c", "PORT=" (split drops the trailing empty token) and "=x" are dropped. For a
        // repeated key the last value wins, and "" gives an empty result.
        String[] fields = value.split(",");
        for (int i=0 ; i < fields.length ;i++)
        {
            String[] tokens = fields[i].split("=");
            if (tokens.length == 2)
            {
                String fieldName = tokens[0].trim();
                String fieldValue = tokens[1].trim();
                if (fieldName.length() > 0 && fieldValue.length() > 0)
                {
                    props.setProperty(fieldName, fieldValue);
                }
            }
        }
        trc.debug(CompoundParameters.class, "parseCompoundValue() returning {0}", props);
        return props;
    }

}
