/*
 * Holds the tracer shared by the process package and the format strings for its log messages. The
 * {0}, {1} and {2} markers are numbered positions for the arguments passed with each message.
 * Messages whose text starts with [{0}] take that bracketed value first and their other values
 * after it. The remaining messages take at most one argument, or none at all.
 */
package com.sap.sdt.tools.proc;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Trc message IDs.
 *
 */
public interface ProcTraceIF
{
  /** Common RCS info */
  public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/ProcTraceIF.java#1 $";
  
  /**
   * Fetched once when the interface is initialized; each user gets this same tracer, and
   * OutputRedirector copies it into its own field.
   */
  public static final TracerIF trc = TracerAdmin.getTracer();  // Tracing

  //----- Message Definitions -----
  public static final String  LOG_MSG_I101 = "[{0}] New OS Process, ID = {1}";
  public static final String  LOG_MSG_I102 = "[{0}] Executable is {1}";
  public static final String  LOG_MSG_I103 = "[{0}] Run path is {1}";
  public static final String  LOG_MSG_I104 = "[{0}] Added argument \"{1}\"";
  public static final String  LOG_MSG_I105 = "[{0}] Argument list reset";
  public static final String  LOG_MSG_I106 = "[{0}] Former execution state reset";
  public static final String  LOG_MSG_I107 = "[{0}] Stdout will be written to file {1}";
  /**
   * Takes three arguments, the bracketed value then a variable name and its value, each shown in
   * quotes.
   */
  public static final String  LOG_MSG_I108 = "[{0}] Added environment variable \"{1}\" = \"{2}\"";
  public static final String  LOG_MSG_I109 = "[{0}] Environment variable list reset";
  public static final String  LOG_MSG_I110 = "[{0}] Working directory is {1}";
  public static final String  LOG_MSG_I111 = "[{0}] Stderr will be written to file {1}";
  public static final String  LOG_MSG_I120 = "[{0}] Running \"{1}\" ...";
  public static final String  LOG_MSG_I121 = "[{0}] Process finished with RC={1}";

  /**
   * The I050/I051 texts have no markers, so any argument passed with them does not appear.
   */
  public static final String  LOG_MSG_I050 = "All process information saved.";
  public static final String  LOG_MSG_I051 = "All process information loaded.";
  public static final String  LOG_MSG_I150 = "Saving OS process information (\"{0}\") ...";
  public static final String  LOG_MSG_I151 = "Loading OS process information ...";

  public static final String  LOG_MSG_W101 = "[{0}] ... run path {1} does not (yet) exist";
  public static final String  LOG_MSG_W102 = "[{0}] ... working directory {1} does not (yet) exist";
  public static final String  LOG_MSG_W103 = "Stderr file not set, using default {0}";
  public static final String  LOG_MSG_W104 = "Stdout file not set, using default {0}";

  /**
   * E000 prints its single argument as the entire message text.
   */
  public static final String  LOG_MSG_E000 = "{0}";
  public static final String  LOG_MSG_E001 = "... {0} thrown";
  public static final String  LOG_MSG_E002 = "... {0} caught";
  public static final String  LOG_MSG_E101 = "[{0}] ... {1} thrown";
  public static final String  LOG_MSG_E102 = "[{0}] ... {1} caught";
  public static final String  LOG_MSG_E120 = "[{0}] exec failed ({1})";
  /**
   * The text ends with "{1} was thrown", so {1} is meant to name the exception.
   */
  public static final String  LOG_MSG_E121 = "[{0}] Running redirection threads failed. {1} was thrown";

}  // ProcTraceIF
