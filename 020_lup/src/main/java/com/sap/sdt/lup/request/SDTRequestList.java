package com.sap.sdt.lup.request;

import com.sap.sdt.lup.handler.PackageVersionValidity;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Standard implementation of the {@link SDTRequestListIF}
 */
public class SDTRequestList implements SDTRequestListIF {

    private XMLElementIF elem;
    private VersionIF xmlVersion;
    private String reqListId;
    
    private List<SDTRequestIF> reqList;

    /* This constructor is package private and is only meant to be used from
     * {@link SDTRequestFactory}.
     */
    SDTRequestList(File fromFile) throws SDTRequestListLoadException {
        try {
            elem = XMLAdmin.createXMLElement(fromFile);
            deserialize(elem);
        } catch (DiagException e) {
            // reqListId is still null if loading failed before the requestListId attribute was
            // read.
            throw new SDTRequestListLoadException(reqListId, fromFile, e);
        }
    }

    /* This constructor is package private and is only meant to be used from
     * {@link SDTRequestFactory}.
     */
    SDTRequestList(XMLElementIF rootElem) throws SDTRequestListException {
        // The element is kept as given, because save() writes this element back out.
        elem = rootElem;
        deserialize(rootElem);
    }

    /**
     * Gets the version of the SDTRequestList.
     */
    final public VersionIF getVersion() {
        return xmlVersion;
    }
    
    /**
     * Converts to an internal representation from an external XML form.
     * @param rootElem The externalized form.
     */
    protected void deserialize(XMLElementIF rootElem) throws SDTRequestListException {
        try {
            String name = rootElem.getName();
            // The root element must be named exactly "SDTRequestList".
            if (! ("SDTRequestList".equals(name))) {
                throw new WrongSyntaxException(name, "SDTRequestList");
            }
            final String version = rootElem.getAttrString("version");
            xmlVersion = VersionFactory.createVersion(version);
            // A list version outside the supported range is rejected; the message shows the range
            // as lowest-highest.
            if (! PackageVersionValidity.THIS.isVersionSupported(xmlVersion)) {
                throw new SDTRequestListException(version,
                    PackageVersionValidity.THIS.getLowest() + "-" +
                        PackageVersionValidity.THIS.getHighest());
            }
            reqListId = rootElem.getAttrString("requestListId");
            reqList = new ArrayList<SDTRequestIF>();
            
            /*
             * First request per combination of system ID, hostname, instance number and type.
             */
            Map<String, SDTRequestIF> keyMap = new TreeMap<String, SDTRequestIF>();
            // Every direct child element is taken as one request.
            for (Iterator it = rootElem.getSubElements(); it.hasNext();) {
                XMLElementIF subElem = (XMLElementIF) it.next();
                /*
                 * Requests are kept unparsed; users of this class will need to analyze
                 * the types and upcast.
                 */
                UnparsedSDTRequestIF req = new UnparsedSDTRequest(subElem);
                final String reqId = req.getId();
                // One repeated request ID fails the whole list.
                if (idMap.containsKey(reqId)) {
                    throw new DuplicateRequestException(reqListId, reqId);
                }
                idMap.put(reqId, req);
                final String reqKey = getRequestKey(req);
                if (!keyMap.containsKey(reqKey)) {
                    keyMap.put(reqKey, req);
                }
                
                // reqList keeps document order, so iterator() returns requests as they appear in
                // the XML.
                reqList.add(req);
            }
        } catch (DiagException e) {
            throw new SDTRequestListException(e);
        }
    }
    
    /**
     * Field initializers run before the constructor body, so this map already exists when the
     * constructors call deserialize.
     */
    private Map<String, SDTRequestIF> idMap = new TreeMap<String, SDTRequestIF>();
    
    /**
     * Builds a key from the system ID, hostname, instance number and type of a request.
     * @param req The request for which to generate a key.
     */
    private String getRequestKey(SDTRequestIF req) {
        // Example: systemId "ABC", hostname "h1", instance "00", type "T" give "ABC_h1_00_T". A
        // null part appears as "null".
        StringBuffer b = new StringBuffer();
        b.append(req.getSystemId() + "_");
        b.append(req.getHostname() + "_");
        b.append(req.getInstanceNumber() + "_");
        b.append(req.getType());
        return b.toString();
    }
    
    /**
     * Returns the request list ID.
     * @return The request list ID.
     */
    public String getRequestListId() {
        return reqListId;
    }

    /**
     * Returns the number of requests.
     * @return The number of requests.
     */
    public int size() {
        // Counts every request, including those that share a system, host, instance and type.
        return reqList.size();
    }

    /**
     * 
     * @return The Iterator
     */
    public Iterator<SDTRequestIF> iterator() {
        // remove() on this iterator changes reqList only, not the ID lookup used by getRequest.
        return reqList.iterator();
    }

    /**
     * Get a request based on the request ID.
     * @param reqId The ID of the request.
     * @return The request.
     */
    public UnparsedSDTRequestIF getRequest(String reqId)
    throws NoSuchRequestException {
        if (idMap.containsKey(reqId)) {
            // The cast holds because every value put into idMap is an UnparsedSDTRequest.
            return (UnparsedSDTRequestIF) idMap.get(reqId);
        } else {
            throw new NoSuchRequestException(getRequestListId(), reqId);
        }
    }
    
    /**
     * Saves the Object into a File provided by the parameter
     * @param toFile The file to which the object should be written
     * @throws SDTRequestListSaveException
     */
    public void save(File toFile) throws SDTRequestListSaveException {
        try {
            // FileWriter writes in the platform default charset.
            Writer writer = new FileWriter(toFile);
            elem.toXML(writer);
            writer.close();
        } catch (DiagException e) {
            throw new SDTRequestListSaveException(reqListId, toFile, e);
        } catch (IOException e) {
            // The IOException is wrapped in a FileIOException that names the target file.
            throw new SDTRequestListSaveException(reqListId, toFile, new FileIOException(e, toFile));
        }
    }
}
