package com.sap.sdt.jspm.newsdu;

/**
 * An interface for the tracer for this package.
 *
 */
public interface SDUProviderTracerIF {

    /**
     * Version information (Perforce revision).
     */
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/SDUProviderTracerIF.java#1 $";

    /**
     * Trace message related to the getting of all allowd for
     * deployment packages.
     */
    static final String TRC_SDU_PROVIDER_003 = "Getting all packages allowed for deployment in progress...";

    /**
     * Trace message related to the getting of all allowed for
     * deployment packages.
     */
    static final String TRC_SDU_PROVIDER_004 = "Getting all packages allowed for deployment successfully finished.";

    /**
     * Trace message related to the getting of allowed for
     * deployment specific packages.
     */
    static final String TRC_SDU_PROVIDER_006 = "Getting all allowed for deployment specific package type from the Inbox in progress...";

    /**
     * Trace message related to the getting of allowed for
     * deployment specific packages.
     */
    static final String TRC_SDU_PROVIDER_007 = "Getting all allowed for deployment specific package type from the Inbox successfully finished.";

    /**
     * Trace message related to the getting of allowed
     * for deployment fixes.
     */
    static final String TRC_SDU_PROVIDER_008 = "Getting all fixes allowed for deployment from the Inbox in progress...";

    /**
     * Trace message related to the getting of allowed
     * for deployment fixes.
     */
    static final String TRC_SDU_PROVIDER_009 = "Getting all fixes allowed for deployment from the Inbox successfully finished.";

    /**
     * Trace message related to the exclusion of some
     * component from deploy list because its keys usaged by another component
     * in deploy list and that important.
     */
    static final String TRC_SDU_PROVIDER_015 = "Skipped {0} as {1}/{2} is part of some usage";

 }
