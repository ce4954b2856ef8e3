/*
 * Defines five named table filters, each a private subclass whose accept tests one property of a
 * TableIF: the upgrade, shadow or new flag, a TO_SHADOW copy action, or a DROP_RENAME switch
 * action. The instances live in public constants and also serve as enumeration elements, so
 * getAll, getElements and getPossibleValues report them in one fixed order. parseTableFilter maps
 * a display name back to its constant and throws NoSuchTableFilterException for any other string.
 * The name given to the private constructor is what toString returns, and it is also the text that
 * parsing matches.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

  public class TableFilter extends AbstractEnumeratedElement
      implements TableFilterIF, TableConstantsIF {
  
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/TableFilter.java#1 $";
  
    private final String enum_name;
    
    private TableFilter (String name) {
      enum_name = name;
    }
  
    /**
     * The base filter rejects every table; each constant's subclass overrides this with its own
     * test.
     */
    public boolean accept(TableIF table) {
      return false;
    }
    
    public String toString() {
      return enum_name;
    }
    
    // implementation of interface EnumerationElementIF
    public EnumerationElementIF[] getElements() {
      // Delegates to getAll, so every call yields a new five-element array.
      return getAll();
    }
    
  
    // implementation of interface EnumerationElementIF
    public EnumerationElementIF parseElement(String s)
        throws NoSuchTableFilterException {
  
      return parseTableFilter(s);
    }
  
    
    /**
     * This order is the order getElements and getPossibleValues report; a new constant needs an
     * entry here and a branch in parseTableFilter.
     */
    public static TableFilterIF [] getAll () {
      TableFilterIF [] filter = new TableFilterIF [5];
      filter[0] = UPGRADE_TABLES;
      filter[1] = SHADOW_TABLES;
      filter[2] = NEW_TABLES;
      filter[3] = COPY_TO_SHADOW;
      filter[4] = SWITCH_DROP_RENAME;
      return filter;
    }
    
    /**
     * Each name is followed by one space, giving "UpgradeTables ShadowTables NewTables
     * CopyToShadow SwitchDropRename " with a trailing blank.
     */
    public static String getPossibleValues () {
      StringBuffer b = new StringBuffer ();
      TableFilterIF [] values = getAll ();
      for (int i = 0; i < values.length; i++) {
        b.append (values[i].toString () + ' ');
      }
      return b.toString ();
    }
    
    /**
     * Matching is exact and case-sensitive against each constant's toString, and s must not be
     * null because equals is called on it; "shadowtables" throws, while "ShadowTables" returns
     * SHADOW_TABLES.
     */
    public static TableFilterIF parseTableFilter(String s) throws NoSuchTableFilterException  {
      if (s.equals (UPGRADE_TABLES.toString ())) {
        return UPGRADE_TABLES;
        
      } else if (s.equals (SHADOW_TABLES.toString ())) {
        return SHADOW_TABLES;
        
      } else if (s.equals (NEW_TABLES.toString ())) {
        return NEW_TABLES;

      } else if (s.equals (COPY_TO_SHADOW.toString ())) {
        return COPY_TO_SHADOW;

      } else if (s.equals (SWITCH_DROP_RENAME.toString ())) {
        return SWITCH_DROP_RENAME;

      } else {
        throw new NoSuchTableFilterException (s);
      }
    }
    
    public final static TableFilterIF UPGRADE_TABLES = new UpgradeTableFilter ();
    public final static TableFilterIF SHADOW_TABLES = new ShadowTableFilter ();
    public final static TableFilterIF NEW_TABLES = new NewTableFilter ();
    public final static TableFilterIF COPY_TO_SHADOW = new CopyToShadowTableFilter ();
    public final static TableFilterIF SWITCH_DROP_RENAME = new SwitchDropRenameTableFilter ();
    
    private static class UpgradeTableFilter extends TableFilter {
      public UpgradeTableFilter () {
        super ("UpgradeTables");
      }
      public boolean accept(TableIF table) {
        return table.isUpgradeTable ();
      }
    }
    private static class ShadowTableFilter extends TableFilter {
      public ShadowTableFilter () {
        super ("ShadowTables");
      }
      public boolean accept(TableIF table) {
        return table.isShadowTable ();
      }
    }
    private static class NewTableFilter extends TableFilter {
      public NewTableFilter () {
        super ("NewTables");
      }
      public boolean accept(TableIF table) {
        return table.isNewTable ();
      }
    }   
    private static class CopyToShadowTableFilter extends TableFilter {
      public CopyToShadowTableFilter () {
        super ("CopyToShadow");
      }
      public boolean accept(TableIF table) {
        // The table's copy action must be non-null, because equals is called on it; the same holds
        // for the switch action below.
        return table.getCopyAction ().equals (CopyAction.TO_SHADOW);
      }
    }
    private static class SwitchDropRenameTableFilter extends TableFilter {
      public SwitchDropRenameTableFilter () {
        super ("SwitchDropRename");
      }
      public boolean accept(TableIF table) {
        return table.getSwitchAction ().equals (SwitchAction.DROP_RENAME);
      }
    }
  }
