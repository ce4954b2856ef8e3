/*
 * Deserializes a liveCache upgrade request through the same LiveCachePatchRequestIF contract and
 * the same single pass over the root element's sub-elements as the patch request. It differs in
 * two ways. First, the lc system id is kept as read and compared case-sensitively, so oneDB
 * depends on exact spelling. Second, getArchiveList skips support packages that have no archive
 * and logs them instead. getType returns LC_UPGRADE_REQUEST_TYPE, so handlers can tell the two
 * request kinds apart.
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
 * This class encapsulates a liveCache upgrade request Some methods have the
 * same body of LiveCachePatch because they must implement the
 * LiveCachePatchRequestIF
 */
class LiveCacheUpgradeRequest extends AbstractSDTRequest implements
		LiveCachePatchRequestIF {
	
	/**
	 * Stored exactly as read, with no case conversion.
	 */
	private String lcSystemId;

	private String lcHostname;

	private boolean oneDB;

	/**
	 * Contains at least one component after a successful deserializeBody.
	 */
	private SoftwareComponent[] softComps;

	private String softCompName;

	private List<InstanceInfoIF> assocInstances;

	private List archiveList;

	/**
	 * Constructor
	 */
	LiveCacheUpgradeRequest(XMLElementIF rootElem, LoggerIF log)
			throws DeserializationException {
		// Fields carry no initializers, so values assigned during the superclass constructor are
		// kept.
		super(rootElem);
		if (softCompName == null) {
			// An absent caption becomes an empty string.
			softCompName = "";
		}

		log.info(getClass(), "msg.lup.lc.L200",
				"LiveCacheUpgradeRequest created");
	}

	protected void deserializeBody(XMLElementIF rootElem)
			throws DeserializationException {
		try {
			this.log.info(getClass(), "msg.lup.lc.L200",
					"  deserializeBody Start");
			List softCompList = new ArrayList();
			// Recreated on every call, so a repeated deserialization does not keep instances from
			// an earlier pass.
			this.assocInstances = new ArrayList<InstanceInfoIF>();

			// parse body elements
			for (Iterator it = rootElem.getSubElements(); it.hasNext();) {
				XMLElementIF subElem = (XMLElementIF) it.next();

				// parse livecache system id
				if (subElem.getName().equals(LiveCacheConstantsIF.XML_LC_DATA)) {
					// Not upper-cased. With a system id of "C11" and an lc systemId of "c11", the
					// comparison below fails and oneDB is false.
					lcSystemId = subElem.getAttrString("systemId");
					lcHostname = subElem.getAttrString("hostname");
					this.log.info(getClass(), "msg.lup.lc.L014",
							lcSystemId, lcHostname);
					// If several lc elements appear, the last one determines lcSystemId,
					// lcHostname and oneDB.
					if (this.getSystemId().equals(this.getLcSystemId())) {
						this.oneDB = true;
					} else {
						this.oneDB = false;
					}
					this.log.info(getClass(), "msg.lup.lc.L018",
							this.oneDB);
				}
				// parse softwarecomponents
				if (subElem.getName()
						.equals(LiveCacheConstantsIF.XML_SOFT_COMP)) {
					softCompList.add(new SoftwareComponent(subElem));
				} else if (subElem.getName().equals(
						LiveCacheConstantsIF.XML_ASSOC_INSTANCE)) {
					// parse associated instances

					String hostname = subElem
							.getAttrString(LiveCacheConstantsIF.XML_ATT_HOST);
					String number = subElem
							.getAttrString(LiveCacheConstantsIF.XML_ATT_NUMBER);
					// Instances are appended in document order.
					this.assocInstances.add(new InstanceInfo(hostname, number));
				}
			}
			// at least one software component is required
			if (softCompList.size() >= 1) {
				softComps = new SoftwareComponent[softCompList.size()];
				softCompList.toArray(softComps);
			} else {
				throw new LiveCacheComponentDeserializationException("");
			}

			this.log.info(getClass(), "msg.lup.lc.L100",
					"  deserializeBody End");

		} catch (DiagException ex) {
			// Parsing failures surface as a DeserializationException that carries this class.
			throw new DeserializationException(getClass(), ex);
		}
	}

	/**
	 * @see com.sap.sdt.lup.request.SDTRequestIF#getType()
	 */
	public String getType() {
		return LiveCacheConstantsIF.LC_UPGRADE_REQUEST_TYPE;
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
		// Autoboxed from the array length.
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
		// Rebuilt on every call. For example, with one component that has two packages, one with
		// an archive and one without, the list holds one path and one "No archive available" line
		// is logged.
		List archiveList = new ArrayList();
		for (int i = 0; i < softComps.length; i++) {
			List supportPackages = softComps[i].getSupportPackages();

			for (int j = 0; j < supportPackages.size(); j++) {
				SupportPackage supportPackage = (SupportPackage) supportPackages
						.get(j);
                // Only packages that report an archive contribute a path, so the result can be
                // shorter than the package count, or empty.
                if (supportPackage.hasArchive()) {
                    archiveList.add(supportPackage.getArchive().getPath());
                    this.log.info(getClass(), "msg.lup.lc.L200",
							getType() + ": One archive added from Software Component "
									+ softComps[i].getName() + " (Support Package "
									+ supportPackage.getName() + ") to ArchiveList");
                } else {
                    this.log.info(getClass(), "msg.lup.lc.L200",
                            getType() + ": No archive available");
                }
			}
		}
		// Replaces any list set earlier by setArchiveList.
		this.archiveList = archiveList;
		return this.archiveList;
	}

	/**
	 * @see com.sap.sdt.lup.lc.LiveCachePatchRequestIF#setArchiveList(java.lang.String)
	 */
	public void setArchiveList(String lcArchivePath) {
		// The stored list holds only the given path until the next getArchiveList rebuilds it from
		// the packages.
		List archiveList = new ArrayList();
		archiveList.add(lcArchivePath);
		this.archiveList = archiveList;
		this.log.info(this.getClass(), "msg.lup.lc.L200",
				this.getType() + ": ArchiveList set to " + this.archiveList.get(0).toString());
        // The local array shadows the field but refers to the same components returned by the
        // getter.
        SoftwareComponent[] softComps = getSoftwareComponents();
        // The path is written into the first support package of the first component, which relies
        // on deserialization having produced at least one component.
        softComps[0].getFirstSupportPackage().setArchive(lcArchivePath);
	}
}
