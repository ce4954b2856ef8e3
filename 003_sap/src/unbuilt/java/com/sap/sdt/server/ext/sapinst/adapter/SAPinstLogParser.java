package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.server.ext.sapinst.controls.SAPinstLogBrowser;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class provides methods to parse log messages of
 * the Installer and to show them in the log browser.
 */
class SAPinstLogParser implements SAPinstParserIF,SAPinstConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstLogParser.java#2 $";

  /**
   * The adapter must supply the log listener and the dialog, since parse uses both on its first
   * and every later call.
   */
  SAPinstLogParser(SAPinstAdapter adapter) {
    this.adapter = adapter;
  }

  // public methods

  /**
   * Parses XMLElementIF elem for log-messages and inserts every message in
   * LogBrowser.
   * (The element carries the attributes "filename" and optionally "append";
   * every subelement holds one message line.)
   * @param elem log-message to parse.
   */
  public void parse(XMLElementIF elem) {

    // Created lazily on the first parse and linked to the listener only once. The adapter's log
    // listener must be a SAPinstLogListener, or the cast below fails.
    if (logBrowser == null) {
      logBrowser = SAPinstLogBrowser.getInstance();
      logBrowser.setListener(adapter.getLogListener());
      ((SAPinstLogListener)adapter.getLogListener()).setLogBrowser(logBrowser);
    }

    // Runs before the browser is cleared, before isSAPinstLog is queried and before any content is
    // added. A message without a file name is rejected.
    if (!setCurrentFile(elem)) {
      return;
    }

    if (!isAppend(elem)) {
      logBrowser.clear();
    }

    if (logBrowser.isSAPinstLog()) {
      List lines = new ArrayList();
      for (Iterator it = elem.getSubElements(); it.hasNext(); ) {
        XMLElementIF subElem = (XMLElementIF)it.next();
        lines.add(subElem.getContent());
      }
      logBrowser.addLines(lines);
    } else {
      // Contents are joined with no separator, e.g. subelements "ab" and "cd" give "abcd".
      StringBuffer buffer = new StringBuffer();
      for (Iterator it = elem.getSubElements(); it.hasNext(); ) {
        XMLElementIF subElem = (XMLElementIF)it.next();
        buffer.append(subElem.getContent());
      }
      logBrowser.addText(buffer.toString());
    }

    // Shown after every call, even when the element has no subelements.
    adapter.getDialog().showLogBrowser(logBrowser);
  }

  // private methods

  private boolean setCurrentFile(XMLElementIF elem) {

    try {
      logBrowser.setCurrentFile(elem.getAttrString("filename"));
    } catch (XMLException xmlE) {
      xmlE.printStackTrace();
      return false;
    }
    return true;
  }

  private boolean isAppend(XMLElementIF elem) {

    // appending is the default if the attribute is missing
    boolean isAppend = true;
    try {
      isAppend = elem.getAttrBoolean("append");
    } catch (XMLException xmlE) {}

    return isAppend;
  }

  protected SAPinstAdapter adapter = null;
  protected SAPinstLogBrowser logBrowser = null;
}
