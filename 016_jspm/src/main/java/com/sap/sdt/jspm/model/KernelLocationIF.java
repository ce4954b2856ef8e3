package com.sap.sdt.jspm.model;

import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.util.comp.OSTribe;

/**
 * Contains location of the Kernel. 
 * 
 *
 */
public interface KernelLocationIF extends DataModelElementIF {

	/** RCS Information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/KernelLocationIF.java#1 $";

	/** Configuration string for KernelLocation.directory. */
	public static final String KERNEL_DIRECTORY = "Directory";
	/** Configuration string for KernelLocation.osTribe. */
	public static final String KERNEL_OS = "OS";
	/** Configuration string for KernelLocation.unicode. */
	public static final String KERNEL_UNICODE = "Unicode";

	/**
	 * Returns the directory.
	 * @return the directory.
	 */
	String getDirectory();

	/**
	 * Sets the directory.
	 * @param directory value to set.
	 */
	void setDirectory(String directory);

	/**
	 * Returns the osTribe.
	 * @return the osTribe.
	 */
	OSTribe getOsTribe();

	/**
	 * Sets the osTribe.
	 * @param osTribe value to set.
	 */
	void setOsTribe(OSTribe osTribe);

	/**
	 * Returns the unicode.
	 * @return the unicode.
	 */
	boolean isUnicode();

	/**
	 * Sets the unicode.
	 * @param unicode value to set.
	 */
	void setUnicode(boolean unicode);

}
