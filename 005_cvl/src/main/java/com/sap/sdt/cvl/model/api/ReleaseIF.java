package com.sap.sdt.cvl.model.api;

/**
 * Interface for a release
 * 
 */
public interface ReleaseIF extends Comparable {
	
	/**
	 * @return the release as String
	 */
	public String getRelease();

}
