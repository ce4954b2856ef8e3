package com.sap.sdt.krn.req;

import com.sap.sdt.krn.req.xml.KernelArchiveList;
import com.sap.sdt.krn.req.xml.SapjvmSoftwareComponent;
import com.sap.sdt.lup.request.AbstractSDTRequest;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.InstanceInfo;
import com.sap.sdt.util.misc.InstanceInfoIF;
import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.xml.XMLElementIF;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents request to patch the SAPJVM of the current kernel on the local host.
 *
 */
public class SapjvmPatchRequest extends AbstractSDTRequest implements SapjvmPatchRequestIF, KernelRequestConstantsIF, MsgIdConstants
{
    /** XML element containing the information about the new SAPJVM version. */
    protected SapjvmSoftwareComponent comp;
    /** Instance restart flag. */
    private boolean instanceRestart;
    /** List of associated instances. */
    private List<InstanceInfoIF> assocInstances;
    
    /**
     * Creates a new SapjvmPatchRequest instance from the specified XML element.
     * 
     * @param rootElem XML element with the representation of the SAPJVM update request.
     * @throws DeserializationException Thrown if the deserialization fails.
     */
    public SapjvmPatchRequest(XMLElementIF rootElem) throws DeserializationException
    {
        super(rootElem);
    }
    
    /** Returns the request type.
     * @return Request type.
     */
    public String getType()
    {
        return "sapjvmPatchRequest";
    }
    
    /** {@inheritDoc}
     * @see com.sap.sdt.lup.request.AbstractSDTRequest#deserializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected void deserializeBody(XMLElementIF rootElem) throws DeserializationException
    {
        try
        {
            // comp starts as null so the check after the loop detects a missing software-component
            // element.
            comp = null;
            assocInstances = new ArrayList<InstanceInfoIF>();
            Iterator it = rootElem.getSubElements();
            while (it.hasNext())
            {
                XMLElementIF subElem = (XMLElementIF)it.next();
                String name = subElem.getName();
                // Unlike the kernel patch request, this request has no kernel-directory element;
                // one would be logged as ignored.
                if (XML_SOFT_COMP.equals(name))
                {
                    comp = new SapjvmSoftwareComponent(subElem);
                }
                else if (XML_INSTANCE.equals(name))
                {
                    String s = subElem.getAttrString(XML_ATT_RESTART);
                    // Without an instance element the restart flag stays false.
                    instanceRestart = SDTBool.getBoolean(s);
                }
                else if (XML_ASSOC_INSTANCE.equals(name))
                {
                    String hostname = subElem.getAttrString(XML_ATT_HOST);
                    String number = subElem.getAttrString(XML_ATT_NUMBER);
                    // Each associated-instance element is appended, duplicates included. With
                    // none, the list stays empty.
                    assocInstances.add(new InstanceInfo(hostname, number));
                }
                else
                {
                    log.warning(getClass(), MKRN_L006, name);
                }
            }
            
            // Only the software component is mandatory here.
            if (comp == null)
            {
                throw new WrongSyntaxException(XML_SOFT_COMP);
            }
        }
        catch (DiagException e)
        {
            throw new DeserializationException(getClass(), e);
        }
    }
    
    /**  {@inheritDoc}
     * @see com.sap.sdt.krn.req.SapjvmPatchRequestIF#requiresInstanceRestart()
     */
    public boolean requiresInstanceRestart()
    {
        return instanceRestart;
    }
    
    /* (non-Javadoc).
     * @see com.sap.sdt.krn.req.SapjvmPatchRequestIF#getArchiveList()
     */
    public KernelArchiveList getArchiveList()
    {
        // Relies on comp, which a successful parse always sets.
        return comp.getSupportPackage().getArchiveList();
    }

    /**
     * Returns the new version of the SAPJVM.
     * 
     * @return New version of the SAPJVM.
     */
    public String getSapjvmVersion()
    {
        // The patch level must be a decimal integer string; anything else throws
        // NumberFormatException.
        int patchLevel = Integer.parseInt(comp.getSupportPackage().getPatchLevel());
        // Pads to at least three digits. Version "7.1" with patch level "5" yields "7.1.005",
        // level "42" yields "7.1.042", and level "1234" yields "7.1.1234".
        DecimalFormat df = new DecimalFormat("000");
        
        return comp.getVersion()+"."+df.format(patchLevel);
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.krn.req.SapjvmPatchRequestIF#getAssociatedInstances()
     */
    public List<InstanceInfoIF> getAssociatedInstances()
    {
        return this.assocInstances;
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.krn.req.SapjvmPatchRequestIF#getSapjvmComponent()
     */
    public SapjvmSoftwareComponent getSapjvmComponent()
    {
        return this.comp;
    }
    
    
        
}
