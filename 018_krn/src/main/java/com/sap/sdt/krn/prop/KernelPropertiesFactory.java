package com.sap.sdt.krn.prop;

import com.sap.sdt.krn.dir.ExecutableIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * Factory for access to kernel data
 *
 */
public class KernelPropertiesFactory implements KernelPropertiesFactoryIF {

	/**
	 * Factory method to get the kernel properties from a manifest file (path-driven)
	 * @param manifestFile 				The manifest.mf file to the kernel properties from
	 * @return the kernel's properties
	 */	
	public KernelPropertiesIF getKernelProperties(File manifestFile, LoggerIF log) throws KernelManifestException {
		// The manifest is loaded before returning. On failure an exception is thrown and no partly
		// read object escapes.
		KernelManifest kmf = new KernelManifest(manifestFile);
		kmf.load();
		return kmf;
	}

	/**
	 * Factory method to get a kernel property from an executable (name-driven)
	 * @param exe 				The executable to retrieve the properties from
	 * @return the kernel properties
	 */
	public KernelPropertiesIF getKernelProperties(ExecutableIF exe, LoggerIF log) throws ExecutablePropertiesException {
		// This runs the executable's version command and then derives the patch number from its
		// source id.
		return new KernelProperties(getExecutableProperties(exe, log));
	}

	/**
	 * Factory method to get the properties of an executable
	 * @param exe 				The executable to retrieve the properties from
	 * @return the executable's properties
	 */
	public ExecutablePropertiesIF getExecutableProperties(ExecutableIF exe, LoggerIF log) throws ExecutablePropertiesException {
		// A new retriever is created on each call, and each call runs the version command again.
		return new KernelPropertiesRetriever(log).getExecutableProperties(exe);
	}

	
	/**
	 * Factory method to check whether an exchange of a given kernel program 
	 * from one version to another is allowed (allowsExchange)
	 * @param exe		kernel executable
	 * @param target		the target directory to exchange the kernel or the subdirectory to update  
	 * @return true if exchange is allowed
	 * @throws ExecutablePropertiesException if the version information could not be retrieved
	 */
	public boolean allowsExchange(ExecutableIF exe, KernelDirIF target, LoggerIF log) throws ExecutablePropertiesException {
		// The versions are read through the factory manager, so both executables run their version
		// command.
		return new KernelPropertiesRetriever(log).allowsExchange(exe, target);
	}
	
	/**
	 * Factory method to get the sapjvm properties from a manifest file (path-driven)
	 * @param manifestFile 				The manifest.mf file to the kernel properties from
	 * @return the sapjvm properties
	 */	
	public SapjvmPropertiesIF getSapjvmProperties(File manifestFile, LoggerIF log) throws SapjvmManifestException {
		// The manifest is loaded before the object is returned.
		SapjvmManifest mf = new SapjvmManifest(manifestFile);
		mf.load();
		return mf;
	}
	
	/**
	 * Factory method to get the TREX properties from a manifest file (path-driven)
	 * @param manifestFile 				The manifest.mf file to the kernel properties from
	 * @return the TREX properties
	 */	
	public TrexPropertiesIF getTrexProperties(File manifestFile, LoggerIF log) throws TrexManifestException {
		TrexManifest mf = new TrexManifest(manifestFile);
		mf.load();
		return mf;

	}

	/**
	 * Factory method to get the Hostctrl properties from a manifest file (path-driven)
	 * @param manifestFile 				The manifest.mf file to the kernel properties from
	 * @return the Hostctrl properties
	 */	
	public KernelPropertiesIF getHostctrlProperties(File manifestFile, LoggerIF log) throws KernelManifestException {
		// Hostctrl manifests use the kernel manifest parser and its key names.
		return getKernelProperties(manifestFile, log);
	}

	/**
	 * Factory method to get the IGS properties from a manifest file (path-driven)
	 * @param manifestFile 				The manifest.mf file to the kernel properties from
	 * @return the IGS properties
	 */	
	public IgsPropertiesIF getIgsProperties(File manifestFile, LoggerIF log) throws SapManifestException {
		// Failures arrive as the generic SapManifestException, because IgsManifest uses the shared
		// loader.
		IgsManifest mf = new IgsManifest(manifestFile);
		mf.load();
		return mf;

	}

}
