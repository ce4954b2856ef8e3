package com.sap.sdt.server.ext.metadialog;

/**
 * The exception which is thrown, if an invalid tag is found in a meta dialog.
 */
public class InvalidTagException extends MetaDialogException {

  private static final long serialVersionUID = -3054953863916511243L;

  public InvalidTagException(Object obj, String tag, String parentTag) {

    // For tag foo inside input the message reads: tag "<foo>" within tag "<input>" is not conform
    // with the metadialog.dtd
    StringBuilder s = new StringBuilder();
    s.append("tag \"<");
    s.append(tag);
    s.append(">\" within ");
    s.append("tag \"<");
    s.append(parentTag);
    s.append(">\" is not conform with the metadialog.dtd");
    setDiagMessage(s.toString());
  }
}
