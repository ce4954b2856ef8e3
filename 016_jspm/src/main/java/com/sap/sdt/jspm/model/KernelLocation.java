/*
 * Holds the kernel's directory, OS tribe and unicode flag as a data model element.
 * getPropertyPairs tells the base class which configuration key belongs to which bean property.
 * All three values are plain stored fields with no checks.
 */
package com.sap.sdt.jspm.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.util.comp.OSTribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains location of the Kernel. 
 * 
 *
 */
public class KernelLocation extends AbstractDataModelElement implements KernelLocationIF {
	/** RCS Information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/KernelLocation.java#1 $";

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Map getPropertyPairs() {
		// Keys are the configuration strings "Directory", "OS" and "Unicode"; values are bean
		// property names that match the getter and setter pairs below.
		Map properties = new HashMap();

		properties.put(KERNEL_DIRECTORY, "directory");
		properties.put(KERNEL_OS, "osTribe");
		// "unicode" refers to the isUnicode/setUnicode pair of a boolean property.
		properties.put(KERNEL_UNICODE, "unicode");

		return properties;
	}

	private String directory;
	private OSTribe osTribe;
	/**
	 * Defaults to false until set.
	 */
	private boolean unicode;

	/* (non-Javadoc)
	 * @see com.sap.sdt.jspm.model.KernelLocationIF#getDirectory()
	 */
	public String getDirectory() {
		return this.directory;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jspm.model.KernelLocationIF#setDirectory(java.lang.String)
	 */
	public void setDirectory(String directory) {
		this.directory = directory;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jspm.model.KernelLocationIF#getOsTribe()
	 */
	public OSTribe getOsTribe() {
		return this.osTribe;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jspm.model.KernelLocationIF#setOsTribe(com.sap.sdt.util.comp.OSTribe)
	 */
	public void setOsTribe(OSTribe osTribe) {
		this.osTribe = osTribe;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jspm.model.KernelLocationIF#isUnicode()
	 */
	public boolean isUnicode() {
		return this.unicode;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.jspm.model.KernelLocationIF#setUnicode(boolean)
	 */
	public void setUnicode(boolean unicode) {
		this.unicode = unicode;
	}

}
