package com.sap.sdt.j2ee.tools.compprovider;

import com.sap.sdt.util.diag.DiagException;

/**
 * Carries the properties of the failed provider creation so handlers can inspect them.
 */
public class ComponentsProviderCreationException extends ComponentsProviderException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compprovider/ComponentsProviderCreationException.java#1 $";

    /**
     * Transient: the properties are not serialized, so after deserialization this field is null.
     */
    private transient ComponentsProviderProperties creationProperties;

    /**
     * Constructor.
     */
    public ComponentsProviderCreationException(ComponentsProviderProperties creationProperties)
    {
        // The implicit no-argument superclass constructor runs, so this exception has no message
        // ID or parameters.
        this.creationProperties = creationProperties;
    }

    /**
     * Constructor.
     *
     * @param msgID     The ID of the message to display
     * @param msgParams The parameters passed for the message
     */
    public ComponentsProviderCreationException(ComponentsProviderProperties creationProperties, String msgID, String[] msgParams)
    {
        super(msgID, msgParams);
        this.creationProperties = creationProperties;
    }

    /**
     * Constructor.
     *
     * @param msgID     The ID of the message to display
     * @param msgParams The parameters passed for the message
     * @param child     The child <code>DiagException</code>
     */
    public ComponentsProviderCreationException(ComponentsProviderProperties creationProperties, String msgID, String[] msgParams, DiagException child)
    {
        // The child is passed to the superclass constructor, which attaches it with addChild.
        super(msgID, msgParams, child);
        this.creationProperties = creationProperties;
    }

    /**
     * @return Returns the creationProperties.
     */
    public ComponentsProviderProperties getCreationProperties()
    {
        return creationProperties;
    }

    /**
     * @param creationProperties The creationProperties to set.
     */
    public void setCreationProperties(ComponentsProviderProperties creationProperties)
    {
        this.creationProperties = creationProperties;
    }
}
