/*
 * Holds one mutable class behind every component interface in the package. The type string given
 * to the constructor decides which is* predicate answers true, and so which fields carry meaning
 * and how serialize and toString render the object. Callers such as ComponentFactory construct it
 * with a type and then fill fields through setters; any field left unset stays null. serialize and
 * toString read the same type checks, so adding a type means updating both.
 */
package com.sap.sdt.updcli.desc;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Standard component implementation.
 * 
 */
class ComponentImpl implements ComponentIF, CoreComponentIF, IgsComponentIF,
		KernelComponentIF, SapJVMComponentIF, PPMSComponentIF,
		PPMSKernelComponentIF, PPMSSapJVMComponentIF, PPMSIgsComponentIF,
		PPMSUninstalledComponentIF, ComponentTypes {

	private String cvnr;

	private String technicalName;

	private String release;

	private String supportPackage;

	private String patchLevel;

	private String vendor;

	private String osType;

	private String dbType;

	private String compilationMode;

	private UpdateStrategy strategy;

	/**
	 * Read only by serialize and toString, and only for the uninstalled type; it starts empty, so
	 * getCharacteristics returns an empty array when nothing was added.
	 */
	private List<ComponentCharacteristic> characteristics = new ArrayList<ComponentCharacteristic>();

	/**
	 * The component type; one of the {@link ComponentTypes} constants.
	 */
	private String type;

	/**
	 * Only the type is fixed here; every other field remains null until its setter runs.
	 */
	ComponentImpl(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public UpdateStrategy getUpdateStrategy() {
		return strategy;
	}

	public String getCVNR() {
		return cvnr;
	}

	public String getTechnicalName() {
		return technicalName;
	}

	public String getRelease() {
		return release;
	}

	public String getSupportPackage() {
		return supportPackage;
	}

	public String getPatchLevel() {
		return patchLevel;
	}

	public void setPatchLevel(String patchLevel) {
		this.patchLevel = patchLevel;
	}

	public String getVendor() {
		return vendor;
	}

	public String getOsType() {
		return osType;
	}

	public String getDbType() {
		return dbType;
	}

	public String getCompilationMode() {
		return compilationMode;
	}

	/**
	 * Any type other than J2EE and UNINSTALLED counts as core, including a null or unknown type
	 * string; for example "KERNEL", "IGS" and "SAPJVM" all give true.
	 */
	public boolean isCoreComponent() {
		if (COMP_J2EE.equals(type) || COMP_UNINSTALLED.equals(type))
			return false;
		else
			return true;
	}

	public boolean isKernelComponent() {
		if (COMP_KERNEL.equals(type)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isSapJVMComponent() {
		if (COMP_SAPJVM.equals(type)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isIgsComponent() {
		if (COMP_IGS.equals(type)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isJ2EEComponent() {
		if (COMP_J2EE.equals(type)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isUnInstalledComponent() {
		if (COMP_UNINSTALLED.equals(type))
			return true;
		else
			return false;
	}

	/**
	 * Depends only on cvnr being non-null, whatever the type, so a J2EE component built without a
	 * cvnr reports false.
	 */
	public boolean hasPPMSNumber() {
		if (cvnr != null)
			return true;
		else
			return false;
	}

	public void setCompilationMode(String compilationMode) {
		this.compilationMode = compilationMode;
	}

	public void setCvnr(String cvnr) {
		this.cvnr = cvnr;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	public void setSupportPackage(String supportPackage) {
		this.supportPackage = supportPackage;
	}

	public void setTechnicalName(String technicalName) {
		this.technicalName = technicalName;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public void addCharacteristic(ComponentCharacteristic characteristic) {
		characteristics.add(characteristic);
	}

	public ComponentCharacteristic[] getCharacteristics() {
		// Copies the list into a new array, so changes to the returned array leave the stored
		// characteristics untouched.
		return characteristics.toArray(new ComponentCharacteristic[] {});
	}

	public void setUpdateStrategy(UpdateStrategy strategy) {
		this.strategy = strategy;
	}

	public XMLElementIF serialize() {
		XMLElementIF compEl = XMLAdmin.createXMLElement();
		// Each type constant is distinct, so at most one naming block below matches; a type
		// outside the five constants gets no name from this method.
		if (isJ2EEComponent())
			compEl.setName("j2eeComponent");

		if (isUnInstalledComponent()) {
			compEl.setName("uninstalledComponent");
			compEl.setAttr("updateStrategy", strategy.toString());
			// One child element per characteristic, in insertion order, each carrying its os and
			// db values.
			for (int i = 0; i < characteristics.size(); i++) {
				XMLElementIF characteristicEl = XMLAdmin.createXMLElement();
				characteristicEl.setName("characteristic");
				characteristicEl.setAttr("os", characteristics.get(i).getOS());
				characteristicEl.setAttr("db", characteristics.get(i).getDB());
				compEl.add(characteristicEl);
			}
		}

		if (isSapJVMComponent()) {
			compEl.setName("sapjvmComponent");
			compEl.setAttr("osType", osType);
			compEl.setAttr("vendor", vendor);
		}

		if (isIgsComponent()) {
			compEl.setName("igsComponent");
			compEl.setAttr("osType", osType);
			compEl.setAttr("vendor", vendor);
		}

		if (isKernelComponent()) {
			compEl.setName("kernelComponent");
			compEl.setAttr("osType", osType);
			compEl.setAttr("dbType", dbType);
			compEl.setAttr("compMode", compilationMode);
			compEl.setAttr("vendor", vendor);
		}

		// These attributes are written for every type after the type-specific ones; patchLevel and
		// cvnr are skipped when null, so a component from createComponent(technicalName, release,
		// supportPackage, patchLevel) has no cvnr attribute.
		compEl.setAttr("technicalName", technicalName);
		compEl.setAttr("release", release);
		compEl.setAttr("supportPackage", supportPackage);
		if (patchLevel != null) {
			compEl.setAttr("patchLevel", patchLevel);
		}

		if (cvnr != null) {
			compEl.setAttr("cvnr", cvnr);
		}

		return compEl;
	}

	@Override
	public String toString() {
		String s = type + "\n" + "-------------------------\n"
				+ "technicalName  : " + technicalName + "\n"
				+ "release        : " + release + "\n"
				+ "supportPackage : " + supportPackage + "\n"
				+ "patchLevel     : " + patchLevel + "\n";

		if (isUnInstalledComponent()) {
			s += "updateStrategy : " + strategy.toString() + "\n";
			s += "characteristics: "
					+ ComponentCharacteristic
							.toString(getCharacteristics()) + "\n";
		}
		// Kernel, IGS and SAPJVM all pass this check, so a kernel component prints vendor and
		// osType here and then dbType and compMode in the next block.
		if (isCoreComponent()) {
			s += "vendor         : " + vendor + "\n" + "osType         : "
					+ osType + "\n";
		}
		if (isKernelComponent()) {
			s += "dbType         : " + dbType + "\n" + "compMode       : "
					+ compilationMode + "\n";
		}
		return s;
	}
}
