package com.sap.sdt.lup.request;

import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * Gateway for access to an SDT request list. Request lists are always provided as instances
 * of classes implementing {@link com.sap.sdt.lup.request.SDTRequestListIF}.
 */
public class SDTRequestFactory {

    /**
     * Creates a request list from an XML structure. The factory always returns one and
     * exactly one {@link com.sap.sdt.lup.request.SDTRequestListIF} implementing class
     * instance.
     * @param rootElem The root element of the XML structure.
     * @return A deserialized container for all the data in the XML structure.
     * @throws SDTRequestListException If anything goes wrong during deserialization of the object.
     */
    public static SDTRequestListIF getSDTRequestList(XMLElementIF rootElem)
        throws SDTRequestListException {
        // Each call builds a new list; nothing is cached between calls.
        return new SDTRequestList(rootElem);
    }
    
    /**
     * Creates a request list from a file.  In addition to XML checks, this also checks reading errors.
     * @param fromFile The file from which the requestList is to be read.
     * @return The {@link com.sap.sdt.lup.request.SDTRequestListIF}
     * @throws SDTRequestListLoadException
     */
    public static SDTRequestListIF getSDTRequestList(File fromFile)
        throws SDTRequestListLoadException {
        // Read errors and deserialization errors both come out as SDTRequestListLoadException.
        return new SDTRequestList(fromFile);
    }
}
