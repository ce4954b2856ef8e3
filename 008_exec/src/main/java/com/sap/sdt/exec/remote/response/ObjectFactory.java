package com.sap.sdt.exec.remote.response;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the response.remote.exec.sdt.sap.com package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Names for the global elements that have no class of their own. Each must match the name in
     * its XmlElementDecl below, because the JAXBElement built from it decides the element name
     * written on marshalling.
     */
    private final static QName _RequestListAnalysis_QNAME = new QName("response.remote.exec.sdt.sap.com", "request-list-analysis");
    private final static QName _Id_QNAME = new QName("response.remote.exec.sdt.sap.com", "id");
    private final static QName _Argument_QNAME = new QName("response.remote.exec.sdt.sap.com", "argument");
    private final static QName _Creator_QNAME = new QName("response.remote.exec.sdt.sap.com", "creator");
    private final static QName _Text_QNAME = new QName("response.remote.exec.sdt.sap.com", "text");
    private final static QName _InterventionId_QNAME = new QName("response.remote.exec.sdt.sap.com", "interventionId");
    private final static QName _InterventionNumber_QNAME = new QName("response.remote.exec.sdt.sap.com", "interventionNumber");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: response.remote.exec.sdt.sap.com
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Arguments }
     * 
     */
    public Arguments createArguments() {
        // The create methods let a JAXBContext built on this package discover every root class
        // through the XmlRegistry, so a new root class needs a matching method here.
        return new Arguments();
    }

    /**
     * Create an instance of {@link CmdPing }
     * 
     */
    public CmdPing createCmdPing() {
        return new CmdPing();
    }

    /**
     * Create an instance of {@link SDTRequestStatus }
     * 
     */
    public SDTRequestStatus createSDTRequestStatus() {
        return new SDTRequestStatus();
    }

    /**
     * Create an instance of {@link CmdError }
     * 
     */
    public CmdError createCmdError() {
        return new CmdError();
    }

    /**
     * Create an instance of {@link InterventionMessage }
     * 
     */
    public InterventionMessage createInterventionMessage() {
        return new InterventionMessage();
    }

    /**
     * Create an instance of {@link ExecServiceProtocol }
     * 
     */
    public ExecServiceProtocol createExecServiceProtocol() {
        return new ExecServiceProtocol();
    }

    /**
     * Create an instance of {@link CmdProgress }
     * 
     */
    public CmdProgress createCmdProgress() {
        return new CmdProgress();
    }

    /**
     * Create an instance of {@link CmdCallOk }
     * 
     */
    public CmdCallOk createCmdCallOk() {
        return new CmdCallOk();
    }

    /**
     * Create an instance of {@link CmdStatus }
     * 
     */
    public CmdStatus createCmdStatus() {
        return new CmdStatus();
    }

    /**
     * Create an instance of {@link CmdStatistics }
     *
     */
    public CmdStatistics createCmdStatistics() {
        return new CmdStatistics();
    }

    /**
     * Create an instance of {@link ExceptionMessage }
     * 
     */
    public ExceptionMessage createExceptionMessage() {
        return new ExceptionMessage();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "response.remote.exec.sdt.sap.com", name = "request-list-analysis")
    public JAXBElement<Object> createRequestListAnalysis(Object value) {
        // The scope argument is null, which makes this a global declaration. Because the declared
        // type is Object, any value is accepted and its runtime class decides how it is written.
        return new JAXBElement<Object>(_RequestListAnalysis_QNAME, Object.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "response.remote.exec.sdt.sap.com", name = "id")
    public JAXBElement<String> createId(String value) {
        // Wraps a bare string so it can be marshalled as a standalone id element. The same local
        // names also appear as child elements inside the message classes.
        return new JAXBElement<String>(_Id_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "response.remote.exec.sdt.sap.com", name = "argument")
    public JAXBElement<String> createArgument(String value) {
        return new JAXBElement<String>(_Argument_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "response.remote.exec.sdt.sap.com", name = "creator")
    public JAXBElement<String> createCreator(String value) {
        return new JAXBElement<String>(_Creator_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "response.remote.exec.sdt.sap.com", name = "text")
    public JAXBElement<String> createText(String value) {
        return new JAXBElement<String>(_Text_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "response.remote.exec.sdt.sap.com", name = "interventionId")
    public JAXBElement<String> createInterventionId(String value) {
        return new JAXBElement<String>(_InterventionId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "response.remote.exec.sdt.sap.com", name = "interventionNumber")
    public JAXBElement<String> createInterventionNumber(String value) {
        return new JAXBElement<String>(_InterventionNumber_QNAME, String.class, null, value);
    }

}
