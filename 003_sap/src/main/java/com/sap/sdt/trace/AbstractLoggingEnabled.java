/*
 * Keeps one logger reference for subclasses. The constructor sets it, setLogger replaces it, and
 * subclasses read the protected field directly.
 */
package com.sap.sdt.trace;

/**
 * Base for classes that write to a replaceable logger. Subclasses use the
 * protected field log directly.
 */
public abstract class AbstractLoggingEnabled implements LoggingEnabledIF
{

  /**
   * @param log the logger to write to.
   */
  protected AbstractLoggingEnabled(LoggerIF log)
  {
    this.log = log;
  }


  public LoggerIF getLogger()
  {
    return log;
  }


  public void setLogger(LoggerIF newLogger)
  {
    // Subclasses that read log after this call write to the new logger; the previous logger is
    // simply dropped.
    log = newLogger;
  }


  /**
   * The logger all messages of this object go to.
   */
  protected LoggerIF log = null;

} // end public abstract class AbstractLoggingEnabled
