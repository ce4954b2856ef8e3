/*
 * Accepts only items with no old unit whose new unit is a support package whose software component
 * reports isFunctionalModel. Each accepted item is logged at info level with the new unit's name
 * and vendor, and every other item is rejected without a log message.
 */
package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

public class FunctionalModelComponentFilter implements DeployableItemFilterIF, MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/FunctionalModelComponentFilter.java#1 $";

	private LoggerIF logger;

	private static final TracerIF trc = TracerAdmin.getTracer();

	public FunctionalModelComponentFilter(LoggerIF logger) {
		this.logger = logger;
	}

	public void setLogger(LoggerIF logger) {
		SDT.check(logger != null, "logger!= null");
		this.logger = logger;
	}

	public LoggerIF getLogger() {
		return logger;
	}

	public boolean accept(DeployableItemIF item) {
		trc.debug(this.getClass(), "Entering accept({0})", item);
		boolean accepted = false;
		// An item that already has an old unit is rejected here even when its component is a
		// functional model.
		if (item.getOldUnit() == null) {
			SDTDeliveryUnitIF newItem = item.getNewUnit();
			// New units that are not support packages, or whose software component is null, stay
			// rejected.
			if (newItem instanceof SupportPackageIF) {
				SoftwareComponentIF sc = ((SupportPackageIF) newItem)
						.getSoftwareComponent();
				if (sc != null && sc.isFunctionalModel()) {
					logger.info(this.getClass(), "msg.j2ee.tools.newsdu.filter.022",
							new String[] { item.getNewUnit().getName(),
									item.getNewUnit().getVendor() });
					accepted = true;
				}
			}
		}

		return accepted;
	}

}
