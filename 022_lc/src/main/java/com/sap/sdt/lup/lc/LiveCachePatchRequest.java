/*
 * Deserializes a liveCache patch request from an XML element and serves its data through
 * LiveCachePatchRequestIF. The superclass constructor receives the root element, and
 * deserializeBody makes one pass over its direct sub-elements. That pass records the lc system id
 * and hostname, works out oneDB by comparing that id with the request's own system id, and
 * collects software components and associated instances. The archive list is not stored from the
 * XML. getArchiveList rebuilds it from the support packages of every component, and setArchiveList
 * writes one path back into the first package.
 */
package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.request.AbstractSDTRequest;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.InstanceInfo;
import com.sap.sdt.util.misc.InstanceInfoIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class encapsulates a liveCache patch request
 */
class LiveCachePatchRequest extends AbstractSDTRequest implements LiveCachePatchRequestIF {

    /**
     * Stored upper-cased, so the oneDB comparison does not depend on case.
     */
    private String lcSystemId;

    private String lcHostname;

    /**
     * Remains false when no lc element is present, because lcSystemId is then null and the
     * comparison in deserializeBody never runs.
     */
    private boolean oneDB;

    /**
     * Holds at least one entry once deserialization succeeds, which lets setArchiveList index
     * element 0.
     */
    private SoftwareComponent[] softComps;

    private String softCompName;

    /**
     * Keeps the document order of the associated-instance elements and may be empty.
     */
    private List<InstanceInfoIF> assocInstances;

    /**
     * Holds the most recent list built by getArchiveList or setArchiveList.
     */
    private List archiveList;

    /**
     * Constructor
     */
    LiveCachePatchRequest(XMLElementIF rootElem, LoggerIF log) throws DeserializationException {
        // None of the fields has an initializer, so any value assigned while the superclass
        // constructor runs is still present after it returns.
        super(rootElem);
        if (softCompName == null) {
            // Substitutes an empty string for a missing caption, so getCaption does not return
            // null.
            softCompName = "";
        }

        log.info(getClass(), "msg.lup.lc.L200", "LiveCachePatchRequest created");
    }

    protected void deserializeBody(XMLElementIF rootElem) throws DeserializationException {
        try {
            this.log.info(getClass(), "msg.lup.lc.L200", "  deserializeBody Start");
            // Collected in a list first because the number of components is known only after the
            // loop ends.
            List softCompList = new ArrayList();
            this.assocInstances = new ArrayList<InstanceInfoIF>();
            // parse body elements
            for (Iterator it = rootElem.getSubElements(); it.hasNext();) {
                XMLElementIF subElem = (XMLElementIF)it.next();
                // parse livecache system id
                if (subElem.getName().equals(LiveCacheConstantsIF.XML_LC_DATA)) {
                    // With systemId "c11" this stores "C11". If getSystemId() is "c11" or "C11",
                    // its upper-cased form matches and oneDB becomes true.
                    lcSystemId = subElem.getAttrString("systemId").toUpperCase();
                    lcHostname = subElem.getAttrString("hostname");
                    this.log.info(getClass(), "msg.lup.lc.L014", lcSystemId, lcHostname);
                    if (this.getSystemId().toUpperCase().equals(this.getLcSystemId())) {
                        this.oneDB = true;
                    }
                    else {
                        this.oneDB = false;
                    }
                    this.log.info(getClass(), "msg.lup.lc.L018", this.oneDB);
                }
                //parse softwarecomponents
                if (subElem.getName().equals(LiveCacheConstantsIF.XML_SOFT_COMP)) {
                    // This test is separate from the lc check above, but an element has one name,
                    // so at most one branch handles it.
                    softCompList.add(new SoftwareComponent(subElem));
                }
                
                //parse associated instances
                else if (subElem.getName().equals(LiveCacheConstantsIF.XML_ASSOC_INSTANCE)) {
                    String hostname = subElem.getAttrString(LiveCacheConstantsIF.XML_ATT_HOST);
                    String number = subElem.getAttrString(LiveCacheConstantsIF.XML_ATT_NUMBER);
                    // Hostname and instance number are passed through as strings, exactly as read
                    // from the attributes.
                    this.assocInstances.add(new InstanceInfo(hostname, number));
                }
            }
            // at least one software component is required
            if (softCompList.size() >= 1) {
                softComps = new SoftwareComponent[softCompList.size()];
                softCompList.toArray(softComps);
            }
            else {
                throw new LiveCacheComponentDeserializationException("");
            }

            this.log.info(getClass(), "msg.lup.lc.L100", "  deserializeBody End");

        }
        catch (DiagException ex) {
            // Wraps any DiagException from parsing together with this class.
            throw new DeserializationException(getClass(), ex);
        }
    }

    /**
     * @see com.sap.sdt.lup.request.SDTRequestIF#getType()
     */
    public String getType() {
        return LiveCacheConstantsIF.LC_PATCH_REQUEST_TYPE;
    }

    /**
     * @see com.sap.sdt.lup.lc.LiveCachePatchRequestIF#getSoftwareComponents()
     */
    public SoftwareComponent[] getSoftwareComponents() {
        return softComps;
    }

    /**
     * @see com.sap.sdt.lup.lc.LiveCachePatchRequestIF#getSoftwareComponentsNumber()
     */
    public Integer getSoftwareComponentsNumber() {
        // The int length is autoboxed, so three components give Integer 3.
        return softComps.length;
    }

    /**
     * @see com.sap.sdt.lup.request.SDTRequestIF#getCaption()
     */
    public String getCaption() {
        return softCompName;
    }

    /**
     * @see com.sap.sdt.lup.lc.LiveCachePatchRequestIF#getLcSystemId()
     */
    public String getLcSystemId() {
        return lcSystemId;
    }

    /**
     * @see com.sap.sdt.lup.lc.LiveCachePatchRequestIF#getLcHostname()
     */
    public String getLcHostname() {
        return lcHostname;
    }

    /**
     * @see com.sap.sdt.lup.lc.LiveCachePatchRequestIF#getOneDB()
     */
    public boolean getOneDB() {
        return oneDB;
    }

    /**
     * @see com.sap.sdt.lup.lc.LiveCachePatchRequestIF#getAssociatedInstances()
     */
    public List<InstanceInfoIF> getAssociatedInstances() {
        return assocInstances;
    }

    /**
     * @see com.sap.sdt.lup.lc.LiveCachePatchRequestIF#getArchiveList()
     */
    public List getArchiveList() {
        // Rebuilt from the support packages on every call; setArchiveList writes its path into the
        // first support package, so it is kept. Example: components with 2 and 1 packages give 3
        // paths, ordered by component, then by package.
        List archiveList = new ArrayList();
        for (int i = 0; i < softComps.length; i++) {
            List supportPackages = softComps[i].getSupportPackages();
                
            for (int j = 0; j < supportPackages.size(); j++) {
                SupportPackage supportPackage = (SupportPackage)supportPackages.get(j);
                archiveList.add(supportPackage.getArchive().getPath());
                this.log.info(getClass(), "msg.lup.lc.L200",
                        getType() + ": One archive added from Software Component " + softComps[i].getName()
                        + " (Support Package " + supportPackage.getName() + ") to ArchiveList");
            }
        }
        this.archiveList = archiveList;

        return this.archiveList;
    }

    /**
     * @see com.sap.sdt.lup.lc.LiveCachePatchRequestIF#setArchiveList(java.lang.String)
     */
    public void setArchiveList(String lcArchivePath) {
        // The path is also written into the first support package of the first component, so the
        // next getArchiveList, which rebuilds the list from the packages, still holds it.
        List archiveList = new ArrayList();
        archiveList.add(lcArchivePath);
        this.archiveList = archiveList;
        this.log.info(this.getClass(), "msg.lup.lc.L200",
                this.getType() + ": ArchiveList set to " + this.archiveList.get(0).toString());
        softComps[0].getFirstSupportPackage().setArchive(lcArchivePath);
    }
}
