/*
 * Adapts a managed component to the component-element interface so a version factory can read it:
 * vendor, name and type come straight from the component, while location, counter, release,
 * support package, patch level and provider come from its current delivery unit. Those
 * delivery-unit fields are null when there is no current delivery unit and fall back to "0" when
 * the unit lacks the value; the release is also put into dotted form. The remaining attributes are
 * reported as null.
 */
package com.sap.sdt.j710.componentvalidator;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.api.SCVersionIF;

/**
 * Implementation of <code>ComponentElementIF</code>.
 * This class wraps a <code>ManagedComponentIF</code> to get the derived attributes.
 *
 */
public class SourceComponentElement implements ComponentElementIF {

	// Source component version constants.
	public static final String CLEAR_700 = "700";
	/**
	 * Release values accepted by getDotFormattedString, each in plain and dotted form; any other
	 * release is reported as 0.00.
	 */
	public static final String DOT_700 = "7.00";
	
    public static final String CLEAR_640 = "640";
    public static final String DOT_640 = "6.40";

    public static final String CLEAR_645 = "645";
    public static final String DOT_645 = "6.45";
    
	/** RCS ID */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/componentvalidator/SourceComponentElement.java#1 $";

	/** The composed MC of this element */
	private ManagedComponentIF comp;

	/**
	 * Keeps the given component by reference; most getters dereference it, so a null component
	 * makes them throw NullPointerException.
	 */
	public SourceComponentElement(ManagedComponentIF comp) {
		this.comp = comp;
	}

	public String getVendor() {
		return comp.getVendor();
	}

	public String getName() {
		return comp.getName();
	}

	public String getComponentType() {
		return comp.getType();
	}

	public String getSubsystem() {
		return null;
	}

	public String getArchiveType() {
		return null;
	}

	public String getLocation() {
		if (comp.getCurrentDeliveryUnit() != null) 
			return comp.getCurrentDeliveryUnit().getLocation();
		return null;
	}

	public String getCounter() {
		if (comp.getCurrentDeliveryUnit() != null) {
			// the counter is assumed to already have a valid value format.
			return checkValueString(comp.getCurrentDeliveryUnit().getCounter(), "0");
		}
		return null;
	}

	/**
	 * The software component identity is the managed component's own vendor and name, the same
	 * values getVendor and getName return.
	 */
	public String getSCVendor() {
		return comp.getVendor();
	}

	public String getSCName() {
		return comp.getName();
	}

	/**
	 * A missing version becomes "0" first, which is not an accepted release, so it ends up as
	 * 0.00.
	 */
	public String getRelease() {
		if (comp.getCurrentDeliveryUnit() != null) {
			String val = checkValueString(comp.getCurrentDeliveryUnit().getVersion(), "0");
			return getDotFormattedString(val);
		}
		return null;
	}

	private String getDotFormattedString(String version) {
		
		// Example: "700" and "7.00" pass this check, while "710" or "0" return 0.00.
		if (!CLEAR_700.equals(version) && 
			!DOT_700.equals(version) &&
			!CLEAR_640.equals(version) &&
			!DOT_640.equals(version) &&
            !CLEAR_645.equals(version) &&
            !DOT_645.equals(version))
			return "0.00"; //$JL-NLS$
		// Only the dotted constants have a dot at index 1, so they are returned unchanged.
		if (version.indexOf('.') == 1)
			return version;
		else {
			StringBuffer buff = new StringBuffer();
			char[] verArr = version.toCharArray();
			// Inserts a dot before the second character: "645" becomes 6, dot, 4, 5, giving
			// "6.45".
			for (int i = 0; i < verArr.length; i++) {
				if (i == 1) {
					buff.append('.');
					buff.append(verArr[i]);
				} else {
					buff.append(verArr[i]);
				}
			}
			return buff.toString();
		}		
	}

	private String checkValueString(String val, String def) {
		if (val == null)
			return def;
		return val;
	}
	
	public String getServiceLevel() {
		if (comp.getCurrentDeliveryUnit() != null)
			return checkValueString(comp.getCurrentDeliveryUnit().getSpLevel(), "0");
		return null;
	}

	public String getPatchLevel() {
		if (comp.getCurrentDeliveryUnit() != null)
			return checkValueString(comp.getCurrentDeliveryUnit().getPatchLevel(), "0");
		return null;
	}

	/**
	 * Like the other getters that return null, these attributes are not derived from the managed
	 * component.
	 */
	public String getDeltaVersion() {
		return null;
	}

	public String getUpdateVersion() {
		return null;
	}

	public String getApplyTime() {
		return null;
	}

	public String getSCElementTypeID() {
		return null;
	}

	public String getSPElementTypeID() {
		return null;
	}

	public String getSPName() {
		return null;
	}

	public String getSPVersion() {
		return null;
	}

	public String getSourceServer() {
		return null;
	}

	public String getChangeNumber() {
		return null;
	}

	public String getServerType() {
		return null;
	}

	public String getProjectName() {
		return null;
	}

	public String getComponentProvider() {
		if (comp.getCurrentDeliveryUnit() != null)
			return comp.getCurrentDeliveryUnit().getProvider();
		return null;
	}

	public SCVersionIF getComponentVersion() {
		return null;
	}

	public String getChecksumAlgorithmName() {
		return null;
	}

	public String getChecksumValue() {
		return null;
	}

	public String toFormattedString() {
		return null;
	}

}
