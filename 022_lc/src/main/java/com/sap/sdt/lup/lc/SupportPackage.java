package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Represents a support package.
 *
 */
public class SupportPackage implements LiveCacheConstantsIF {

    private String name;
    private String spLevel;
    private String spPatchLevel;
    private Archive archive;

    /**
     * Creates a new instance of a support package.
     *
     * @param elem The element containing the support package information.
     *
     * @throws DeserializationException If parsing the element has failed.
     */
    public SupportPackage(XMLElementIF elem) throws DeserializationException {
        deserialize(elem);
    }


	private boolean hasArchive = false;

	/**
	 * Deserializes the contents of a given support package element.
	 *
	 * @param rootElem The root element.
	 *
	 * @throws DeserializationException If parsing the given root element fails.
	 */
	protected final void deserialize(XMLElementIF rootElem) throws DeserializationException {

	    try {

	        // The root must be named exactly "support-package", or parsing fails with
	        // DeserializationException.
	        if (!"support-package".equals(rootElem.getName())) {
	            throw new WrongSyntaxException(rootElem.getName(), "support-package");
	        }

	        // The parsed element is kept so that serialize returns it as is.
	        elem = rootElem;

	        Iterator it = rootElem.getSubElements();

	        while(it.hasNext()) {

	            XMLElementIF subElem = (XMLElementIF)it.next();

	            if ("name".equals(subElem.getName())) {
	                name = subElem.getContent();
	            } else if ("sp-level".equals(subElem.getName())) {
	                spLevel = subElem.getContent();
	            } else if ("sp-patchlevel".equals(subElem.getName())) {
	                spPatchLevel = subElem.getContent();
	            } else if ("archive-name".equals(subElem.getName())) {
	                archive = new Archive(subElem);
	                hasArchive = true;
	            }

	        }

	    } catch (DiagException e) {
	        throw new DeserializationException(getClass(), e);
	    }

	}


    public XMLElementIF serialize() {
        return elem;
    }

	private XMLElementIF elem;

	public String getName() {
		return name;
	}

	public String getSPLevel() {
		return spLevel;
	}

	public String getSPPatchLevel() {
		return spPatchLevel;
	}

	public Archive getArchive() {
		return archive;
	}

    public boolean hasArchive() {
        return hasArchive;
    }

    public void setArchive(String path) {
        // Without a parsed archive, a new Archive is created and hasArchive stays false, so every
        // call replaces it. A parsed archive only has its path updated.
        if (!hasArchive()) {
            archive = new Archive(path);
        } else {
            getArchive().setPath(path);
        }

    }

}
