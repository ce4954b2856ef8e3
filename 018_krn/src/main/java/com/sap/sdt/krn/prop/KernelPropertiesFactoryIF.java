package com.sap.sdt.krn.prop;

import com.sap.sdt.krn.dir.ExecutableIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * Factory for access to kernel data
 *
 */
public interface KernelPropertiesFactoryIF {

	/**
	 * Factory method to get the kernel properties from a manifest file (path-driven)
	 * @param manifestFile 				The manifest.mf file to the kernel properties from
	 * @return the kernel's properties
	 */	
	public KernelPropertiesIF getKernelProperties(File manifestFile, LoggerIF log) throws KernelManifestException;

	/**
	 * Factory method to get a kernel property from an executable (name-driven)
	 * @param exe 				The executable to retrieve the properties from
	 * @return the kernel properties
	 */
	public KernelPropertiesIF getKernelProperties(ExecutableIF exe, LoggerIF log) throws ExecutablePropertiesException;

	/**
	 * Factory method to get the properties of an executable
	 * @param exe 				The executable to retrieve the properties from
	 * @return the executable's properties
	 */
	public ExecutablePropertiesIF getExecutableProperties(ExecutableIF exe, LoggerIF log) throws ExecutablePropertiesException;

	
	/**
	 * Factory method to check whether an exchange of a given kernel program 
	 * from an kernel directory into another is allowed
	 * @param exe		kernel executable
	 * @param target		the target directory to exchange the kernel or the subdirectory to update  
	 * @return true if exchange is allowed
	 * @throws ExecutablePropertiesException if the version information could not be retrieved
	 */
	public boolean allowsExchange(ExecutableIF exe, KernelDirIF target, LoggerIF log) throws ExecutablePropertiesException;
	
	/**
	 * Factory method to get the sapjvm properties from a manifest file (path-driven)
	 * @param manifestFile 				The manifest.mf file to the kernel properties from
	 * @return the sapjvm properties
	 */	
	public SapjvmPropertiesIF getSapjvmProperties(File manifestFile, LoggerIF log) throws SapjvmManifestException;

	/**
	 * Factory method to get the TREX properties from a manifest file (path-driven)
	 * @param manifestFile 				The manifest.mf file to the kernel properties from
	 * @return the TREX properties
	 */	
	public TrexPropertiesIF getTrexProperties(File manifestFile, LoggerIF log) throws TrexManifestException;

	/**
	 * Factory method to get the IGS properties from a manifest file (path-driven)
	 * @param manifestFile 				The manifest.mf file to the kernel properties from
	 * @return the IGS properties
	 */	
	public IgsPropertiesIF getIgsProperties(File manifestFile, LoggerIF log) throws SapManifestException;

	/**
	 * Factory method to get the Hostctrl properties from a manifest file (path-driven)
	 * @param manifestFile 				The manifest.mf file to the kernel properties from
	 * @return the Hostctrl properties
	 */	
	public KernelPropertiesIF getHostctrlProperties(File manifestFile, LoggerIF log) throws KernelManifestException;

}
