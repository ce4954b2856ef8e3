package com.sap.sdt.krn.req;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.req.xml.KernelArchiveList;
import com.sap.sdt.krn.req.xml.KernelSoftwareComponent;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.InstanceInfo;
import com.sap.sdt.util.misc.InstanceInfoIF;
import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents request to update the current kernel on the local host.
 *
 */
public class KernelPatchRequest extends InstanceRestartRequest implements KernelPatchRequestIF, KernelRequestConstantsIF, MsgIdConstants
{
    /** XML element containing the information about the new kernel version. */
    protected KernelSoftwareComponent comp;
    /** Instance restart flag. */
    private boolean instanceRestart;
    /** Target kernel directory. */
    private KernelDirIF targetKernelDir;
    /** List of associated instances. */
    private List<InstanceInfoIF> assocInstances;
    
    /** 
     * Creates a new KernelPatchRequest instance from the specified XML element.
     * 
     * @param rootElem XML element having the representation of the request.
     * @throws DeserializationException Thrown if the request deserialization fails.
     */
    public KernelPatchRequest(XMLElementIF rootElem) throws DeserializationException
    {
        super(rootElem);
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.krn.req.InstanceRestartRequest#deserializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    @Override
    protected void deserializeBody(XMLElementIF rootElem) throws DeserializationException
    {
        try
        {
            // comp and targetKernelDir start as null so the checks after the loop can tell that a
            // required element was absent.
            comp = null;
            targetKernelDir = null;
            // A fresh list for each parse. With no associated-instance elements it stays empty,
            // never null.
            assocInstances = new ArrayList<InstanceInfoIF>();
            Iterator it = rootElem.getSubElements();
            while (it.hasNext())
            {
                XMLElementIF subElem = (XMLElementIF)it.next();
                String name = subElem.getName();
                // If an element occurs more than once, the last software-component or
                // kernel-directory wins. Each associated-instance is appended, duplicates
                // included.
                if (XML_SOFT_COMP.equals(name))
                {
                    comp = getKernelSoftwareComponent(subElem);
                }
                else if (XML_KERNEL_DIR.equals(name))
                {
                    String path = subElem.getContent();
                    // A kernel-directory element without content is rejected here, before a File
                    // is built from it.
                    if (path == null)
                    {
                        throw new WrongSyntaxException(XML_KERNEL_DIR);
                    }
                    File dir = new File(path);
                    targetKernelDir = KernelFactoryManager.getKernelDirFactory().getKernelDir(log, dir);
                    
                }
                else if (XML_INSTANCE.equals(name))
                {
                    String s = subElem.getAttrString(XML_ATT_RESTART);
                    // Without an instance element the restart flag keeps its default of false.
                    instanceRestart = SDTBool.getBoolean(s);
                }
                else if (XML_ASSOC_INSTANCE.equals(name))
                {
                    String hostname = subElem.getAttrString(XML_ATT_HOST);
                    String number = subElem.getAttrString(XML_ATT_NUMBER);
                    assocInstances.add(new InstanceInfo(hostname, number));
                }
                else
                {
                    // Unknown elements are logged with message key L006 and skipped, not rejected.
                    log.warning(getClass(), MKRN_L006, name);
                }
            }
            // Both the software component and the kernel directory are mandatory. Either one
            // missing fails the whole request.
            if (comp == null)
            {
                throw new WrongSyntaxException(XML_SOFT_COMP);
            }
            if (targetKernelDir == null)
            {
                throw new WrongSyntaxException(XML_KERNEL_DIR);
            }
        }
        catch (DiagException e)
        {
            // Every diagnostic failure, including the syntax errors above, leaves this method as a
            // DeserializationException.
            throw new DeserializationException(getClass(), e);
        }
    }
    
    /**
     * Returns kernel component item.
     * 
     * @param elem XML element with the component item representation.
     * @return Created component item.
     * @throws DeserializationException Thrown if the deserialization fails.
     */
    protected KernelSoftwareComponent getKernelSoftwareComponent(XMLElementIF elem) throws DeserializationException
    {
        // Hook that lets subclasses supply their own component type for the software-component
        // element.
        return new KernelSoftwareComponent(elem);
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.krn.req.KernelPatchRequestIF#requiresInstanceRestart()
     */
    public boolean requiresInstanceRestart()
    {
        return instanceRestart;
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.krn.req.KernelPatchRequestIF#getTargetKernelDir()
     */
    public KernelDirIF getTargetKernelDir()
    {
        return targetKernelDir;
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.krn.req.KernelPatchRequestIF#getType()
     */
    public String getType()
    {
        return KernelPatchRequestIF.REQUEST_TYPE;
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.krn.req.KernelPatchRequestIF#getRelease()
     */
    public String getRelease()
    {
        // Relies on comp, which a successful parse always sets.
        return comp.getVersion();
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.krn.req.KernelPatchRequestIF#getPatchLevel()
     */
    public String getPatchLevel()
    {
        return comp.getSupportPackage().getPatchLevel();
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.krn.req.KernelPatchRequestIF#getArchiveList()
     */
    public KernelArchiveList getArchiveList()
    {
        return comp.getSupportPackage().getArchiveList();
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.krn.req.KernelPatchRequestIF#getAssociatedInstances()
     */
    public List<InstanceInfoIF> getAssociatedInstances()
    {
        return assocInstances;
    }

}
