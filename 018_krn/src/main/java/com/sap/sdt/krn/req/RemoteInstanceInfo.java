package com.sap.sdt.krn.req;

import com.sap.sdt.krn.remote.TargetInstanceInfo;
import com.sap.sdt.krn.remote.TargetInstanceInfoIF;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.security.DecryptException;
import com.sap.sdt.util.value.Password;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Contains information about the instance on another host.
 * 
 */
class RemoteInstanceInfo implements TargetInstanceInfoIF
{
    /**
     * All fields are attribute strings read unchanged from the XML. The password is kept in the
     * encrypted form in which it was read.
     */
    private String sid;
    private String hostname;
    private String instance;
    private String user;
    private String password;

    /**
     * Creates RemoteInstanceInfo instance.
     *  
     * @param elem The {@link XMLElementIF} to be parsed, must be identical to
     *             "remote-instance" element.
     * @throws DeserializationException If parsing of the data fails.
     */
    RemoteInstanceInfo(XMLElementIF elem) throws DeserializationException
    {
        deserialize(elem);
    }
    
    /** {@inheritDoc}
     * @see com.sap.sdt.krn.remote.TargetInstanceInfoIF#getSystemId()
     */
    public final String getSystemId()
    {
        return this.sid;
    }
    
    /* (non-Javadoc).
     * @see com.sap.sdt.krn.remote.TargetInstanceInfoIF#getHostname()
     */
    public final String getHostname()
    {
        return this.hostname;
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.krn.remote.TargetInstanceInfoIF#getInstanceNumber()
     */
    public final String getInstanceNumber()
    {
        return this.instance;
    }
    
    /* (non-Javadoc).
     * @see com.sap.sdt.krn.remote.TargetInstanceInfoIF#getUserName()
     */
    public String getUserName()
    {
        return this.user;
    }
    
    /* (non-Javadoc).
     * @see com.sap.sdt.krn.remote.TargetInstanceInfoIF#getPassword()
     */
    public String getPassword()
    {
        return this.password;
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.krn.remote.TargetInstanceInfoIF#decrypt(com.sap.sdt.util.security.CrypterIF)
     */
    public TargetInstanceInfoIF decrypt(CrypterIF crypter) throws DecryptException
    {
        // Returns a new object holding the decrypted password. This instance keeps the encrypted
        // value, so it can be decrypted again.
        Password plainPassword = new Password(crypter.decrypt(this.password));
        return new TargetInstanceInfo(this.sid, this.hostname, this.instance, this.user, plainPassword);
    }
    
    /**
     * Retrieves the instance information from the XML element.
     * @param elem The {@link XMLElementIF} to be parsed.
     * @throws DeserializationException If parsing of the data fails.
     */
    protected final void deserialize(XMLElementIF elem) throws DeserializationException
    {
        try
        {
            // Only an element named exactly remote-instance is accepted. Any other name fails with
            // WrongSyntaxException, which is wrapped below.
            if (!"remote-instance".equals(elem.getName()))
                throw new WrongSyntaxException(elem.getName(), "remote-instance");

            // The attribute names must match the XML exactly: systemId, hostname, instance, user
            // and password.
            sid = elem.getAttrString("systemId");
            hostname = elem.getAttrString("hostname");
            instance = elem.getAttrString("instance");
            user = elem.getAttrString("user");
            password = elem.getAttrString("password");
        }
        catch (DiagException e)
        {
            throw new DeserializationException(getClass(), e);
        }
    }
}
