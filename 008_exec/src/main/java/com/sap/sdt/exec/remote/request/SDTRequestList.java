package com.sap.sdt.exec.remote.request;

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
 *         &lt;element ref="{request.remote.exec.sdt.sap.com}SDTRequest" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="requestListId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sdtRequest"
})
@XmlRootElement(name = "SDTRequestList")
public class SDTRequestList {

    // Each entry is typed as Object, so callers must check the runtime type of every item.
    // required = true shapes the schema only; JAXB does not reject a document that lacks
    // SDTRequest when it unmarshals without validation.
    @XmlElement(name = "SDTRequest", namespace = "request.remote.exec.sdt.sap.com", required = true)
    protected List<Object> sdtRequest;
    // Attributes are unqualified. They are null when absent, and a null value is left out when
    // marshalling.
    @XmlAttribute
    protected String requestListId;
    @XmlAttribute
    protected String version;

    /**
     * Gets the value of the sdtRequest property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sdtRequest property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSDTRequest().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     * 
     * 
     */
    public List<Object> getSDTRequest() {
        // The list is created on first access so this getter never returns null. An empty list
        // marshals as no SDTRequest elements at all, even though the schema fragment asks for at
        // least one.
        if (sdtRequest == null) {
            sdtRequest = new ArrayList<Object>();
        }
        return this.sdtRequest;
    }

    /**
     * Gets the value of the requestListId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRequestListId() {
        return requestListId;
    }

    /**
     * Sets the value of the requestListId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRequestListId(String value) {
        this.requestListId = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
