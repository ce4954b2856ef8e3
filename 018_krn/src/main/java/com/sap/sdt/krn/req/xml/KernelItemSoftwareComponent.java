/*
 * Reads a software-component element with a name, an optional version and one support-package, and
 * builds a KernelItemSupportPackage through an overridable factory method. The support package is
 * created only after all children have been scanned, so it receives the component name whatever
 * order name and support-package appear in. A missing name or support-package fails with a
 * DeserializationException.
 */
package com.sap.sdt.krn.req.xml;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

public class KernelItemSoftwareComponent implements ConstantsIF {
    private String name;
    private String version;
    private KernelItemSupportPackage supportPackage;

    public KernelItemSoftwareComponent(XMLElementIF elem) throws DeserializationException {
        deserialize(elem);
    }

    protected final void deserialize(XMLElementIF rootElem) throws DeserializationException {
        try {
            // check root element name
            if (!XML_SOFT_COMP.equals(rootElem.getName())) {
                throw new WrongSyntaxException(rootElem.getName(), XML_SOFT_COMP);
            }

            // Clears name so that the check below sees only a name found in this element.
            name = null;
            XMLElementIF spElem = null;

            Iterator it = rootElem.getSubElements();
            while (it.hasNext()) {
                XMLElementIF subElem = (XMLElementIF)it.next();
                if (XML_NAME.equals(subElem.getName())) {
                    name = subElem.getContent();
                } else if (XML_VERSION.equals(subElem.getName())) {
                    version = subElem.getContent();
                } else if (XML_SUPP_PACK.equals(subElem.getName())) {
                    // If several support-package children appear, only the last one is kept; the
                    // same last-wins rule applies to name and version.
                    spElem = subElem;
                }
            }
            
            // Name and support-package are required, while version may stay null.
            if (name == null) {
                throw new WrongSyntaxException(XML_NAME);
            }
            if (spElem == null) {
                throw new WrongSyntaxException(XML_SUPP_PACK);
            }

            // This step waits until after the loop so that getName() already holds the name the
            // support package needs.
            supportPackage = getSupportPackage(spElem);

        } catch (DiagException e) {
            throw new DeserializationException(getClass(), e);
        }
    }

    /**
     * Subclass hook, overridden by SapcarSoftwareComponent; it passes the component name on as the
     * item name.
     */
    protected KernelItemSupportPackage getSupportPackage(
            XMLElementIF elem) throws DeserializationException {
        return new KernelItemSupportPackage(getName(), elem);
    }

    public final String getName() {
        return name;
    }

    public final String getVersion() {
        return version;
    }

    public final KernelItemSupportPackage getSupportPackage() {
        return supportPackage;
    }
}
