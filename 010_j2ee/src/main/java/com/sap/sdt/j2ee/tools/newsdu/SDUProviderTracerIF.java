package com.sap.sdt.j2ee.tools.newsdu;

/**
 * Package-private trace texts for the SDU provider. Placeholders such as {0} and {1} are
 * positional and filled in order when traced.
 */
interface SDUProviderTracerIF {

  /**
   * Field containing the revision Id constant set by the RCS file.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/SDUProviderTracerIF.java#1 $"; //$NON-NLS-1$

  /*
   * ======================================================================= TRACE NUMBERS BEGIN HERE
   * =======================================================================
   */

  /**
   * The SdtTraceId for tracing that an sdu analyzer is about to start analyzing files.
   */
  public static final String TRC_SDU_PROVIDER_002 = "SduAnalyzer is about to start analyzing SDU files in the Inbox."; //$NON-NLS-1$


  /**
   * The SdtTraceId for tracing that a file scan is starting.
   */
  public static final String TRC_SDU_PROVIDER_020 = "Scanning {0} files for deployable J2EE Engine component archives..."; //$NON-NLS-1$

  /**
   * The SdtTraceId for tracing that an SDU has been rejected by a filter.
   */
  public static final String TRC_SDU_PROVIDER_018 = "SDU {0} rejected by filter {1}"; //$NON-NLS-1$

}
