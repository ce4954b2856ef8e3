/*
 * Fills a catalog's info image on request: the event source is the catalog and the event parameter
 * is the image ID, which is looked up as bytes in the adapter's resource pool.
 */
package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.server.core.controls.SDTCatalog;
import com.sap.sdt.server.core.controls.SDTInternalListener;

public class ImageResolver extends SDTInternalListener {

	private SAPinstAdapter adapter = null;

	ImageResolver(SAPinstAdapter adapter) {

		this.adapter = adapter;

	}

	public void eventPerformed(SDTInternalEvent event) {

		SDTCatalog catalog = (SDTCatalog)event.getSource();
		String id = (String)event.getParameter();

		byte[] imageData = adapter.getResourcePool().resolveImageID(id);

		// A null or empty result leaves the catalog's current image untouched.
		if(imageData != null && imageData.length > 0) {

			catalog.setInfoImage(imageData);

		}

	}

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/sapinst/adapter/ImageResolver.java#1 $";

}
