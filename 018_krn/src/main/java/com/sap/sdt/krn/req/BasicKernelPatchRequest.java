/*
 * Represents a basic kernel patch request read from XML: each archive-name element becomes a
 * kernel archive, and each kernel-directory element becomes a target kernel directory, kept in
 * document order with duplicates retained. Unknown elements are only logged with a warning. At
 * least one element of each kind is required, and any DiagException raised while reading is
 * rethrown as a DeserializationException.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.lup.request.AbstractSDTRequest;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class BasicKernelPatchRequest extends AbstractSDTRequest implements BasicKernelPatchRequestIF {
    
    /**
     * Both arrays are filled only by deserializeBody and stay null until it has completed.
     */
    private KernelDirIF[] targetKernelDirs;
    private KernelArchiveIF[] archives;


    protected BasicKernelPatchRequest(XMLElementIF rootElem) throws DeserializationException {
        super(rootElem);
    }

    
    public String getType() {
        return "basicKernelPatchRequest";
    }
    
    
    protected final void deserializeBody(XMLElementIF rootElem) throws DeserializationException {
        try {
            List<KernelArchiveIF> archiveList = new ArrayList<KernelArchiveIF>();
            List<KernelDirIF> targetList = new ArrayList<KernelDirIF>();
            
            Iterator it = rootElem.getSubElements();
            while (it.hasNext()) {
                XMLElementIF subElem = (XMLElementIF) it.next();
                String name = subElem.getName();
                
                if ("archive-name".equals(name)) {
                    String path = subElem.getContent();
                    // An archive-name element's content goes to the archive factory without a null
                    // check, unlike kernel-directory below.
                    archiveList.add(KernelFactoryManager.getKernelArchiveFactory().getKernelArchive(path));
                }
                else if ("kernel-directory".equals(name)) {
                    String path = subElem.getContent();
                    // An empty kernel-directory element fails with a syntax error rather than
                    // producing a File for a null path.
                    if (path == null)
                        throw new WrongSyntaxException("kernel-directory");
                    File dir = new File(path);
                    KernelDirIF target = KernelFactoryManager.getKernelDirFactory().getKernelDir(log, dir);
                    targetList.add(target);
                }
                else {
                    // Unknown elements do not make the request fail; they are only logged.
                    log.warning(getClass(), "msg.krn.req.L006", name);
                }
            }
            
            // The checks run after the loop, so a request missing either element type fails as a
            // whole, and the missing archive-name is reported first.
            if (archiveList.isEmpty())
                throw new WrongSyntaxException("archive-name");
            if (targetList.isEmpty())
                throw new WrongSyntaxException("kernel-directory");

            // toArray fills the presized array and returns it, so the field ends up holding an
            // array of exactly the list's size.
            archives = new KernelArchiveIF[archiveList.size()];
            archives = archiveList.toArray(archives);
            
            targetKernelDirs = new KernelDirIF[targetList.size()];
            targetKernelDirs = targetList.toArray(targetKernelDirs);
        }
        catch (DiagException e) {
            throw new DeserializationException(getClass(), e);
        }
    }


    public KernelArchiveIF[] getArchives() {
        return archives;
    }
    
    
    public KernelDirIF[] getTargetKernelDirs() {
        return targetKernelDirs;
    }

}
