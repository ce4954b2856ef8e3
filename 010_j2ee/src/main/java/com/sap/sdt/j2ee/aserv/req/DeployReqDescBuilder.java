/*
 * Turns a deploy task's XML into a DeployReqDesc, one DeployableArchive per child element, and can
 * also generate the task XML for a single archive file and slot. Parsing reads each child's text
 * as the archive and takes its slot, pos and ord attributes. It logs every archive and then the
 * final count.
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

public class DeployReqDescBuilder extends AbstractReqDescBuilder {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/DeployReqDescBuilder.java#1 $";

	private static final String ORDER_ATTR = "ord";
	private static final String POSITION_ATTR = "pos";
	private static final String SLOT_ATTR = "slot";

	private String deploySlot;
	private String archiveFileName;

	public DeployReqDescBuilder() {
		this(null);
	}

	public DeployReqDescBuilder(String archiveFileName) {
		// Without a slot, the single-archive form defaults to the online slot.
		this(archiveFileName, "online");
	}

	public DeployReqDescBuilder(String archiveFileName, String deploySlot) {
		this.archiveFileName = archiveFileName;
		this.deploySlot = deploySlot;
	}

	protected AbstractReqDesc createReqDesc(XMLElementIF xElem, String taskName)
			throws ReqDescBuilderException {
		DeployReqDesc desc = new DeployReqDesc();

		Iterator it = xElem.getSubElements();
		int count = 0;
		while (it.hasNext()) {
			// Child element names are not checked; every child becomes an archive.
			XMLElementIF subElem = (XMLElementIF) it.next();

			String archive = subElem.getContent();
			// Optional attributes are read with getAttrStringNull and passed on unchanged.
			String slot = subElem.getAttrStringNull(SLOT_ATTR);
			String position = subElem.getAttrStringNull(POSITION_ATTR);
			String order = subElem.getAttrStringNull(ORDER_ATTR);

			desc.addArchive(new DeployableArchive(archive, null, slot, position,
					order));
			count++;
			this.log.info(getClass(), "msg.j2ee.aserv.req.0001", taskName, archive);
		}

		this.log.info(getClass(), "msg.j2ee.aserv.req.0002", taskName, "" + count);
		return desc;
	}

	public String getServiceName() {
		return "deploy";
	}

	protected XMLElementIF createTaskDetailsXML() {
		XMLElementIF archiveList = XMLAdmin.createXMLElement();
		archiveList.setName("archiveList");
		XMLElementIF archive = XMLAdmin.createXMLElement();
		archive.setName("archive");
		archive.setAttr("slot", this.deploySlot);
		// Generating XML needs a file name, so a builder made with the no-arg constructor throws
		// NullPointerException here. For file a.sca the result is an archiveList holding one
		// archive with slot online and content a.sca.
		if (archiveFileName == null) {
			throw new NullPointerException();
		} else {
			archive.setContent(archiveFileName);
		}
		archiveList.add(archive);
		return archiveList;
	}
}
