package com.sap.sdt.exec.remote.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{response.remote.exec.sdt.sap.com}ExceptionMessage" maxOccurs="unbounded"/>
 *         &lt;element ref="{response.remote.exec.sdt.sap.com}InterventionMessage" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="messagesType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="operation" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="requestId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="status" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "exceptionMessage",
    "interventionMessage"
})
@XmlRootElement(name = "SDTRequestStatus")
public class SDTRequestStatus {

    // propOrder writes every ExceptionMessage before any InterventionMessage, whatever order
    // callers added them in, and unmarshalling fills each list separately. required is not
    // enforced without validation.
    @XmlElement(name = "ExceptionMessage", namespace = "response.remote.exec.sdt.sap.com", required = true)
    protected List<ExceptionMessage> exceptionMessage;
    @XmlElement(name = "InterventionMessage", namespace = "response.remote.exec.sdt.sap.com", required = true)
    protected List<InterventionMessage> interventionMessage;
    // messagesType, operation, requestId and status are free-form strings. No allowed values are
    // checked here, and each is null when its attribute is absent.
    @XmlAttribute
    protected String messagesType;
    @XmlAttribute
    protected String operation;
    @XmlAttribute
    protected String requestId;
    @XmlAttribute
    protected String status;

    /**
     * Gets the value of the exceptionMessage property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the exceptionMessage property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExceptionMessage().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ExceptionMessage }
     * 
     * 
     */
    public List<ExceptionMessage> getExceptionMessage() {
        // The list is created on first access so the getter never returns null. An empty list
        // writes no ExceptionMessage elements, although the schema fragment asks for at least one.
        if (exceptionMessage == null) {
            exceptionMessage = new ArrayList<ExceptionMessage>();
        }
        return this.exceptionMessage;
    }

    /**
     * Gets the value of the interventionMessage property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the interventionMessage property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInterventionMessage().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InterventionMessage }
     * 
     * 
     */
    public List<InterventionMessage> getInterventionMessage() {
        // The list is created on first access, like the exception list. Callers add entries
        // through the returned list, because no setter exists.
        if (interventionMessage == null) {
            interventionMessage = new ArrayList<InterventionMessage>();
        }
        return this.interventionMessage;
    }

    /**
     * Gets the value of the messagesType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessagesType() {
        return messagesType;
    }

    /**
     * Sets the value of the messagesType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessagesType(String value) {
        this.messagesType = value;
    }

    /**
     * Gets the value of the operation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOperation() {
        return operation;
    }

    /**
     * Sets the value of the operation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOperation(String value) {
        this.operation = value;
    }

    /**
     * Gets the value of the requestId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * Sets the value of the requestId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRequestId(String value) {
        this.requestId = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatus(String value) {
        this.status = value;
    }

}
