package com.sap.sdt.exec.remote.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This named type is shared by every operation command in ExecServiceProtocol, so a change here
 * alters all of them at once. It has no root element, so it needs a wrapping element or a
 * JAXBElement to be marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CmdOperationType")
public class CmdOperationType
{

    /**
     * Optional attribute. It is null when the attribute is absent.
     */
    @XmlAttribute
    protected String requestListId;

    /**
     * Gets the value of the requestListId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRequestListId()
    {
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
    public void setRequestListId(String value)
    {
        this.requestListId = value;
    }

}
