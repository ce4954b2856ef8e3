/*
 * Deserializes a kernel item patch request from XML into arrays of software components and target
 * kernel directories. deserializeBody walks the root's sub-elements in document order. It builds
 * components through the overridable getSoftwareComponent hook and kernel directories through the
 * kernel directory factory. Unknown elements are logged as warnings instead of failing the
 * request. The handler then reads both arrays through the public getters.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.req.xml.KernelItemSoftwareComponent;
import com.sap.sdt.lup.request.AbstractSDTRequest;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class KernelItemPatchRequest extends AbstractSDTRequest implements KernelItemPatchRequestIF
{
    /**
     * Target directories in the order their kernel-directory elements appear; the array is empty
     * when there are none.
     */
    private KernelDirIF[] targetKernelDirs;

    boolean restartInstance;
    /**
     * Components in document order; after a successful deserializeBody this is an empty array
     * rather than null when no component element exists.
     */
    private KernelItemSoftwareComponent[] comps;

    protected KernelItemPatchRequest(final XMLElementIF rootElem)
        throws DeserializationException
    {
        super(rootElem);
    }

    public String getType()
    {
        return REQUEST_TYPE;
    }

    protected final void deserializeBody(final XMLElementIF rootElem)
        throws DeserializationException
    {
        try
        {
            final List/*<KernelItemSoftwareComponent>*/ compList = new ArrayList();
            final List/*<KernelDirIF>*/ targetList = new ArrayList();
            XMLElementIF subElem = null;
            for (final Iterator i=rootElem.getSubElements(); i.hasNext(); )
            {
                subElem = (XMLElementIF)i.next();
                String name = subElem.getName();

                if ("software-component".equals(name))
                {
                    compList.add(getSoftwareComponent(subElem));
                }
                else if ("kernel-directory".equals(name))
                {
                    final String path = subElem.getContent();
                    // Missing content is a syntax error that names the element; any other text is
                    // used as a file path unchanged.
                    if (path == null)
                    {
                        throw new WrongSyntaxException("kernel-directory");
                    }
                    final File dir = new File(path);
                    final KernelDirIF target =
                        KernelFactoryManager.getKernelDirFactory().getKernelDir(log, dir);
                    targetList.add(target);
                }
                else
                {
                    // An unknown element is logged with message L006 and its name, and parsing
                    // goes on with the next element.
                    log.warning(getClass(), "msg.krn.req.L006", name);
                }
            }
            // The first array only sizes the call below; because its size is exact, toArray fills
            // that array and returns it.
            this.comps =
                new KernelItemSoftwareComponent[compList.size()];
            this.comps =
                (KernelItemSoftwareComponent[])compList.toArray(this.comps);
            this.targetKernelDirs =
                new KernelDirIF[targetList.size()];
            this.targetKernelDirs =
                (KernelDirIF[])targetList.toArray(this.targetKernelDirs);
        }
        catch (final DiagException ex)
        {
            // A DiagException raised in the loop is rethrown as a DeserializationException tagged
            // with this class.
            throw new DeserializationException(getClass(), ex);
        }
    }

    protected KernelItemSoftwareComponent getSoftwareComponent(final XMLElementIF elem)
        throws DeserializationException
    {
        // Overridable hook, called once for each software-component element in document order.
        return new KernelItemSoftwareComponent(elem);
    }

    public final KernelItemSoftwareComponent[] getSoftwareComponents()
    {
        // Returns the internal array, not a copy.
        return this.comps;
    }

    public final KernelDirIF[] getTargetKernelDirs()
    {
        return this.targetKernelDirs;
    }
}
