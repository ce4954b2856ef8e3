/*
 * Turns a task's XML element into a UTLExtractionReqDesc: each sub-element becomes one UTLArchive
 * whose SDA path and source product come from its "extract" and "applicableSourceProduct"
 * attributes. An XML error while reading them is reported as a syntax error that names both
 * attributes.
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builder
 *  
 *
 */

public class UTLExtractionReqDescBuilder extends AbstractReqDescBuilder {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/UTLExtractionReqDescBuilder.java#1 $";

	public static final String PROP_EXTRACT_ATTRIBUTE = "extract";

	public static final String PROP_APPLICABLE_SRC_PRODUCT = "applicableSourceProduct";

	protected AbstractReqDesc createReqDesc(XMLElementIF xElem, String taskName) throws ReqDescBuilderException {
		try {
			// Every sub-element is read whatever its name, and their order becomes the order of
			// the archive list.
			Iterator elemts = xElem.getSubElements();
			List<UTLArchive> archiveList = new ArrayList<UTLArchive>();
			while (elemts.hasNext()) {
				XMLElementIF elem = (XMLElementIF) elemts.next();
				String sdaPath = elem.getAttrString(PROP_EXTRACT_ATTRIBUTE);
				String applicableProduct = elem.getAttrString(PROP_APPLICABLE_SRC_PRODUCT);
				archiveList.add(new UTLArchive(sdaPath, applicableProduct));
			}
			return new UTLExtractionReqDesc(archiveList);
		} catch (XMLException e) {
			throw new ReqDescBuilderException(taskName, new WrongSyntaxException("", PROP_EXTRACT_ATTRIBUTE + " or " + PROP_APPLICABLE_SRC_PRODUCT));
		}
	}

	public String getServiceName() {
		return "utlextraction";
	}

}
