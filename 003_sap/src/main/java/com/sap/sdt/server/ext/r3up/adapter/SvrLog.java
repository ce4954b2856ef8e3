package com.sap.sdt.server.ext.r3up.adapter;

//-------------------------------------------------------------------------
// SvrLog
//
public class SvrLog {

  /**
   * no logging to the engine specific log file
   */
  private static boolean quiet = false;

  /**
   * default prefix for engine specific logging
   */
  private static String prefix = "UaServer> ";

  //-----------------------------------------------------------------------
  // methods

  /**
   * set a new prefix for engine specific logging;
   * a null or empty prefix leaves the current one unchanged
   *
   * @return the current prefix
   */
  public static String setPrefix(String newPrefix) {
    // The prefix is static and shared by every caller, so a change affects all later log calls
    // that do not give their own prefix.
    if ((newPrefix == null) || (newPrefix.length() == 0)) {
      return prefix;
    }
    // The new prefix is used by every later call that does not pass its own prefix.
    prefix = newPrefix;
    return prefix;
  }

  //-----------------------------------------------------------------------

  /**
   * set a new log file
   * 
   * @param fileName the new log file name (may be a path)
   * @return a String with an error message in case the log file could not be 
   *         opened and null on success
   */
  public static String setLogFile(String fileName) {

    String errText = null;

    // The switch is announced on stdout before it happens, so the note is written even if the new
    // file cannot be opened.
    stdout("Switching to log file '" + fileName + "'");

    // EngineLog returns null on success. Any text it returns is the failure reason, and it is
    // passed back unchanged to the caller.
    if ((errText = EngineLog.setLogFile(fileName)) != null) {
      stdout("Cannot open log file '" + fileName + "': " + errText);
    }

    return errText;
  }

  //-----------------------------------------------------------------------

  /**
   * writes the given message to stdout using the current prefix
   * 
   * @param msg the message to print to stdout
   */
  public static void stdout(String msg) {
    // The prefix is read at call time, so a later setPrefix changes the output of the next call.
    EngineLog.stdout(prefix, msg);
  }

  //-----------------------------------------------------------------------

  /**
   * very similar to static void stdout(String msg), but uses the given prefix
   */
  public static void stdout(String stdoutPrefix, String msg) {
    // This prefix is used for this call only, and the stored prefix stays unchanged.
    EngineLog.stdout(stdoutPrefix, msg);
  }

  //-----------------------------------------------------------------------

  /**
   * writes the given message to stderr using the current prefix
   * 
   * @param msg the message to print to stderr
   */
  public static void stderr(String msg) {
    EngineLog.stderr(prefix, msg);
  }

  //-----------------------------------------------------------------------

  /**
   * very similar to static void stderr(String msg), but uses the given prefix
   */
  public static void stderr(String stderrPrefix, String msg) {
    EngineLog.stderr(stderrPrefix, msg);
  }

  //-----------------------------------------------------------------------

  /**
   * writes the given message to the engine log using the current prefix
   * 
   * @param msg the message to log
   */
  public static void out(String msg) {
    // This goes to the engine log, unlike stdout and stderr, which write to the console streams.
    EngineLog.out(prefix, msg);
  }
                                                                   
  //-----------------------------------------------------------------------

  /**
   * very similar to static void out(String msg), but uses the given prefix
   */
  public static void out(String outPrefix, String msg) {
    EngineLog.out(outPrefix, msg);
  }
                                                                   
  //-----------------------------------------------------------------------

  /**
   * writes the given error message to the engine log using the current prefix
   * 
   * @param msg the message to log
   */
  public static void err(String msg) {
    // The error channel of the engine log, with the current shared prefix.
    EngineLog.err(prefix, msg);
  }
                                                                   
  //-----------------------------------------------------------------------

  /**
   * very similar to static void err(String msg), but uses the given prefix
   */
  public static void err(String errPrefix, String msg) {
    EngineLog.err(errPrefix, msg);
  }
                                                                   
}
