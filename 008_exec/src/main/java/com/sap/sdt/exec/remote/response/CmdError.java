package com.sap.sdt.exec.remote.response;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element ref="{response.remote.exec.sdt.sap.com}ExceptionMessage" maxOccurs="unbounded"/>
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
    "exceptionMessage"
})
@XmlRootElement(name = "CmdError")
public class CmdError {

    // Every ExceptionMessage child in the response namespace lands here in document order, and
    // marshalling keeps that order. required is not enforced when unmarshalling without
    // validation.
    @XmlElement(name = "ExceptionMessage", namespace = "response.remote.exec.sdt.sap.com", required = true)
    protected List<ExceptionMessage> exceptionMessage;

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
        // The list is created on first access so the getter never returns null. A CmdError with no
        // messages marshals as an empty element, which the schema fragment does not allow.
        if (exceptionMessage == null) {
            exceptionMessage = new ArrayList<ExceptionMessage>();
        }
        return this.exceptionMessage;
    }

}
