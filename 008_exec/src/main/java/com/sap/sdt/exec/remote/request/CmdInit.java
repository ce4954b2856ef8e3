package com.sap.sdt.exec.remote.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names the Java field, not the XML element. It fixes child order when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sdtRequestList" })
@XmlRootElement(name = "CmdInit")
public class CmdInit
{

    // required = true is only recorded in the derived schema. Without schema validation, JAXB
    // accepts a missing element and marshals a null field by omitting it.
    @XmlElement(name = "SDTRequestList", namespace = "request.remote.exec.sdt.sap.com", required = true)
    protected SDTRequestList sdtRequestList;

    /**
     * Gets the value of the sdtRequestList property.
     * 
     * @return
     *     possible object is
     *     {@link SDTRequestList }
     *     
     */
    public SDTRequestList getSDTRequestList()
    {
        return sdtRequestList;
    }

    /**
     * Sets the value of the sdtRequestList property.
     * 
     * @param value
     *     allowed object is
     *     {@link SDTRequestList }
     *     
     */
    public void setSDTRequestList(SDTRequestList value)
    {
        this.sdtRequestList = value;
    }

}
