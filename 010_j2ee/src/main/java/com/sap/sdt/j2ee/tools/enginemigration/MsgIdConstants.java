/*
 * Supplies message identifiers to the engine migration classes that implement this package-private
 * interface, such as MigrationListBuilder and MigrationListExtractor, so they can use the
 * constants without qualification when they build exceptions or log entries. Each identifier is
 * the shared prefix plus a three-digit suffix, so M001 is "msg.j2ee.tools.enginemigration.001".
 */
package com.sap.sdt.j2ee.tools.enginemigration;

import com.sap.sdt.util.diag.MsgIdRegistry;

/* Message Constants */
interface MsgIdConstants extends MsgIdRegistry {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MsgIdConstants.java#1 $";
  
  /* List of MsgId substrings for j2ee tools - engine migration */
  static final String J2EETOOLSENGINEMIGRATION = "msg.j2ee.tools.enginemigration.";

  /**
   * M001 to M007 are used in this package for a failed read of the list file, a failed archive
   * extraction and its success log entry, a directory that cannot be created, and failures when
   * deleting, saving and loading the archive map.
   */
  static final String M001 = J2EETOOLSENGINEMIGRATION + "001";
  static final String M002 = J2EETOOLSENGINEMIGRATION + "002";
  static final String M003 = J2EETOOLSENGINEMIGRATION + "003";
  static final String M004 = J2EETOOLSENGINEMIGRATION + "004";
  static final String M005 = J2EETOOLSENGINEMIGRATION + "005";
  static final String M006 = J2EETOOLSENGINEMIGRATION + "006";
  static final String M007 = J2EETOOLSENGINEMIGRATION + "007";
  static final String M008 = J2EETOOLSENGINEMIGRATION + "008";
  static final String M009 = J2EETOOLSENGINEMIGRATION + "009";
  static final String M010 = J2EETOOLSENGINEMIGRATION + "010";
  static final String M011 = J2EETOOLSENGINEMIGRATION + "011";
  static final String M012 = J2EETOOLSENGINEMIGRATION + "012";
  static final String M013 = J2EETOOLSENGINEMIGRATION + "013";
  static final String M014 = J2EETOOLSENGINEMIGRATION + "014";
  static final String M016 = J2EETOOLSENGINEMIGRATION + "016";
  static final String M017 = J2EETOOLSENGINEMIGRATION + "017";
  static final String M018 = J2EETOOLSENGINEMIGRATION + "018";
  static final String M019 = J2EETOOLSENGINEMIGRATION + "019";
  static final String M020 = J2EETOOLSENGINEMIGRATION + "020";
  static final String M021 = J2EETOOLSENGINEMIGRATION + "021";
  static final String M022 = J2EETOOLSENGINEMIGRATION + "022";
  static final String M023 = J2EETOOLSENGINEMIGRATION + "023";
  static final String M024 = J2EETOOLSENGINEMIGRATION + "024";
  /**
   * M025 heads the combined exception thrown by MigrationListExtractor.extractArchives, which adds
   * each failure for a single archive as a child.
   */
  static final String M025 = J2EETOOLSENGINEMIGRATION + "025";
  /**
   * Like the others, these values are compile-time constants and are inlined into the classes that
   * use them, so a change takes effect there only after those classes are recompiled.
   */
  static final String M050 = J2EETOOLSENGINEMIGRATION + "050";
  static final String M051 = J2EETOOLSENGINEMIGRATION + "051";
  static final String M052 = J2EETOOLSENGINEMIGRATION + "052";
  static final String M053 = J2EETOOLSENGINEMIGRATION + "053";
  static final String M054 = J2EETOOLSENGINEMIGRATION + "054";
  static final String M055 = J2EETOOLSENGINEMIGRATION + "055";
  static final String M056 = J2EETOOLSENGINEMIGRATION + "056";
  static final String M057 = J2EETOOLSENGINEMIGRATION + "057";
  static final String M058 = J2EETOOLSENGINEMIGRATION + "058";
  static final String M059 = J2EETOOLSENGINEMIGRATION + "059";
}
