package com.sap.sdt.exec.remote.request;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory
{

    private static final QName _CmdReset_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdReset");
    private static final QName _CmdShutdown_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdShutdown");
    private static final QName _CmdConfirm_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdConfirm");
    private static final QName _CmdAcknowledge_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdAcknowledge");
    private static final QName _CmdPostExecute_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdPostExecute");
    private static final QName _CmdGetStatistics_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdGetStatistics");
    private static final QName _CmdRevokePostExecute_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdRevokePostExecute");
    private static final QName _CmdRevokeCheck_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdRevokeCheck");
    private static final QName _CmdExtract_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdExtract");
    private static final QName _CmdGetStatus_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdGetStatus");
    private static final QName _CmdCheck_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdCheck");
    private static final QName _CmdRevokeExtract_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdRevokeExtract");
    private static final QName _CmdConfigure_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdConfigure");
    private static final QName _CmdResume_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdResume");
    private static final QName _CmdRevokeConfigure_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdRevokeConfigure");
    private static final QName _CmdExecute_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdExecute");
    private static final QName _CmdPreExecute_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdPreExecute");
    /**
     * Same namespace as the command elements, although its value type below is Object.
     */
    private static final QName _SDTRequest_QNAME = new QName("request.remote.exec.sdt.sap.com", "SDTRequest");
    private static final QName _CmdRevokeExecute_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdRevokeExecute");
    private static final QName _CmdReject_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdReject");
    private static final QName _CmdRevokePreExecute_QNAME = new QName("request.remote.exec.sdt.sap.com", "CmdRevokePreExecute");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: request.remote.exec.sdt.sap.com
     * 
     */
    public ObjectFactory()
    {
    }

    /**
     * Create an instance of {@link CmdPing }
     * 
     */
    public CmdPing createCmdPing()
    {
        // Plain construction. The timeStamp attribute starts null.
        return new CmdPing();
    }

    /**
     * Create an instance of {@link InterventionType }
     * 
     */
    public InterventionType createInterventionType()
    {
        return new InterventionType();
    }

    /**
     * Create an instance of {@link CmdGetProgress }
     * 
     */
    public CmdGetProgress createCmdGetProgress()
    {
        return new CmdGetProgress();
    }

    /**
     * Create an instance of {@link EmptyType }
     * 
     */
    public EmptyType createEmptyType()
    {
        return new EmptyType();
    }

    /**
     * Create an instance of {@link ExecServiceProtocol }
     * 
     */
    public ExecServiceProtocol createExecServiceProtocol()
    {
        // All command fields and attributes start null, so the caller sets only what the message
        // should carry.
        return new ExecServiceProtocol();
    }

    /**
     * Create an instance of {@link SDTRequestList }
     * 
     */
    public SDTRequestList createSDTRequestList()
    {
        return new SDTRequestList();
    }

    /**
     * Create an instance of {@link CmdInit }
     * 
     */
    public CmdInit createCmdInit()
    {
        return new CmdInit();
    }

    /**
     * Create an instance of {@link CmdOperationType }
     * 
     */
    public CmdOperationType createCmdOperationType()
    {
        // The same instance can be passed to any of the operation element factories.
        return new CmdOperationType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EmptyType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdReset")
    public JAXBElement<EmptyType> createCmdReset(EmptyType value)
    {
        // The null scope declares a global element. JAXBElement treats a null value as nil.
        return new JAXBElement<EmptyType>(_CmdReset_QNAME, EmptyType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EmptyType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdShutdown")
    public JAXBElement<EmptyType> createCmdShutdown(EmptyType value)
    {
        return new JAXBElement<EmptyType>(_CmdShutdown_QNAME, EmptyType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InterventionType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdConfirm")
    public JAXBElement<InterventionType> createCmdConfirm(InterventionType value)
    {
        // InterventionType has no root element annotation. This wrapper supplies the element name
        // needed to marshal it on its own.
        return new JAXBElement<InterventionType>(_CmdConfirm_QNAME, InterventionType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InterventionType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdAcknowledge")
    public JAXBElement<InterventionType> createCmdAcknowledge(InterventionType value)
    {
        return new JAXBElement<InterventionType>(_CmdAcknowledge_QNAME, InterventionType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CmdOperationType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdPostExecute")
    public JAXBElement<CmdOperationType> createCmdPostExecute(CmdOperationType value)
    {
        // The operation elements differ only by QName. Calling the wrong factory method sends a
        // different command with the same content.
        return new JAXBElement<CmdOperationType>(_CmdPostExecute_QNAME, CmdOperationType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CmdOperationType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdGetStatistics")
    public JAXBElement<CmdOperationType> createCmdGetStatistics(CmdOperationType value)
    {
        return new JAXBElement<CmdOperationType>(_CmdGetStatistics_QNAME, CmdOperationType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CmdOperationType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdRevokePostExecute")
    public JAXBElement<CmdOperationType> createCmdRevokePostExecute(CmdOperationType value)
    {
        return new JAXBElement<CmdOperationType>(_CmdRevokePostExecute_QNAME, CmdOperationType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CmdOperationType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdRevokeCheck")
    public JAXBElement<CmdOperationType> createCmdRevokeCheck(CmdOperationType value)
    {
        // Same content type as CmdCheck, so only this QName marks the element as a revoke.
        return new JAXBElement<CmdOperationType>(_CmdRevokeCheck_QNAME, CmdOperationType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CmdOperationType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdExtract")
    public JAXBElement<CmdOperationType> createCmdExtract(CmdOperationType value)
    {
        return new JAXBElement<CmdOperationType>(_CmdExtract_QNAME, CmdOperationType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EmptyType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdGetStatus")
    public JAXBElement<EmptyType> createCmdGetStatus(EmptyType value)
    {
        // Any EmptyType value works, since only the element name matters.
        return new JAXBElement<EmptyType>(_CmdGetStatus_QNAME, EmptyType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CmdOperationType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdCheck")
    public JAXBElement<CmdOperationType> createCmdCheck(CmdOperationType value)
    {
        return new JAXBElement<CmdOperationType>(_CmdCheck_QNAME, CmdOperationType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CmdOperationType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdRevokeExtract")
    public JAXBElement<CmdOperationType> createCmdRevokeExtract(CmdOperationType value)
    {
        return new JAXBElement<CmdOperationType>(_CmdRevokeExtract_QNAME, CmdOperationType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CmdOperationType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdConfigure")
    public JAXBElement<CmdOperationType> createCmdConfigure(CmdOperationType value)
    {
        return new JAXBElement<CmdOperationType>(_CmdConfigure_QNAME, CmdOperationType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InterventionType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdResume")
    public JAXBElement<InterventionType> createCmdResume(InterventionType value)
    {
        return new JAXBElement<InterventionType>(_CmdResume_QNAME, InterventionType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CmdOperationType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdRevokeConfigure")
    public JAXBElement<CmdOperationType> createCmdRevokeConfigure(CmdOperationType value)
    {
        return new JAXBElement<CmdOperationType>(_CmdRevokeConfigure_QNAME, CmdOperationType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CmdOperationType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdExecute")
    public JAXBElement<CmdOperationType> createCmdExecute(CmdOperationType value)
    {
        return new JAXBElement<CmdOperationType>(_CmdExecute_QNAME, CmdOperationType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CmdOperationType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdPreExecute")
    public JAXBElement<CmdOperationType> createCmdPreExecute(CmdOperationType value)
    {
        return new JAXBElement<CmdOperationType>(_CmdPreExecute_QNAME, CmdOperationType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "SDTRequest")
    public JAXBElement<Object> createSDTRequest(Object value)
    {
        // Declared type Object, so any value is accepted here. When marshalling, JAXB adds
        // xsi:type for the actual class, which must be known to the context. Without xsi:type on
        // input, the content may come back as a DOM element.
        return new JAXBElement<Object>(_SDTRequest_QNAME, Object.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CmdOperationType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdRevokeExecute")
    public JAXBElement<CmdOperationType> createCmdRevokeExecute(CmdOperationType value)
    {
        // Same content type as CmdExecute, so only this QName marks the element as a revoke.
        return new JAXBElement<CmdOperationType>(_CmdRevokeExecute_QNAME, CmdOperationType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InterventionType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdReject")
    public JAXBElement<InterventionType> createCmdReject(InterventionType value)
    {
        return new JAXBElement<InterventionType>(_CmdReject_QNAME, InterventionType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CmdOperationType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "request.remote.exec.sdt.sap.com", name = "CmdRevokePreExecute")
    public JAXBElement<CmdOperationType> createCmdRevokePreExecute(CmdOperationType value)
    {
        // Same content type as CmdPreExecute, so only this QName marks the element as a revoke.
        return new JAXBElement<CmdOperationType>(_CmdRevokePreExecute_QNAME, CmdOperationType.class, null, value);
    }

}
