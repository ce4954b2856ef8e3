/*
 * Reports a status, an optional description, a mount point and a list of paths inside one
 * path-info child of the message root. On output, status becomes an attribute and the description
 * becomes text content. The mountPoint element is always written, and each path becomes its own
 * path element. Parsing requires every root child to be path-info and reads the status and text
 * from it. deserializePaths then collects the path and mountPoint children. For example, a
 * path-info element containing mountPoint m and paths a and b yields paths [a, b] and mountPoint
 * m.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Message, which reports a list of paths and a mount point together with a status.
 * 
 */

public class MIDPathInfo extends AbstractXmlMessage {

	/**
	 * Set to OK by the constructor. Serializing calls status.toString(), so setStatus(null) would
	 * make serializeBody fail.
	 */
	private StatusValue status = null;
	private String description = null;
	/**
	 * Created empty in the constructor and never replaced. getPaths returns this same list, which
	 * callers can change.
	 */
	private List<String> paths = null;
	private String mountPoint = null;

	public MIDPathInfo() {
		paths = new ArrayList<String>();
		status = StatusValue.OK;
	}

	public MIDPathInfo(XMLElementIF element) throws XmlDeserializeException {
		this();
		deserialize(element);
	}

	@Override
	protected void serializeBody(XMLElementIF rootElem) throws XmlSerializeException {
		XMLElementIF midPathInfoElem = XMLAdmin.createXMLElement();
		midPathInfoElem.setName("path-info");
		midPathInfoElem.setAttr("status", status.toString());
		if (description != null) {
			midPathInfoElem.addContent(description);
		}
		serializePaths(midPathInfoElem);
		rootElem.add(midPathInfoElem);
	}

	private void serializePaths(XMLElementIF midPathInfoElem) {
		XMLElementIF parentPathElem = XMLAdmin.createXMLElement();
		parentPathElem.setName("mountPoint");
		// Written even when mountPoint is null. The content then depends on how XMLElementIF
		// handles null.
		parentPathElem.setContent(mountPoint);
		midPathInfoElem.add(parentPathElem);
		for (String path : paths) {
			XMLElementIF pathElem = XMLAdmin.createXMLElement();
			pathElem.setName("path");
			pathElem.setContent(path);
			midPathInfoElem.add(pathElem);
		}
	}

	private void deserializePaths(XMLElementIF midPathInfoElem) throws XmlDeserializeException {
		Iterator it = midPathInfoElem.getSubElements();

		while (it.hasNext()) {
			XMLElementIF currentElem = (XMLElementIF) it.next();
			// Any other child names are ignored. Paths are appended in document order, and if
			// mountPoint appears more than once the last one wins.
			if (currentElem.getName().equals("path")) {
				String path = currentElem.getContent();
				addPath(path);
			}
			if (currentElem.getName().equals("mountPoint")) {
				mountPoint = currentElem.getContent();
			}
		}
	}

	@Override
	protected void deserializeBody(XMLElementIF requestElement) throws XmlDeserializeException {
		Iterator it = requestElement.getSubElements();
		while (it.hasNext()) {
			XMLElementIF currentElem = (XMLElementIF) it.next();
			// Every root child must be path-info. Several of them add their paths to one shared
			// list and overwrite the status, description and mount point.
			if (!currentElem.getName().equals("path-info")) {
				throw new XmlDeserializeException("msg.xmlmsg.0003", new String[] { "path-info" });
			}
			try {
				// A status name that StatusValue lacks throws IllegalArgumentException from
				// Enum.valueOf, which this catch does not handle. Only XMLException, for example
				// from a missing attribute, is turned into error 0007.
				status = StatusValue.valueOf(currentElem.getAttrString("status"));
				description = currentElem.getContent();
			} catch (XMLException e) {
				throw new XmlDeserializeException("msg.xmlmsg.0007", new String[] { "status", "path-info" });
			}
			deserializePaths(currentElem);
		}
	}

	public void addPath(String path) {
		this.paths.add(path);
	}

	public StatusValue getStatus() {
		return status;
	}

	public void setStatus(StatusValue st) {
		this.status = st;
	}

	public List<String> getPaths() {
		return paths;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public XmlMessageType getType() {
		return XmlMessageType.MID_INFO;
	}

	/**
	 * True when no paths were added or parsed. The mount point and the status are not considered.
	 */
	public boolean isEmpty() {
		return paths.isEmpty();
	}

	public String getMountPoint() {
		return mountPoint;
	}

	public void setMountPoint(String mountPoint) {
		this.mountPoint = mountPoint;
	}

}
