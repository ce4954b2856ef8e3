package com.sap.sdt.updcli.smpinfo;

import java.util.List;

/**
 * Maps original instance IDs to target instance IDs, or throws InstanceMappingException when no
 * mapping exists.
 */
public interface PPMSInstanceMapperIF {
	
	/**
	 * Find an instance mapping and if possible return the 
	 * target instance. If impossible, throw an exception.
	 * 
	 * @param originals the original instance IDs
	 * @return the target instance IDs
	 */
	public List<String> getTargetInstanceIDs(List<String> originals) throws InstanceMappingException;
	
}
