package com.sap.sdt.krn.prop;

/**
 * The interface to IGS properties
 *
 */
public interface IgsPropertiesIF extends BasicPropertiesIF {

	/**
	 * Gets the operating system the igs operates on.
	 * @return operating system
	 */
	public String getOS();
	
	/**
	 * Gets a brief description of an igs usable for logging.
	 * @return description as follows: release: patch number: 
	 */
	public String getIgsDescription();

}
