/*
 * Holds a TREX patch request read from XML: a required software component, an optional restart
 * flag, any number of associated instances, an optional remote target and an optional profile
 * directory. The archive list comes from the component's support package until setArchiveList
 * replaces it with a single archive at a given path.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.remote.TargetInstanceInfoIF;
import com.sap.sdt.krn.req.xml.KernelArchiveList;
import com.sap.sdt.krn.req.xml.TrexSoftwareComponent;
import com.sap.sdt.lup.request.AbstractSDTRequest;
import com.sap.sdt.lup.request.DeserializationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.InstanceInfo;
import com.sap.sdt.util.misc.InstanceInfoIF;
import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Concrete implementation of a TREX patch request.
 */
public class TrexPatchRequest extends AbstractSDTRequest implements TrexPatchRequestIF {
	protected TrexSoftwareComponent comp;
	private boolean instanceRestart;
	/**
	 * Collects every associated-instance element in document order; it is not null after
	 * deserializeBody.
	 */
	private List<InstanceInfoIF> assocInstances;
	private TargetInstanceInfoIF remoteInstance;
	private File profileDir;
	/**
	 * Override archive list; null means getArchiveList falls back to the component's support
	 * package.
	 */
	private KernelArchiveList kal;
	/**
	 * @param rootElem XML representation of data and request content of the request as an XML element.
	 * @throws DeserializationException
	 */
	public TrexPatchRequest(XMLElementIF rootElem) throws DeserializationException {
		super(rootElem);
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.lup.request.SDTRequestIF#getType()
	 */
	public String getType() {
		return TrexPatchRequestIF.REQUEST_TYPE;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.lup.request.AbstractSDTRequest#deserializeBody(com.sap.sdt.util.xml.XMLElementIF)
	 */
	protected void deserializeBody(XMLElementIF rootElem) throws DeserializationException {
		try {
			// Fields are cleared first so that a repeated deserialization keeps no earlier values;
			// instanceRestart is not cleared and keeps its previous value when no instance element
			// appears.
			comp = null;
			assocInstances = new ArrayList<InstanceInfoIF>();
			remoteInstance = null;
			profileDir = null;
			kal = null;
			// A later software-component, instance, remote-instance or profile-directory element
			// overwrites an earlier one, while associated-instance elements accumulate; unknown
			// element names only log warning L006.
			for(Iterator it = rootElem.getSubElements(); it.hasNext();) {
				XMLElementIF subElem = (XMLElementIF) it.next();
				String name = subElem.getName();
				if("software-component".equals(name)) {
					comp = new TrexSoftwareComponent(subElem);					
				} else if("instance".equals(name)) {
					String s = subElem.getAttrString("restart");
					this.instanceRestart = SDTBool.getBoolean(s);
                } else if("associated-instance".equals(name)) {
                    String hostname = subElem.getAttrString("hostname");
                    String number = subElem.getAttrString("number");
                    assocInstances.add(new InstanceInfo(hostname, number));
				} else if("remote-instance".equals(name)) {
					remoteInstance = new RemoteInstanceInfo(subElem);
				} else if("profile-directory".equals(name)) {
					profileDir = new File(subElem.getContent());
				} else {
					log.warning(this.getClass(), "msg.krn.req.L006", name);
				}
			}
			// The software component is the only mandatory element; without it,
			// WrongSyntaxException is thrown and wrapped as DeserializationException.
			if(comp == null) {
				throw new WrongSyntaxException("software-component");
			}
		} catch (DiagException de) {
			throw new DeserializationException(this.getClass(), de);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.TrexPatchRequestIF#requiresInstanceRestart()
	 */
	public boolean requiresInstanceRestart() {
		return instanceRestart;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.TrexPatchRequestIF#getArchiveList()
	 */
	public KernelArchiveList getArchiveList() {
		// For example, after setArchiveList with one path, this returns that single archive even
		// if the component's support package lists several.
		return kal == null ? comp.getSupportPackage().getArchiveList() : kal;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.TrexPatchRequestIF#getTrexVersion()
	 */
	public String getTrexVersion() {
		return comp.getVersion();
	}
	
	/**
	 * Returns the field itself, not a copy, so callers that change the list change the request.
	 */
	public List<InstanceInfoIF> getAssociatedInstances() {
		return assocInstances;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.TrexPatchRequestIF#hasRemoteInstanceInfo()
	 */
	public boolean hasRemoteInstanceInfo() {
		return remoteInstance != null;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.TrexPatchRequestIF#getRemoteInstanceInfo()
	 */
	public TargetInstanceInfoIF getRemoteInstanceInfo() {
		return remoteInstance;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.TrexPatchRequestIF#getProfileDir()
	 */
	public File getProfileDir() {
		return profileDir;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.TrexPatchRequestIF#hasProfileDir()
	 */
	public boolean hasProfileDir() {
		return profileDir != null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.TrexPatchRequestIF#setArchiveList(java.lang.String)
	 */
	public void setArchiveList(String trexArchivePath) {
		// Replaces any earlier override; the component's own archive list stays untouched and is
		// used again only after deserializeBody clears kal.
		this.kal = new KernelArchiveList(KernelFactoryManager.getKernelArchiveFactory().getKernelArchive(trexArchivePath));
	}
}
