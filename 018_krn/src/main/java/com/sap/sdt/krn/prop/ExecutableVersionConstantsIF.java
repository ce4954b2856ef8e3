package com.sap.sdt.krn.prop;

/**
 * The interface to executable version constants
 *
 */
public interface ExecutableVersionConstantsIF {
	
	// **************************************************************************
	// * Constants
	// **************************************************************************

	/** Kernel release */
	public static final String KERNEL_RELEASE = "kernel release";
	
	/** Compilation mode */
	public static final String COMPILATION_MODE = "compilation mode";
	
	/** Compiled for */
	public static final String COMPILED_FOR = "compiled for";

	/** Patch number */
	public static final String PATCH_NUMBER = "patch number";

	/** Source id */
	public static final String SOURCE_ID = "source id";

}
