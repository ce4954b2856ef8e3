/*
 * Contract for a table filter that is also an enumeration element and accepts or rejects one
 * TableIF.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.util.misc.EnumerationElementIF;

  public interface TableFilterIF extends EnumerationElementIF {
  
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/TableFilterIF.java#1 $";
  
    public boolean accept(TableIF table);
  
  }
