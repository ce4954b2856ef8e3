package com.sap.sdt.krn.prop;

/**
 * The interface to kernel manifest properties
 *
 */
public interface KernelManifestConstantsIF extends SapManifestIF {

	/**
	 * 	filename of the manifest file is empty, files with empty name are ignored together with their directories
	 */
	public static final String KERNEL_MANIFEST_FILENAME = "";
	
    /** Operating System */
    public static final String OS = "kernel os";

	/** Database used for this kernel*/
	public static final String DB = "kernel db";
    
    /** SAP kernel release */
    public static final String RELEASE = "kernel release";

    /** SAP kernel patch number*/
    public static final String PATCH_NUMBER = "kernel patch number";

    /** Compilation mode*/
    public static final String COMPILATION_MODE = "compilation mode";

    /** Compiled for architecture*/
    public static final String COMPILED_FOR = "compiled for";

}
