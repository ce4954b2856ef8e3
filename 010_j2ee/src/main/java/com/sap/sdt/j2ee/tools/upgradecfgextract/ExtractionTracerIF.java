/*
 * Trace message templates for the extraction tool, each with numbered placeholders.
 */
package com.sap.sdt.j2ee.tools.upgradecfgextract;

  /**
   * Collects the trace messages for the extraction tool.
   */
  public interface ExtractionTracerIF{
    
    public static final String CURRENT_PROCESSED_SDA = "Currently processing SDA {0}...";
    /**
     * Takes three arguments in order: the SDA, the selection attribute name and its value.
     */
    public static final String KEY_VALUE_SDA_VALUES = "{0} has selection attribute {1} and the value of this attribute is {2}";
    public static final String CURRENT_PROCESSED_SC_DC = "Current DC or SC, which is processed from the managed components list is {0}";
  }
