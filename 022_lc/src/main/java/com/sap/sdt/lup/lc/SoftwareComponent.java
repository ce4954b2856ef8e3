package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a software component's support packages.
 *
 */
public class SoftwareComponent implements LiveCacheConstantsIF {

    private String name;
    private String version;

    /** Contains list of support packages. */
    private List supportPackages = new ArrayList();


    /**
     * Creates a new instance of a software component.
     *
     * @param elem The element containing the software component information.
     *
     * @throws DeserializationException If parsing the element has failed.
     */
    public SoftwareComponent(XMLElementIF elem) throws DeserializationException {
        deserialize(elem);
    }


    /**
     * Deserializes the contents of a given software component element.
     *
     * @param rootElem The root element.
     *
     * @throws DeserializationException If parsing the given root element fails.
     */
    protected final void deserialize(XMLElementIF rootElem) throws DeserializationException {

        try {

            // The root must be named exactly "software-component", or a WrongSyntaxException is
            // raised and rethrown as DeserializationException.
            if (!"software-component".equals(rootElem.getName())) {
                throw new WrongSyntaxException(rootElem.getName(), "software-component");
            }

            // The parsed element is kept so that serialize returns it as is.
            elem = rootElem;

            Iterator it = rootElem.getSubElements();

            while (it.hasNext()) {

                XMLElementIF subElem = (XMLElementIF)it.next();

                // Unknown sub-elements are ignored. A repeated name or version keeps the last
                // value, while every support-package is appended in document order.
                if ("name".equals(subElem.getName())) {
                    name = subElem.getContent();
                } else if ("version".equals(subElem.getName())) {
                    version = subElem.getContent();
                } else if ("support-package".equals(subElem.getName())) {
                     add(new SupportPackage(subElem));
                }

            }

        } catch (DiagException e) {
            throw new DeserializationException(getClass(), e);
        }

    }


    /**
     * Adds a support package.
     *
     * @param sp The support package to be added.
     */
    protected final void add(SupportPackage sp) {
        supportPackages.add(sp);
    }

    public XMLElementIF serialize() {
        return elem;
    }

    private XMLElementIF elem;

    public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

    public List getSupportPackages() {
        // Returns the internal list itself, so changes by callers affect this component.
        return supportPackages;
    }

    public SupportPackage getFirstSupportPackage() {
        // Throws IndexOutOfBoundsException when the element held no support-package.
        return (SupportPackage)supportPackages.get(0);
    }

}
