package com.sap.sdt.exec.remote.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Shared by CmdResume, CmdAcknowledge, CmdConfirm and CmdReject. Both attributes are optional, so
 * handlers must null-check each one. There is no root element, so it marshals only inside a
 * wrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InterventionType")
public class InterventionType
{

    @XmlAttribute
    protected String requestId;
    /**
     * Independent of requestId. Nothing here ties the two values together.
     */
    @XmlAttribute
    protected String requestListId;

    /**
     * Gets the value of the requestId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRequestId()
    {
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
    public void setRequestId(String value)
    {
        this.requestId = value;
    }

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
