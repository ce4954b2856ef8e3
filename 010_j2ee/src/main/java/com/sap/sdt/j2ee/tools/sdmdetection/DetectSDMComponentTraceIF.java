package com.sap.sdt.j2ee.tools.sdmdetection;

/**
 * Defines the trace IDs and trace text patterns of AS java sdm detection related messages.
 * 
 * @see TracerIF
 * @see CompositeTracerIF
 * @see TracerAdapter
 * 
 */
public interface DetectSDMComponentTraceIF {
	/** Revision Control System Info. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmdetection/DetectSDMComponentTraceIF.java#1 $";

	/** Will extract archive {0} into directory {1} */
	public static final String TRC_DETECT_SDM_COMPONENT_002 = "Will extract archive {0} into directory {1}";
	
	/** Cleaning directory {0} before extraction */
	public static final String TRC_DETECT_SDM_COMPONENT_003 = "Cleaning directory {0} before extraction";
	
	/** Searching for SDM version in file {0}, directory {1} */
	public static final String TRC_DETECT_SDM_COMPONENT_005 = "Searching for SDM version in file {0}, directory {1}";
	
	/** Cleaning directory {0} after extraction */
	public static final String TRC_DETECT_SDM_COMPONENT_006 = "Cleaning directory {0} after extraction";
}
