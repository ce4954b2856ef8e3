package com.sap.sdt.krn.prop;

/**
 * The interface to IGS manifest properties
 *
 */
public interface IgsManifestConstantsIF extends KernelManifestConstantsIF {

	/**
	 * 	Name of the manifest file
	 * 
	 */
	public static final String IGS_MANIFEST_FILENAME = "igsmanifest.mf";

    /** Operating System */
    public static final String IGS_OS = "igs os";

    /** IGS release */
    public static final String IGS_RELEASE = "igs release";

    /** IGS patch number*/
    public static final String IGS_PATCH_NUMBER = "igs patch number";

}
