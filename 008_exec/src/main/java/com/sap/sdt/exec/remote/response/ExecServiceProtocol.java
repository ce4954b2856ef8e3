package com.sap.sdt.exec.remote.response;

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
 *       &lt;choice>
 *         &lt;element ref="{response.remote.exec.sdt.sap.com}CmdProgress" minOccurs="0"/>
 *         &lt;element ref="{response.remote.exec.sdt.sap.com}CmdStatus" minOccurs="0"/>
 *         &lt;element ref="{response.remote.exec.sdt.sap.com}CmdCallOk" minOccurs="0"/>
 *         &lt;element ref="{response.remote.exec.sdt.sap.com}CmdError" minOccurs="0"/>
 *         &lt;element ref="{response.remote.exec.sdt.sap.com}CmdStatistics" minOccurs="0"/>
 *         &lt;element ref="{response.remote.exec.sdt.sap.com}CmdPing" minOccurs="0"/>
 *       &lt;/choice>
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
    "cmdProgress",
    "cmdStatus",
    "cmdCallOk",
    "cmdError",
    "cmdStatistics",
    "cmdPing"
})
@XmlRootElement(name = "ExecServiceProtocol")
public class ExecServiceProtocol {

    // The schema is a choice, so a conforming message fills at most one of these six fields. The
    // class does not enforce this: if several are set, all of them are marshalled, in propOrder
    // order. Code reading a message must test each getter for null to find which command arrived.
    @XmlElement(name = "CmdProgress", namespace = "response.remote.exec.sdt.sap.com")
    protected CmdProgress cmdProgress;
    @XmlElement(name = "CmdStatus", namespace = "response.remote.exec.sdt.sap.com")
    protected CmdStatus cmdStatus;
    @XmlElement(name = "CmdCallOk", namespace = "response.remote.exec.sdt.sap.com")
    protected CmdCallOk cmdCallOk;
    @XmlElement(name = "CmdError", namespace = "response.remote.exec.sdt.sap.com")
    protected CmdError cmdError;
    @XmlElement(name = "CmdStatistics", namespace = "response.remote.exec.sdt.sap.com")
    protected CmdStatistics cmdStatistics;
    @XmlElement(name = "CmdPing", namespace = "response.remote.exec.sdt.sap.com")
    protected CmdPing cmdPing;
    // The version attribute is stored as given and not checked here. It is null when absent.
    @XmlAttribute
    protected String version;

    /**
     * Gets the value of the cmdProgress property.
     * 
     * @return
     *     possible object is
     *     {@link CmdProgress }
     *     
     */
    public CmdProgress getCmdProgress() {
        // Null unless the message carried CmdProgress. The same holds for each command getter
        // below.
        return cmdProgress;
    }

    /**
     * Sets the value of the cmdProgress property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdProgress }
     *     
     */
    public void setCmdProgress(CmdProgress value) {
        // Setting one command does not clear the others, so the caller must keep the choice to a
        // single field before marshalling.
        this.cmdProgress = value;
    }

    /**
     * Gets the value of the cmdStatus property.
     * 
     * @return
     *     possible object is
     *     {@link CmdStatus }
     *     
     */
    public CmdStatus getCmdStatus() {
        return cmdStatus;
    }

    /**
     * Sets the value of the cmdStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdStatus }
     *     
     */
    public void setCmdStatus(CmdStatus value) {
        this.cmdStatus = value;
    }

    /**
     * Gets the value of the cmdCallOk property.
     * 
     * @return
     *     possible object is
     *     {@link CmdCallOk }
     *     
     */
    public CmdCallOk getCmdCallOk() {
        return cmdCallOk;
    }

    /**
     * Sets the value of the cmdCallOk property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdCallOk }
     *     
     */
    public void setCmdCallOk(CmdCallOk value) {
        this.cmdCallOk = value;
    }

    /**
     * Gets the value of the cmdError property.
     * 
     * @return
     *     possible object is
     *     {@link CmdError }
     *     
     */
    public CmdError getCmdError() {
        return cmdError;
    }

    /**
     * Sets the value of the cmdError property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdError }
     *     
     */
    public void setCmdError(CmdError value) {
        this.cmdError = value;
    }

    /**
     * Gets the value of the cmdStatistics property.
     * 
     * @return
     *     possible object is
     *     {@link CmdStatistics }
     *     
     */
    public CmdStatistics getCmdStatistics() {
        return cmdStatistics;
    }

    /**
     * Sets the value of the cmdStatistics property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdStatistics }
     *     
     */
    public void setCmdStatistics(CmdStatistics value) {
        this.cmdStatistics = value;
    }

    /**
     * Gets the value of the cmdPing property.
     * 
     * @return
     *     possible object is
     *     {@link CmdPing }
     *     
     */
    public CmdPing getCmdPing() {
        return cmdPing;
    }

    /**
     * Sets the value of the cmdPing property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdPing }
     *     
     */
    public void setCmdPing(CmdPing value) {
        this.cmdPing = value;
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
