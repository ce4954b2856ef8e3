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
 *         &lt;element ref="{response.remote.exec.sdt.sap.com}request-list-analysis"/>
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
    "requestListAnalysis"
})
@XmlRootElement(name = "CmdStatistics")
public class CmdStatistics {

    // Declared as Object, so the content of request-list-analysis is not mapped to a typed class,
    // and callers must inspect its runtime type. The matching global element declaration is in
    // ObjectFactory.
    @XmlElement(name = "request-list-analysis", namespace = "response.remote.exec.sdt.sap.com", required = true)
    protected Object requestListAnalysis;

    /**
     * Gets the value of the requestListAnalysis property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRequestListAnalysis() {
        // Null when the element is missing.
        return requestListAnalysis;
    }

    /**
     * Sets the value of the requestListAnalysis property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRequestListAnalysis(Object value) {
        this.requestListAnalysis = value;
    }

}
