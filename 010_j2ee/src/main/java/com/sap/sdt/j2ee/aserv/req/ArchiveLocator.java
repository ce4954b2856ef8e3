/*
 * Finds a managed component by exact name and vendor. The components come either from an array
 * passed in or from the shadow system of a phase context's data model. getArchive turns that
 * component's current delivery unit archive location into an absolute file path. It delegates the
 * lookup to getComponent, then walks from component to delivery unit to location, and returns null
 * whenever any link is absent.
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.j2ee.J2eePhaseContextIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.SDT;

import java.io.File;

public class ArchiveLocator implements MsgIdConstants {
	protected TracerIF trc = TracerAdmin.getTracer();

	/**
	 * Components searched by getComponent; when null, both lookups return null without scanning.
	 */
	private ManagedComponentIF[] comps = null;

	public ArchiveLocator(ManagedComponentIF[] comps) {
		this.comps = comps;
	}

	/**
	 * The context must be a J2eePhaseContextIF; the cast fails otherwise.
	 */
	public ArchiveLocator(PhaseContextIF phaseContext) {
		this.comps = ((J2eePhaseContextIF) phaseContext)
				.getJ2EEDataModel().getRootJ2EEElement().getShadowSystem()
				.getManagedComponents();
	}

	public String getArchive(AbstractReqDesc requestDescription)
			throws DataModelException {
		return getArchive(requestDescription.getApplName(), requestDescription
				.getApplVendor());
	}

	public String getArchive(String applName, String applVendor)
			throws DataModelException {
		this.trc.debug(getClass(), "Searching archive for application "
				+ applName + " from vendor " + applVendor);
		if (this.comps == null) {

			return null;
		}
		ManagedComponentIF component = getComponent(applName, applVendor);
		if (component != null) {
			SDTDeliveryUnitIF deliveryUnit = component.getCurrentDeliveryUnit();
			if (deliveryUnit != null) {
				// Only a delivery unit with no location logs a warning; a missing component or
				// delivery unit returns null silently.
				if (deliveryUnit.getArchiveLocation() != null) {
					this.trc.debug(getClass(), "Found archive: "
							+ deliveryUnit.getArchiveLocation());
					// A relative location such as deploy/app.sca is resolved against the working
					// directory.
					return new File(deliveryUnit.getArchiveLocation())
							.getAbsolutePath();
				} else {
					this.trc
							.warning(
									getClass(),
									"Archive not found for application "
											+ applName + " from vendor "
											+ applVendor);
				}
			}
		}

		return null;
	}

	public ManagedComponentIF getComponent(String applName, String applVendor)
			throws DataModelException {
		this.trc.debug(getClass(), "Searching archive for application "
				+ applName + " from vendor " + applVendor);
		if (this.comps == null) {

			return null;
		}

		ManagedComponentIF foundComponent = null;
		for (int i = 0; i < this.comps.length; i++) {
			ManagedComponentIF comp = this.comps[i];
			String compName = comp.getName();
			String compVendor = comp.getVendor();
			SDT.check((compName != null) && (compVendor != null),
					"compName != null && compVendor != null");
			// Matching is case-sensitive on both fields and the first match wins, so later
			// duplicates in the array are never returned; a null applName or applVendor matches
			// nothing.
			if ((compName.equals(applName)) && (compVendor.equals(applVendor))) {
				foundComponent = comp;
				break;
			}
		}
		return foundComponent;
	}
}
