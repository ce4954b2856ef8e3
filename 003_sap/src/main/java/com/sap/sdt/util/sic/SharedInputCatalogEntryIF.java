/*
 * Read-only view of one catalog property, with its XML forms, encryption flag and setting tool.
 */
package com.sap.sdt.util.sic;

import com.sap.sdt.util.xml.XMLElementIF;

public interface SharedInputCatalogEntryIF
  {
  String getKey();
  int getNumber();
  String getArgument();
  String getValue();
  String getFlags();
  boolean isEncrypted();
  XMLElementIF serialize ();
  XMLElementIF serializeForSend ();
  String getToolName();
  }
