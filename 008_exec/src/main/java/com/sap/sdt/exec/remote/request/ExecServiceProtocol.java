package com.sap.sdt.exec.remote.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Every command field is optional, and nothing here limits a message to one command. A message may
 * hold several commands or none, so readers must null-check each field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "cmdGetStatus", "cmdGetProgress", "cmdExtract", "cmdConfigure", "cmdCheck", "cmdPreExecute", "cmdExecute", "cmdPostExecute", "cmdRevokeExtract", "cmdRevokeConfigure", "cmdRevokeCheck", "cmdRevokePreExecute", "cmdRevokeExecute", "cmdRevokePostExecute", "cmdInit", "cmdShutdown", "cmdResume", "cmdAcknowledge", "cmdConfirm", "cmdReject", "cmdReset", "cmdGetStatistics", "cmdPing" })
@XmlRootElement(name = "ExecServiceProtocol")
public class ExecServiceProtocol
{

    // EmptyType: presence of the element is the whole command.
    @XmlElement(name = "CmdGetStatus", namespace = "request.remote.exec.sdt.sap.com")
    protected EmptyType cmdGetStatus;
    // Carries only an optional requestId attribute.
    @XmlElement(name = "CmdGetProgress", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdGetProgress cmdGetProgress;
    // The phase commands all share CmdOperationType, so they differ only by element name and each
    // carries an optional requestListId.
    @XmlElement(name = "CmdExtract", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdOperationType cmdExtract;
    @XmlElement(name = "CmdConfigure", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdOperationType cmdConfigure;
    @XmlElement(name = "CmdCheck", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdOperationType cmdCheck;
    @XmlElement(name = "CmdPreExecute", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdOperationType cmdPreExecute;
    @XmlElement(name = "CmdExecute", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdOperationType cmdExecute;
    @XmlElement(name = "CmdPostExecute", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdOperationType cmdPostExecute;
    // The revoke commands use the same type as the phase commands. Only the element name tells
    // them apart.
    @XmlElement(name = "CmdRevokeExtract", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdOperationType cmdRevokeExtract;
    @XmlElement(name = "CmdRevokeConfigure", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdOperationType cmdRevokeConfigure;
    @XmlElement(name = "CmdRevokeCheck", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdOperationType cmdRevokeCheck;
    @XmlElement(name = "CmdRevokePreExecute", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdOperationType cmdRevokePreExecute;
    @XmlElement(name = "CmdRevokeExecute", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdOperationType cmdRevokeExecute;
    @XmlElement(name = "CmdRevokePostExecute", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdOperationType cmdRevokePostExecute;
    // The only command whose content is required, through its SDTRequestList element.
    @XmlElement(name = "CmdInit", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdInit cmdInit;
    // EmptyType: presence alone signals the command.
    @XmlElement(name = "CmdShutdown", namespace = "request.remote.exec.sdt.sap.com")
    protected EmptyType cmdShutdown;
    // The intervention commands share InterventionType, with optional requestId and requestListId.
    @XmlElement(name = "CmdResume", namespace = "request.remote.exec.sdt.sap.com")
    protected InterventionType cmdResume;
    @XmlElement(name = "CmdAcknowledge", namespace = "request.remote.exec.sdt.sap.com")
    protected InterventionType cmdAcknowledge;
    @XmlElement(name = "CmdConfirm", namespace = "request.remote.exec.sdt.sap.com")
    protected InterventionType cmdConfirm;
    @XmlElement(name = "CmdReject", namespace = "request.remote.exec.sdt.sap.com")
    protected InterventionType cmdReject;
    // EmptyType like CmdGetStatus and CmdShutdown.
    @XmlElement(name = "CmdReset", namespace = "request.remote.exec.sdt.sap.com")
    protected EmptyType cmdReset;
    // Uses CmdOperationType rather than EmptyType, so it can carry a requestListId.
    @XmlElement(name = "CmdGetStatistics", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdOperationType cmdGetStatistics;
    @XmlElement(name = "CmdPing", namespace = "request.remote.exec.sdt.sap.com")
    protected CmdPing cmdPing;
    // Root attributes, all optional. Each stays null when absent from the input.
    @XmlAttribute
    protected String key;
    // Boolean rather than boolean, so an absent attribute (null) stays distinct from false.
    @XmlAttribute
    protected Boolean secure;
    // Plain text. No comparison or format check is made here.
    @XmlAttribute
    protected String version;

    /**
     * Gets the value of the cmdGetStatus property.
     * 
     * @return
     *     possible object is
     *     {@link EmptyType }
     *     
     */
    public EmptyType getCmdGetStatus()
    {
        // Null means the element was absent. A non-null empty object means the command was
        // present.
        return cmdGetStatus;
    }

    /**
     * Sets the value of the cmdGetStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link EmptyType }
     *     
     */
    public void setCmdGetStatus(EmptyType value)
    {
        // Null drops the element on marshal. A new EmptyType is enough to send the command.
        this.cmdGetStatus = value;
    }

    /**
     * Gets the value of the cmdGetProgress property.
     * 
     * @return
     *     possible object is
     *     {@link CmdGetProgress }
     *     
     */
    public CmdGetProgress getCmdGetProgress()
    {
        return cmdGetProgress;
    }

    /**
     * Sets the value of the cmdGetProgress property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdGetProgress }
     *     
     */
    public void setCmdGetProgress(CmdGetProgress value)
    {
        // The reference is stored, not copied. Later changes to value show up in this message.
        this.cmdGetProgress = value;
    }

    /**
     * Gets the value of the cmdExtract property.
     * 
     * @return
     *     possible object is
     *     {@link CmdOperationType }
     *     
     */
    public CmdOperationType getCmdExtract()
    {
        return cmdExtract;
    }

    /**
     * Sets the value of the cmdExtract property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdOperationType }
     *     
     */
    public void setCmdExtract(CmdOperationType value)
    {
        // One CmdOperationType instance may be set on several fields. Each then marshals with the
        // same requestListId.
        this.cmdExtract = value;
    }

    /**
     * Gets the value of the cmdConfigure property.
     * 
     * @return
     *     possible object is
     *     {@link CmdOperationType }
     *     
     */
    public CmdOperationType getCmdConfigure()
    {
        return cmdConfigure;
    }

    /**
     * Sets the value of the cmdConfigure property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdOperationType }
     *     
     */
    public void setCmdConfigure(CmdOperationType value)
    {
        this.cmdConfigure = value;
    }

    /**
     * Gets the value of the cmdCheck property.
     * 
     * @return
     *     possible object is
     *     {@link CmdOperationType }
     *     
     */
    public CmdOperationType getCmdCheck()
    {
        return cmdCheck;
    }

    /**
     * Sets the value of the cmdCheck property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdOperationType }
     *     
     */
    public void setCmdCheck(CmdOperationType value)
    {
        this.cmdCheck = value;
    }

    /**
     * Gets the value of the cmdPreExecute property.
     * 
     * @return
     *     possible object is
     *     {@link CmdOperationType }
     *     
     */
    public CmdOperationType getCmdPreExecute()
    {
        return cmdPreExecute;
    }

    /**
     * Sets the value of the cmdPreExecute property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdOperationType }
     *     
     */
    public void setCmdPreExecute(CmdOperationType value)
    {
        this.cmdPreExecute = value;
    }

    /**
     * Gets the value of the cmdExecute property.
     * 
     * @return
     *     possible object is
     *     {@link CmdOperationType }
     *     
     */
    public CmdOperationType getCmdExecute()
    {
        return cmdExecute;
    }

    /**
     * Sets the value of the cmdExecute property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdOperationType }
     *     
     */
    public void setCmdExecute(CmdOperationType value)
    {
        // Null removes the element. Any non-null value emits it, even when requestListId is null.
        this.cmdExecute = value;
    }

    /**
     * Gets the value of the cmdPostExecute property.
     * 
     * @return
     *     possible object is
     *     {@link CmdOperationType }
     *     
     */
    public CmdOperationType getCmdPostExecute()
    {
        return cmdPostExecute;
    }

    /**
     * Sets the value of the cmdPostExecute property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdOperationType }
     *     
     */
    public void setCmdPostExecute(CmdOperationType value)
    {
        this.cmdPostExecute = value;
    }

    /**
     * Gets the value of the cmdRevokeExtract property.
     * 
     * @return
     *     possible object is
     *     {@link CmdOperationType }
     *     
     */
    public CmdOperationType getCmdRevokeExtract()
    {
        return cmdRevokeExtract;
    }

    /**
     * Sets the value of the cmdRevokeExtract property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdOperationType }
     *     
     */
    public void setCmdRevokeExtract(CmdOperationType value)
    {
        this.cmdRevokeExtract = value;
    }

    /**
     * Gets the value of the cmdRevokeConfigure property.
     * 
     * @return
     *     possible object is
     *     {@link CmdOperationType }
     *     
     */
    public CmdOperationType getCmdRevokeConfigure()
    {
        return cmdRevokeConfigure;
    }

    /**
     * Sets the value of the cmdRevokeConfigure property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdOperationType }
     *     
     */
    public void setCmdRevokeConfigure(CmdOperationType value)
    {
        this.cmdRevokeConfigure = value;
    }

    /**
     * Gets the value of the cmdRevokeCheck property.
     * 
     * @return
     *     possible object is
     *     {@link CmdOperationType }
     *     
     */
    public CmdOperationType getCmdRevokeCheck()
    {
        return cmdRevokeCheck;
    }

    /**
     * Sets the value of the cmdRevokeCheck property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdOperationType }
     *     
     */
    public void setCmdRevokeCheck(CmdOperationType value)
    {
        this.cmdRevokeCheck = value;
    }

    /**
     * Gets the value of the cmdRevokePreExecute property.
     * 
     * @return
     *     possible object is
     *     {@link CmdOperationType }
     *     
     */
    public CmdOperationType getCmdRevokePreExecute()
    {
        return cmdRevokePreExecute;
    }

    /**
     * Sets the value of the cmdRevokePreExecute property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdOperationType }
     *     
     */
    public void setCmdRevokePreExecute(CmdOperationType value)
    {
        this.cmdRevokePreExecute = value;
    }

    /**
     * Gets the value of the cmdRevokeExecute property.
     * 
     * @return
     *     possible object is
     *     {@link CmdOperationType }
     *     
     */
    public CmdOperationType getCmdRevokeExecute()
    {
        return cmdRevokeExecute;
    }

    /**
     * Sets the value of the cmdRevokeExecute property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdOperationType }
     *     
     */
    public void setCmdRevokeExecute(CmdOperationType value)
    {
        this.cmdRevokeExecute = value;
    }

    /**
     * Gets the value of the cmdRevokePostExecute property.
     * 
     * @return
     *     possible object is
     *     {@link CmdOperationType }
     *     
     */
    public CmdOperationType getCmdRevokePostExecute()
    {
        return cmdRevokePostExecute;
    }

    /**
     * Sets the value of the cmdRevokePostExecute property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdOperationType }
     *     
     */
    public void setCmdRevokePostExecute(CmdOperationType value)
    {
        // Null removes the element. Any non-null value emits it, even with no attributes set.
        this.cmdRevokePostExecute = value;
    }

    /**
     * Gets the value of the cmdInit property.
     * 
     * @return
     *     possible object is
     *     {@link CmdInit }
     *     
     */
    public CmdInit getCmdInit()
    {
        return cmdInit;
    }

    /**
     * Sets the value of the cmdInit property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdInit }
     *     
     */
    public void setCmdInit(CmdInit value)
    {
        // A CmdInit whose list is null still marshals, just without SDTRequestList, unless
        // validation is on.
        this.cmdInit = value;
    }

    /**
     * Gets the value of the cmdShutdown property.
     * 
     * @return
     *     possible object is
     *     {@link EmptyType }
     *     
     */
    public EmptyType getCmdShutdown()
    {
        return cmdShutdown;
    }

    /**
     * Sets the value of the cmdShutdown property.
     * 
     * @param value
     *     allowed object is
     *     {@link EmptyType }
     *     
     */
    public void setCmdShutdown(EmptyType value)
    {
        // Null drops the element. Any EmptyType instance sends the command.
        this.cmdShutdown = value;
    }

    /**
     * Gets the value of the cmdResume property.
     * 
     * @return
     *     possible object is
     *     {@link InterventionType }
     *     
     */
    public InterventionType getCmdResume()
    {
        return cmdResume;
    }

    /**
     * Sets the value of the cmdResume property.
     * 
     * @param value
     *     allowed object is
     *     {@link InterventionType }
     *     
     */
    public void setCmdResume(InterventionType value)
    {
        // Null removes the element. Both attributes of value may be null.
        this.cmdResume = value;
    }

    /**
     * Gets the value of the cmdAcknowledge property.
     * 
     * @return
     *     possible object is
     *     {@link InterventionType }
     *     
     */
    public InterventionType getCmdAcknowledge()
    {
        return cmdAcknowledge;
    }

    /**
     * Sets the value of the cmdAcknowledge property.
     * 
     * @param value
     *     allowed object is
     *     {@link InterventionType }
     *     
     */
    public void setCmdAcknowledge(InterventionType value)
    {
        this.cmdAcknowledge = value;
    }

    /**
     * Gets the value of the cmdConfirm property.
     * 
     * @return
     *     possible object is
     *     {@link InterventionType }
     *     
     */
    public InterventionType getCmdConfirm()
    {
        return cmdConfirm;
    }

    /**
     * Sets the value of the cmdConfirm property.
     * 
     * @param value
     *     allowed object is
     *     {@link InterventionType }
     *     
     */
    public void setCmdConfirm(InterventionType value)
    {
        this.cmdConfirm = value;
    }

    /**
     * Gets the value of the cmdReject property.
     * 
     * @return
     *     possible object is
     *     {@link InterventionType }
     *     
     */
    public InterventionType getCmdReject()
    {
        return cmdReject;
    }

    /**
     * Sets the value of the cmdReject property.
     * 
     * @param value
     *     allowed object is
     *     {@link InterventionType }
     *     
     */
    public void setCmdReject(InterventionType value)
    {
        this.cmdReject = value;
    }

    /**
     * Gets the value of the cmdReset property.
     * 
     * @return
     *     possible object is
     *     {@link EmptyType }
     *     
     */
    public EmptyType getCmdReset()
    {
        return cmdReset;
    }

    /**
     * Sets the value of the cmdReset property.
     * 
     * @param value
     *     allowed object is
     *     {@link EmptyType }
     *     
     */
    public void setCmdReset(EmptyType value)
    {
        // Null drops the element. Any EmptyType instance sends the command.
        this.cmdReset = value;
    }

    /**
     * Gets the value of the cmdGetStatistics property.
     * 
     * @return
     *     possible object is
     *     {@link CmdOperationType }
     *     
     */
    public CmdOperationType getCmdGetStatistics()
    {
        return cmdGetStatistics;
    }

    /**
     * Sets the value of the cmdGetStatistics property.
     * 
     * @param value
     *     allowed object is
     *     {@link CmdOperationType }
     *     
     */
    public void setCmdGetStatistics(CmdOperationType value)
    {
        // Null removes the element. A non-null value emits it even without requestListId.
        this.cmdGetStatistics = value;
    }

    /**
     * Gets the value of the cmdPing property.
     * 
     * @return
     *     possible object is
     *     {@link CmdPing }
     *     
     */
    public CmdPing getCmdPing()
    {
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
    public void setCmdPing(CmdPing value)
    {
        // Null drops the element. A CmdPing with a null timeStamp emits an element without the
        // attribute.
        this.cmdPing = value;
    }

    /**
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKey()
    {
        // Null when the attribute was absent.
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKey(String value)
    {
        // Stored as given. No check on format or length happens here.
        this.key = value;
    }

    /**
     * Gets the value of the secure property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSecure()
    {
        // Returns the wrapper. Unboxing it in a condition throws NullPointerException when the
        // attribute was absent.
        return secure;
    }

    /**
     * Sets the value of the secure property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSecure(Boolean value)
    {
        // Null omits the attribute on marshal. Boolean.FALSE writes it as "false".
        this.secure = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion()
    {
        // Null when the attribute was absent.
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
    public void setVersion(String value)
    {
        // Stored as given. No format is enforced here.
        this.version = value;
    }

}
