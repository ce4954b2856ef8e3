/*
 * Constant strings that tie a report type to its stored file name, the XSL stylesheet that renders
 * it and its storage directory. A type picks its file name by exact match and its stylesheet by
 * leading prefix.
 */
package com.sap.sdt.util.xslt;

public interface XSLTConstants
{
  static final String TYPE_STATISTICS = "statisitcs";
  static final String TYPE_LONGPOST_SPAM = "longpost-spam";
  static final String TYPE_LONGPOST_BATCHJOB = "longpost-batchjob";
  static final String TYPE_LONGPOST_LMAUTO = "longpost-lmautomation";
  static final String TYPE_PROGRESS_SPAM = "progress-spam";
  static final String TYPE_PROGRESS_BATCHJOB = "progress-batchjob";
  static final String TYPE_PROGRESS_LMAUTO = "progress-lmautomation";
  static final String TYPE_LONGPOST_ALL = "longpost-all";
  static final String TYPE_PROGRESS_ALL = "progress-all";

  /**
   * File names have no extension; appending XML_EXTENSION or HTML_EXTENSION turns "progress_spam"
   * into progress_spam.xml and progress_spam.html.
   */
  static final String FILE_NAME_STATISTICS = "statisitcs";
  static final String FILE_NAME_LONGPOST_BATCHJOB = "longpost_batchjob";
  static final String FILE_NAME_LONGPOST_SPAM = "longpost_spam";
  static final String FILE_NAME_LONGPOST_LMAUTO = "longpost_lmautomation";
  static final String FILE_NAME_PROGRESS_BATCHJOB = "progress_batchjob";
  static final String FILE_NAME_PROGRESS_SPAM = "progress_spam";
  static final String FILE_NAME_PROGRESS_LMAUTO = "progress_lmautomation";

  static final String FILE_NAME_LONGPOST_ALL = "longpost";
  static final String FILE_NAME_PROGRESS_ALL = "progress";

  static final String XML_EXTENSION = ".xml";
  static final String HTML_EXTENSION = ".html";

  /**
   * Matched with startsWith against a type, so "longpost-spam" selects the longpost stylesheet.
   */
  static final String PREFIX_STATISTICS = "statisitcs";
  static final String PREFIX_LONGPOST = "longpost";
  static final String PREFIX_PROGRESS = "progress";

  /**
   * Classpath resource paths, read through the class loader rather than from the file system.
   */
  static final String SLC_ANALYSIS_XSL_PATH = "com/sap/sdt/util/xslt/SLCAnalysis.xsl";
  static final String SLC_LONGPOST_XSL_PATH = "com/sap/sdt/util/xslt/SLCLongpost.xsl";
  static final String SLC_PROGRESS_XSL_PATH = "com/sap/sdt/util/xslt/SLCProgress.xsl";

  static final String DIR_NAME_STATISTICS = "statistics";
  static final String DIR_NAME_HTTPLOG = "httplog";

}
