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
 *         &lt;element ref="{response.remote.exec.sdt.sap.com}SDTRequestStatus" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="requestListId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sdtRequestStatus"
})
@XmlRootElement(name = "CmdStatus")
public class CmdStatus {

    // Holds one SDTRequestStatus per child element, in document order. An empty list marshals with
    // no children, although the schema fragment asks for at least one.
    @XmlElement(name = "SDTRequestStatus", namespace = "response.remote.exec.sdt.sap.com", required = true)
    protected List<SDTRequestStatus> sdtRequestStatus;
    // Same attribute name as on SDTRequestList. It is unqualified, and null when absent.
    @XmlAttribute
    protected String requestListId;

    /**
     * Gets the value of the sdtRequestStatus property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sdtRequestStatus property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSDTRequestStatus().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SDTRequestStatus }
     * 
     * 
     */
    public List<SDTRequestStatus> getSDTRequestStatus() {
        // The list is created on first access so the getter never returns null. Callers add
        // entries through the returned list, because no setter exists.
        if (sdtRequestStatus == null) {
            sdtRequestStatus = new ArrayList<SDTRequestStatus>();
        }
        return this.sdtRequestStatus;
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

}
