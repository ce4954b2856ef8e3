package com.sap.sdt.util.comp;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionRangeIF;
import com.sap.sdt.util.xml.IllegalTagException;
import com.sap.sdt.util.xml.InvalidTagException;
import com.sap.sdt.util.xml.MissingTagException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLTagException;

import java.util.Iterator;

/**
 * Implements the factory to create PlatformRangeIF instances<br>
 * via the PlatformRange class or by creating from XML document.
 * @see com.sap.sdt.util.comp.PlatformRange
 * @version $Revision: #2 $
 */
public class PlatformRangeFactory implements XMLConstantsIF {

    public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/PlatformRangeFactory.java#2 $";

//////////////////////////////////////////////////////////////////////////////////////////////
// Constructor
private PlatformRangeFactory () {
}

/**
 * Create a PlatformRange based on input values
 * @param osN The operating system name.
 * @param dbN The database name.
 * @return The new PlatformRangeIF instance.
 */
private static PlatformRange getInstance(String osN, String dbN) {
    return new PlatformRange(osN, dbN);
}

/**
 * Create a PlatformRangeIF from an XML element.
 * @return The new PlatformRangeIF instance.
 * @param rootElem The XML element to be converted
 * @throws InvalidTagException
 */
public static com.sap.sdt.util.comp.PlatformRangeIF createFromXml(XMLElementIF rootElem)
                                        throws InvalidTagException {
    XMLElementIF subElem = null;
    PlatformRange pr = null;
    String osName = null;
    String dbName = null;

    // Both the os and db attributes are required. A failure to read either is wrapped, with its
    // cause as a child, into an InvalidTagException for the root element.
    try {
        osName = rootElem.getAttrString("os");
        dbName = rootElem.getAttrString("db");
    } catch(XMLException xmlE) {
        InvalidTagException ex = new InvalidTagException(rootElem);
        ex.addChild(xmlE); 
        throw ex;
    }
    
    // With no child elements, the range is returned holding no pairs.
    pr = getInstance(osName, dbName);
    try {
        for(Iterator it = rootElem.getSubElements(); it.hasNext(); ) {
            
            subElem = (XMLElementIF)it.next();
            // Code 1 is the only accepted child. Any other tag aborts the whole element, so no
            // partially filled range is returned.
            switch(XMLTags.getCode(subElem)) {
             case 1: // VersionPair
                 addPair(subElem, pr);
                 break;
             default:
                 throw new IllegalTagException(subElem, rootElem);
            }
        }
    } catch(XMLTagException xEx) {
        InvalidTagException ex = new InvalidTagException(rootElem);
        ex.addChild(xEx); throw ex;
    }
    
    return pr;
}

/** Helper function to add a version pair to the pair list.
 *  @param rootElem The XMLelement representing the pair.
 *  @param pr The range object to be filled with the two version ranges.
 */
private static void addPair(XMLElementIF rootElem, AbstractPlatformRange pr) throws IllegalTagException, MissingTagException {
    XMLElementIF subElem = null;
    
    VersionRangeIF v1 = null;
    VersionRangeIF v2 = null;
    
    // Checked again here because addPair receives the element directly.
    if (! "VersionPair".equals(rootElem.getName())) {
        throw new IllegalTagException(rootElem.getName());
    }
    
    // Only the first two child elements are read; any further ones are ignored. Fewer than two
    // children, or a null range, raises MissingTagException.
    Iterator it = rootElem.getSubElements();
    if (it.hasNext()) {
          subElem = (XMLElementIF)it.next();
          v1 = VersionFactory.createVersionRange(subElem);
    }
    if (it.hasNext()) {
          subElem = (XMLElementIF)it.next();
          v2 = VersionFactory.createVersionRange(subElem);
    }
    if (v1 == null || v2 == null) {
          throw new MissingTagException("\"Specific\"Range", "VersionPair");
    }
    // Children are passed in document order, so the first child becomes the first range of the
    // pair.
    pr.add(v1, v2);
}

}
