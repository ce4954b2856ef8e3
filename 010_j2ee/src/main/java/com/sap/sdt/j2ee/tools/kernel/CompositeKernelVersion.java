package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.util.vers.ComponentVersion;

/**
 * Altough by definition each kernel patch contains only one binary,
 * it is possible that it should be installed for different releases.
 * This class contains a KernelVersion and a ComponentVersion[] with supported release values.
 * 
 */
public class CompositeKernelVersion {
	
	/**
	 * releases compatible with the kernel
	 */
	private ComponentVersion[] compatibleVers = new ComponentVersion[0];
	
	/**
	 * contained kernel version info
	 */
	private KernelVersion kernelVersion;
	
	/** 
	 * Constructor.
	 * the second parameter can be <code>null</code>, meaning that there are no additional
	 * compatible releases.
	 * @param kernelVersion
	 * @param compatibleVers
	 */
	public CompositeKernelVersion(KernelVersion kernelVersion, ComponentVersion[] compatibleVers) {
		// kernelVersion is stored as given, with no null check.
		this.kernelVersion = kernelVersion;
		// A null array is replaced by the empty default, so getCompatibleVersions never returns
		// null.
		if(compatibleVers != null) {
			this.compatibleVers = compatibleVers;
		}
	}
	
	/**
	 * get the releases compatible with the kernel,
	 * @return possibly empty array of release info 
	 */
	public ComponentVersion[] getCompatibleVersions() {
		// Returns the stored array itself, so changes a caller makes to it show up here.
		return compatibleVers;
	}
	
	/**
	 * the contained kernel version info
	 * @return
	 */
	public KernelVersion getKernelVersion() {
		return kernelVersion;
	}
}
