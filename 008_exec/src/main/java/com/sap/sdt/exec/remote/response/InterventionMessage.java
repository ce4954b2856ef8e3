package com.sap.sdt.exec.remote.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="text" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element ref="{response.remote.exec.sdt.sap.com}arguments"/>
 *         &lt;element name="interventionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="interventionNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "id",
    "text",
    "arguments",
    "interventionId",
    "interventionNumber"
})
@XmlRootElement(name = "InterventionMessage")
public class InterventionMessage {

    // propOrder fixes the marshalled order as id, text, arguments, interventionId,
    // interventionNumber. This differs from ExceptionMessage, which has creator and lacks the two
    // intervention fields.
    @XmlElement(namespace = "response.remote.exec.sdt.sap.com", required = true)
    protected String id;
    @XmlElement(namespace = "response.remote.exec.sdt.sap.com", required = true)
    protected String text;
    // Uses the same Arguments wrapper as ExceptionMessage. It is null when the element is absent.
    @XmlElement(namespace = "response.remote.exec.sdt.sap.com", required = true)
    protected Arguments arguments;
    // interventionId is a separate element from id, and both are kept as given.
    @XmlElement(namespace = "response.remote.exec.sdt.sap.com", required = true)
    protected String interventionId;
    // Typed as a string, as the schema fragment declares xsd:string, so no numeric parsing or
    // range check takes place.
    @XmlElement(namespace = "response.remote.exec.sdt.sap.com", required = true)
    protected String interventionNumber;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the text property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the value of the text property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setText(String value) {
        this.text = value;
    }

    /**
     * Gets the value of the arguments property.
     * 
     * @return
     *     possible object is
     *     {@link Arguments }
     *     
     */
    public Arguments getArguments() {
        return arguments;
    }

    /**
     * Sets the value of the arguments property.
     * 
     * @param value
     *     allowed object is
     *     {@link Arguments }
     *     
     */
    public void setArguments(Arguments value) {
        this.arguments = value;
    }

    /**
     * Gets the value of the interventionId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInterventionId() {
        return interventionId;
    }

    /**
     * Sets the value of the interventionId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInterventionId(String value) {
        this.interventionId = value;
    }

    /**
     * Gets the value of the interventionNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInterventionNumber() {
        return interventionNumber;
    }

    /**
     * Sets the value of the interventionNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInterventionNumber(String value) {
        this.interventionNumber = value;
    }

}
