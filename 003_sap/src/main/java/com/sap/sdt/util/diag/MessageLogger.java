package com.sap.sdt.util.diag;

import com.sap.sdt.trace.Logger;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.info.IP;
import com.sap.sdt.util.info.InfoProviderIF;

import java.io.File;

/**
 * A message Logger ...
 */
public class MessageLogger extends Logger {

  /** RCS information. */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/MessageLogger.java#2 $";
  // Member variables
  private InfoProviderIF ip;
 
  /**
   * Construct a MessageLogger.
   */
  public MessageLogger(LoggerIF logger) {
    // Uses the global info provider.
    this(logger, IP.getIP());
  }
  /**
   * Construct a MessageLogger.
   */
  public MessageLogger(LoggerIF logger, InfoProviderIF ip) {
    super(logger.getCategory());
    super.setEvalStackTrace(true);
    this.ip = ip;
  }
  /**
   * Construct a MessageLogger that writes the category to its own log file.
   */
  public MessageLogger(String categoryName, InfoProviderIF ip, File logFile) {
    super(categoryName, logFile);
    super.setEvalStackTrace(true);
    this.ip = ip;
  }
  /**
   * Format message:
   *   WHEN <msgid> AND PARAM <info0>,<info1>,... then try to find an appropriate <msgtext> using IP 
   *   and create a formated message (replace {0}, ...)
   * 
   * ELSE (<msgid> unkown) return <msgid> {0} {1} ...
   */
  protected String format(String msg, Object[] args) {
    String text = msg;
    try{
      // Looks the text up with literal placeholders as parameters, e.g. two args give
      // {"{0}","{1}"}, so the short text keeps its slots for later substitution.
      String[] param = new String[args.length];
      for (int i=0;i<args.length;i++)
        param[i] = ("{"+i+"}");
      MessageText messageText = ip.getMessageTextE(msg,param);
      text = messageText.getShort();
    }
    catch (MissingInfoException e){
      // For an unknown msg ID, falls back to the ID followed by one placeholder per argument, e.g.
      // two args give "<msgid> {0} {1}".
      if (args != null && args.length > 0) {
        for (int i=0;i<args.length;i++){
          text += " {"+i+"}";
        }
      }
    }
    return text;
  }
}
