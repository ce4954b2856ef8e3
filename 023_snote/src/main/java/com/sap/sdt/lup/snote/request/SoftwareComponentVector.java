package com.sap.sdt.lup.snote.request;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.lup.snote.util.SnoteConstantsIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * This class represents the component-version requested to be implemented.
 */
public class SoftwareComponentVector implements SnoteConstantsIF {

    /** The component name. */
    private String componentName;

    /** The component release. */
    private String release;

    /** The patch name. */
    private String patchName;

    /**
     * Creates a software component vector object with the content from <code>rootElem</code>.
     * 
     * @param elem The XML software component element.
     * 
     * @throws DeserializationException if the component vector could not be deserialized.
     */
    public SoftwareComponentVector(XMLElementIF elem) throws DeserializationException {
        // Fails with DeserializationException when the root element is not software-component.
        deserialize(elem);
    }

    /**
     * Deserializes a component vector.
     * 
     * @param rootElem The XML representation of a component vector.
     * 
     * @throws DeserializationException if the component vector could not be deserialized.
     */
    protected final void deserialize(XMLElementIF rootElem) throws DeserializationException {
        try {
            if (!"software-component".equals(rootElem.getName())) {
                throw new WrongSyntaxException(rootElem.getName(), "software-component");
            }

            // Unknown elements are ignored. A repeated element keeps the last value. A missing
            // name, version or support-package name leaves that field null, and the null is
            // written as is into the RFC component tables.
            Iterator it = rootElem.getSubElements();
            while (it.hasNext()) {
                XMLElementIF subElem = (XMLElementIF) it.next();

                if ("name".equals(subElem.getName())) {
                    this.componentName = subElem.getContent();
                }
                else if ("version".equals(subElem.getName())) {
                    this.release = subElem.getContent();
                }
                else if ("support-package".equals(subElem.getName())) {
                    // Only the name child of support-package is read. With several support-package
                    // elements or names, the last one wins.
                    Iterator itSub = subElem.getSubElements();
                    while (itSub.hasNext()) {
                        XMLElementIF subsubElem = (XMLElementIF) itSub.next();
                        if ("name".equals(subsubElem.getName())) {
                            this.patchName = subsubElem.getContent();
                        }
                    }
                }
            }
        } catch (DiagException e) {
            throw new DeserializationException(getClass(), e);
        }
    }

    /**
     * Returns the component name.
     * 
     * @return the component name.
     */
    public String getComponentName() {
        return this.componentName;
    }

    /**
     * Returns the component release.
     * 
     * @return the component release.
     */
    public String getRelease() {
        return this.release;
    }

    /**
     * Returns the patch name.
     * 
     * @return the patch name.
     */
    public String getPatchName() {
        return this.patchName;
    }
}
