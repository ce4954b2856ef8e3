package com.sap.sdt.lup.request;

import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 * A generic implementation of {@link SDTRequestIF}.
 */
public abstract class AbstractSDTRequest extends AbstractLoggingEnabled implements SDTRequestIF {

    protected final String type;
    private String id;
    private VersionIF version;
    private String systemId;
    private String hostname;
    private String instanceNumber;
    
    /**
     * Deserializes the member variables that depend on subclasses must be deserialized later using 
     * abstract {@link #deserializeBody(XMLElementIF)}.
     * @see DeserializationException
     */
    protected AbstractSDTRequest(XMLElementIF rootElem) throws DeserializationException {
        this(rootElem, null);
    }
    
    /**
     * Deserializes the member variables that depend on subclasses must be deserialized later using 
     * abstract {@link #deserializeBody(XMLElementIF)} and initializes based on the parameters.
     * If <code>initializeArgs == null</code>, does not perform initialization (the caller must
     * perform initialization). Otherwise, performs initialization using the method 
     * {@link #initialize(java.lang.Object[])}.
     * @see DeserializationException
     */
    protected AbstractSDTRequest(XMLElementIF rootElem, Object[] initializeArgs)
    throws DeserializationException {
        // Until another logger is set, log output during deserialization goes to a NullLogger.
        super(new NullLogger());
        try {
            // The type is read first, because deserialize compares it with getType() of the
            // concrete class.
            type = rootElem.getAttrString("type");
        } catch (XMLException e) {
            // The XML error is wrapped with the concrete class name in the message.
            throw new DeserializationException(getClass(), e);
        }
        // initialize runs inside this constructor, before deserialize, so deserializeBody can use
        // what it sets. Subclass field initializers have not run yet at this point and will
        // overwrite fields assigned here.
        if (initializeArgs != null) {
            initialize(initializeArgs);
        }
        deserialize(rootElem);
    }
    
    /**
     * Returns the the ID.
     */
    final public String getId() {
        return id;
    }
    
    /**
     * Returns the version.
     */
    final public VersionIF getVersion() {
        return version;
    }
    
    /**
     * Returns the system ID.
     */
    final public String getSystemId() {
        return systemId;
    }
    
    /**
     * Returns the host name
     */
    final public String getHostname() {
        return hostname;
    }
    
    /**
     * Returns the instance number.
     */
    final public String getInstanceNumber() {
        return instanceNumber;
    }
    
    /**
     * @see com.sap.sdt.lup.request.SDTRequestIF#isToolRequest()
     */
    public final boolean isToolRequest() {
        return isToolRequest;
    }
    
    /**
     * The default must stay false, because deserialize leaves it untouched when the attribute is
     * absent.
     */
    private boolean isToolRequest = false;
    
    /**
     * Initialize this <code>SDTRequest</code> using the supplied Objects.
     * This method needs to be overridden in the subclass that needs 
     * initialization.
     */
    protected void initialize(Object[] initializeArgs) {    
    }

    /**
     * Deserializes the member variables of the superclass {@link AbstractSDTRequest}. Calls
     * the subclass {@link #deserializeBody(XMLElementIF)} method to deserialize the rest.
     * @see DeserializationException
     */
    final protected void deserialize(XMLElementIF rootElem) throws DeserializationException {
        try {
            String versAtt = rootElem.getAttrString("version");
            version = VersionFactory.createVersionE(versAtt);
            id = rootElem.getAttrString("requestId");
            systemId = rootElem.getAttrString("systemId");
            hostname = rootElem.getAttrString("hostname");
            instanceNumber = rootElem.getAttrString("instance");
            /*
             * The toolRequest attribute is optional. Omitting it leaves the flag false.
             */
            final String s = rootElem.getAttrStringNull("toolRequest");
            if (s != null) {
                isToolRequest = SDTBool.getBoolean(s);
            }
            // The "type" attribute must equal the type the concrete class reports.
            if (!type.equals(getType())) {
                throw new TypeMismatchException(getType(), type);
            }
            // deserializeBody runs last, so subclasses can already use getId(), getVersion() and
            // the other common values.
            deserializeBody(rootElem);
        } catch (DiagException e) {
            // Every DiagException from this block is reported as a DeserializationException that
            // carries the original as a child.
            throw new DeserializationException(getClass(), e);
        }
    }
    
    /**
     * Deserializes the members that depend on subclasses
     * @see DeserializationException
     */
    abstract protected void deserializeBody(XMLElementIF rootElem)
    throws DeserializationException;
    
}
