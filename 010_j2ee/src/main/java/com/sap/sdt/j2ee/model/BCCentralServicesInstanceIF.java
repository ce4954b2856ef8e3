package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;

/**
 * Implementations expose their values through the attribute names below; SAP_CCMSRAGENT_NAME is an
 * agent name rather than an attribute name. Ports are returned as strings, so callers parse them
 * themselves. The host getter is getBCCentralServicesInstanceHost while its setter is
 * setBcCSInstanceHost, so search for both spellings. getSysDirectoryAsString and getSysDirectory
 * are both documented as the sys directory of this instance, once as a string and once as an
 * SdtFile.
 */
public interface BCCentralServicesInstanceIF extends EngineInstanceIF {
    /** RCS identification string */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/BCCentralServicesInstanceIF.java#1 $";


    /** Attribute name to get the service instance ID.
     */
    public static final String SERVICE_INSTANCE_ID = "ServiceInstanceID";

    /** Attribute name to get the enqueue port.
     */
    public static final String ENQUEUE_PORT = "EnqueuePort";

    /** Attribute name to get the message port.
     */
    public static final String MESSAGE_PORT = "MessagePort";

    /** Attribute name to get the message host.
     */
    public static final String MESSAGE_HOST = "MessageHost";

    /** Attribute name to get the message http port.
     */
    public static final String MSG_HTTP_PORT = "MsgHttpPort";

    /** Attribute name to get the service instance name.
     */
    public static final String SERVICE_INSTANCE_NAME = "ServiceInstanceName";

    /** Name to get the BC Central Serivces instance host.
     */
    public static final String BC_CENTRAL_SERVICES_INSTANCE_HOST = "BCCentralServicesInstanceHost";

    /** Attribute name to access the compound parameters.
     */
    public static final String COMPOUND_PARAMETERS = "CompoundParameters";

    /** Name of the sapccmsr agent */
    public static final String SAP_CCMSRAGENT_NAME = "sapccmsr";

    /**
     * Returns the system home of this model object
     *
     * @return absolute path of the system home  
     */
     public String getSystemHome();

    /** Get the service instance ID.
     * @return the service instance ID.
     */
    public String getServiceInstanceId();

    /** Get the enqueue port.
     * @return the enqueue prot.
     */
    public String getEnqueuePort();

    /** Get the message port.
     * @return the message port.
     */
    public String getMessagePort();

    /** Get the message host.
     * @return the message host.
     */
    public String getMessageHost();

    /** Get the message http port.
     * @return the message http port.
     */
    public String getMsgHttpPort();
    
    /** Get the service instance name.
     * @return the service instance name.
     */
    public String getServiceInstanceName();


    /** Get the sys drectory for this instance.
     * @return the sys drectory for this instance.
     */
    public String getSysDirectoryAsString();

    /** Get the sys drectory for this instance.
     * @return the sys drectory for this instance.
     */
    public SdtFile getSysDirectory();

    /** @return the BC Central Services Instance Host.
     */
    public ComputerSystemIF getBCCentralServicesInstanceHost();

    /** Set the BC Central Serivces instance Host.
     * @param host The BC Central Serivces instance Host.
     */
    public void setBcCSInstanceHost(ComputerSystemIF host);

    /** @return the compound parameters of this BCCS instance.
     */
    public CompoundParametersIF getCompoundParameters();
}
