package com.sap.sdt.j2ee.tools.sduselection.uihelper;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.sduselection.DeployableItemWrapper;
import com.sap.sdt.j2ee.tools.sduselection.MsgIdConstants;
import com.sap.sdt.tools.var.VarException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.EnumerationValue;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableRowIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Provides default implementation for manipulation of the tabular data used
 * for the SDU selection.
 */
public class SDUSelectionUIHelper implements SDUSelectionUIHelperIF, MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/uihelper/SDUSelectionUIHelper.java#1 $";

  /**
   * Marks a row with no deployed unit. getNotBindedMandatorySDUs compares the OLD_VERSION cell
   * with this text to find SDUs that have no current version.
   */
  private static final String NO_CURRENT_VERSION = "-";

  /**
   * Shown as the only choice for SDUs without a new unit. processInput2 and
   * getNotBindedMandatorySDUs compare cell values with this text, so every method must use the
   * same constant.
   */
  public static final String NOT_FOUND = MessageProvider.getMessage("msg.j2ee.tools.sduselection.006");

  /**
   * Always the first choice in every version drop-down. Cell values are compared with this text to
   * detect a skipped SDU.
   */
  public static final String SKIP = MessageProvider.getMessage("msg.j2ee.tools.sduselection.007");

  /** Name of the columns in the table. */
  public static final String[] COLUMN_NAMES =
                                              { "ID", // track the row
      "NAME", // name of the SDU
      "OLD_VERSION", // current version of the SDU as simple string
      "NEW_VERSION", // the list of available versions to select
                     };

  /** Column types in the same order as the names. */
  public static final Class[]  COLUMN_TYPES = { Long.class, String.class, String.class, EnumerationValue.class };

  /** Index of the column with the row identificator. */
  static final int COL_ROW_ID = 0;

  /** Index of the column with the SDU name. */
  static final int COL_NAME = 1;

  /** Index of the column with currently deployed version. */
  static final int COL_OLD_VERSION = 2;

  /** Column containing the list of possible values for new version. */
  static final int COL_NEW_VERSION = 3;

  /**
   * Separates the version from the archive file in a display string. DisplayVersionComparator
   * splits at the first occurrence, so the version part must not contain it.
   */
  private static final String          VERSION_FILE_SEPARATOR   = " ";

  private static TracerIF trc = TracerAdmin.getTracer();

  /**
   * One static instance shared by all helpers. Neither this comparator nor the version comparator
   * keeps state between calls.
   */
  private static final DisplayVersionComparator versionComparator = new DisplayVersionComparator(VersionHelper.createVersionsComparator());

  /**
   * When null, duplicate versions show the full archive path. Otherwise a path under this
   * directory is shown relative to it.
   */
  private File inboxDirectory = null;

  /**
   * Constructor.
   */
  SDUSelectionUIHelper() {
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.sdt.j2ee.tools.sduselection.uihelper.SDUSelectionUIHelperIF#prepareTable(com.sap.sdt.j2ee.model.DeployableItemIF[],
   *      com.sap.sdt.j2ee.model.DeployableItemIF[], java.util.Map, java.util.Map)
   */
  public ObjectTable prepareTable(DeployableItemIF[] items, DeployableItemIF[] selection, Map<String, SDTDeliveryUnitIF> notFoundSDUs, Map<String, SDTDeliveryUnitIF> skipSDUs) throws VarException {
    // Builds one row per SDU name that has new units, then one row per SDU without a new unit.
    // Null maps are replaced only locally; they are used only for lookups.
    if (notFoundSDUs == null) {
      notFoundSDUs = new HashMap<String, SDTDeliveryUnitIF>();
    }
    if (skipSDUs == null) {
      skipSDUs = new HashMap<String, SDTDeliveryUnitIF>();
    }

    int rowId = 0;

    // initialize the resulting table
    ObjectTable table = new ObjectTable(COLUMN_NAMES, COLUMN_TYPES, 1);

    // calculate the map of items - key - sdu name, version
    Map<String, Object> componentsWithoutUpdates = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
    // Items without a new unit go into componentsWithoutUpdates. Both maps ignore case, so names
    // that differ only in case share one row.
    Map<String, Map<String, DeployableItemIF>> rowMap = indexTable(items, componentsWithoutUpdates);

    // create index for selection
    Map<String, DeployableItemIF> selectionMap = new HashMap<String, DeployableItemIF>();

    if (selection != null) {
      for (int i = 0; i < selection.length; i++) {
        // Every selection entry must have a new unit. A later entry with the same name replaces an
        // earlier one. Lookups here match names exactly, unlike rowMap.
        selectionMap.put(selection[i].getNewUnit().getFullComponentName(), selection[i]);
      }
    }

    // process the SDUs that are overwritable
    Iterator rowIterator = rowMap.entrySet().iterator();

    // Row ids run from 1 without gaps. The non-overwritable rows continue the numbering after the
    // overwritable ones.
    rowId = 1;
    while (rowIterator.hasNext()) {
      Map.Entry rowEntry = (Map.Entry) rowIterator.next();
      String fullSduName = (String) rowEntry.getKey();
      SortedMap newVersionMap = (SortedMap) rowEntry.getValue();
      // firstKey is safe because indexTable never stores an empty version map. The old unit is
      // read from the item with the lowest version.
      SDTDeliveryUnitIF oldSdu = ((DeployableItemIF) newVersionMap.get(newVersionMap.firstKey())).getOldUnit();
      // preselect skip option in the dropdown-box
      String newVersion = SKIP;

      // selected non default version
      DeployableItemIF selItem = selectionMap.get(fullSduName);
      if (selItem != null) {
        // find selection item in the list
        Iterator itVer = newVersionMap.entrySet().iterator();
        while (itVer.hasNext()) {
          Map.Entry verEntry = (Map.Entry) itVer.next();

          DeployableItemIF item = (DeployableItemIF) verEntry.getValue();

          // isSameUnit matches support packages as such, and other units by name, version and
          // archive location. A selection that does not match stays on SKIP.
          if (isSameUnit(item.getNewUnit(), selItem.getNewUnit())) {
            newVersion = (String) verEntry.getKey();
            trc.debug(this.getClass(), "Selecting version {0}", newVersion);
            break;
          }
        }

        if (newVersion.equals(SKIP)) {
          // the selected item is not in the list
          trc.debug(this.getClass(), "Could not select {0} {1} as it is not available", selItem.getNewUnit(), selItem.getNewUnit().getArchiveLocation());
        }
      }
      // The key set is in ascending version order, so after SKIP is put at index 0 the last entry
      // is the highest version. For example, 1.0 and 2.0 give [SKIP, 1.0, 2.0] with 2.0 as the
      // default.
      StringArray newVersions = new StringArray(newVersionMap.keySet());
      // add skip as first entry in the enum val
      newVersions.add(0, SKIP);

      Object[] row = new Object[table.getColumnNames().length];
      int colId = 0;
      row[colId++] = new Long(rowId);
      row[colId++] = fullSduName;
      row[colId++] = oldSdu == null ? NO_CURRENT_VERSION : VersionHelper.createVersionString(oldSdu);
      // Order of precedence: an explicit selection, then the first call (selection null), then not
      // found, then skipped (newVersion is still SKIP here), and otherwise the highest version.
      if (selItem != null) {
        row[colId] = new EnumerationValue(newVersions, newVersion);
      } else if (selection == null) {
        // case that we do not have any current state but it is the init selection of SDUS
        row[colId] = new EnumerationValue(newVersions, newVersions.get(newVersions.size() - 1));
      } else if (notFoundSDUs.get(fullSduName) != null) {
        // case that we had selection of list and this component was not found
        row[colId] = new EnumerationValue(newVersions, newVersions.get(newVersions.size() - 1));
      } else if (skipSDUs.get(fullSduName) != null) {
        // case that we had selection of list and this component was skip from selection
        row[colId] = new EnumerationValue(newVersions, newVersion);
      } else {
        // default case when we had selection and it was successfully applied
        row[colId] = new EnumerationValue(newVersions, newVersions.get(newVersions.size() - 1));
      }

      table.add(row);

      rowId++;
    }

    // process non overwritable SDUs
    Iterator<Map.Entry<String, Object>> notFoundIterator = componentsWithoutUpdates.entrySet().iterator();
    while (notFoundIterator.hasNext()) {
      Map.Entry<String, Object> rowEntry = notFoundIterator.next();
      String fullSduName = rowEntry.getKey();

      Object[] row = new Object[table.getColumnNames().length];
      int colId = 0;
      row[colId++] = new Long(rowId);
      row[colId++] = fullSduName;
      // Holds the old unit's version string, or NO_CURRENT_VERSION when the item had neither unit.
      row[colId++] = (String) rowEntry.getValue();
      row[colId] = new EnumerationValue(new StringArray(NOT_FOUND), NOT_FOUND);

      table.add(row);

      rowId++;
    }

    return table;
  }

  private boolean isSameUnit(SDTDeliveryUnitIF checkUnit, SDTDeliveryUnitIF selectedUnit) {
    // Two support packages are compared as support packages. Other units match by name, version
    // and archive location. Nulls give false.
    if (checkUnit == null || selectedUnit == null) {
      return false;
    }

    if ((checkUnit instanceof SupportPackageIF) && (selectedUnit instanceof SupportPackageIF)) {
      SupportPackageIF checkSupportPackage = (SupportPackageIF) checkUnit;
      SupportPackageIF selectedSupportPackage = (SupportPackageIF) selectedUnit;
      return checkSupportPackage.isSameSupportPackage(selectedSupportPackage);
    }

    if ((checkUnit instanceof SupportPackageIF) || (selectedUnit instanceof SupportPackageIF)) {
      return false;
    }

    String checkLocation = checkUnit.getArchiveLocation();
    String selectedLocation = selectedUnit.getArchiveLocation();
    return checkUnit.getFullComponentName().equals(selectedUnit.getFullComponentName())
        && VersionHelper.createVersionString(checkUnit).equals(VersionHelper.createVersionString(selectedUnit))
        && (checkLocation == null ? selectedLocation == null : checkLocation.equals(selectedLocation));
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.sdt.j2ee.tools.sduselection.uihelper.SDUSelectionUIHelperIF#processInput2(com.sap.sdt.j2ee.model.DeployableItemIF[], java.lang.Object, java.util.Map, java.util.Map)
   */
  public DeployableItemIF[] processInput2(DeployableItemIF[] items, Object value, Map<String, SDTDeliveryUnitIF> notFoundSDUs, Map<String, SDTDeliveryUnitIF> skipSDUs) {
    // Reverses prepareTable. A SKIP row goes to skipSDUs. A row whose name has no new unit,
    // including NOT_FOUND rows, goes to notFoundSDUs. Any other row adds its selected item to the
    // result. If a null map is passed, these entries are lost.
    if (notFoundSDUs == null) {
      notFoundSDUs = new HashMap<String, SDTDeliveryUnitIF>();
    }
    if (skipSDUs == null) {
      skipSDUs = new HashMap<String, SDTDeliveryUnitIF>();
    }

    // Old units keyed by exact name. A later item with the same name wins. If no old unit exists,
    // the maps below get a null value.
    Map<String, SDTDeliveryUnitIF> oldSDUNames = new HashMap<String, SDTDeliveryUnitIF>();

    for (int i = 0; i < items.length; i++) {
      SDTDeliveryUnitIF oldSDU = items[i].getOldUnit();
      if (oldSDU != null) {
        oldSDUNames.put(oldSDU.getFullComponentName(), oldSDU);
      }
    }

    // A null map makes indexTable collect the units without updates in a map that is thrown away.
    Map<String, Map<String, DeployableItemIF>> rowMap = indexTable(items, null);

    ObjectTable table = (ObjectTable) value;
    List<DeployableItemIF> selectedItems = new ArrayList<DeployableItemIF>();
    // process the final result
    ObjectTable.ObjectRowIterator tableIterator = table.objectRowIterator();
    while (tableIterator.hasNext()) {
      ObjectTableRowIF row = tableIterator.next();
      String fullSduName = row.getString(COL_NAME);
      String selectedNewVersion = ((EnumerationValue) row.get(COL_NEW_VERSION)).getCurrentValue();

      if (selectedNewVersion.equals(SKIP)) {
        trc.debug(this.getClass(), "{0} not selected", fullSduName);
        skipSDUs.put(fullSduName, oldSDUNames.get(fullSduName));
      } else {
        Map<String, DeployableItemIF> newVersionMap = rowMap.get(fullSduName);
        if (newVersionMap != null) {
          trc.debug(this.getClass(), "{0} selected version {1}", fullSduName, selectedNewVersion);
          DeployableItemIF selectedItem = newVersionMap.get(selectedNewVersion);
          // The chosen display string must be a key built from the same items. Because duplicates
          // carry a file part, the inbox directory must also be the same as in prepareTable.
          SDT.check(selectedItem != null, "selected version " + selectedNewVersion + " not found for " + fullSduName);

          selectedItems.add(selectedItem);
        } else {
          notFoundSDUs.put(fullSduName, oldSDUNames.get(fullSduName));
        }
      }
    }

    return selectedItems.toArray(new DeployableItemIF[selectedItems.size()]);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.sdt.j2ee.tools.sduselection.uihelper.SDUSelectionUIHelperIF#getNotBindedMandatorySDUs(com.sap.sdt.util.value.table.ObjectTable, java.lang.String, java.lang.String, java.lang.String)
   */
  public String getNotBindedMandatorySDUs(ObjectTable table, String headMessage, String skipMessage, String nfMessage){
    // Reports only rows without a current version. The messages are appended straight after the
    // name, so they must carry their own separators.
    StringBuffer buff = new StringBuffer();

    ObjectTable.ObjectRowIterator tableIterator = table.objectRowIterator();
    
    while (tableIterator.hasNext()) {
      ObjectTableRowIF row = tableIterator.next();
      String fullSduName = row.getString(COL_NAME);
      String selectedNewVersion = ((EnumerationValue) row.get(COL_NEW_VERSION)).getCurrentValue();
      String oldVesion = (String) row.get(COL_OLD_VERSION);

      if (selectedNewVersion.equals(SKIP)) {
        trc.debug(this.getClass(), "{0} not selected", fullSduName);
        if(oldVesion.equals(NO_CURRENT_VERSION)){
          buff.append(fullSduName + skipMessage);
        }
      } else if (selectedNewVersion.equals(NOT_FOUND)){
        if(oldVesion.equals(NO_CURRENT_VERSION)){
          buff.append(fullSduName + nfMessage);
        }
      }
    }

    String toRet = "";
    // Returns an empty string, not the head message alone, when nothing is reported.
    if(buff.length() != 0){
      toRet = headMessage + buff.toString();
    } 

    return toRet;
  }

  /**
   * Create index for rows grouped by SDU name and inside this group every entry consists of DeployableItem wrapper for the same.
   * This allows to find the new associated version against selected string in the controls.
   * @param items input items
   * @param notFoundMap - the map to contain the not applicable SDUs, map key - fullSduName, value - current version
   * @return map of SDU name to the map of display version and item
   */
  private Map<String, Map<String, DeployableItemIF>> indexTable(DeployableItemIF[] items, Map<String, Object> notFoundMap) {
    if (notFoundMap == null) {
      notFoundMap = new HashMap<String, Object>();
    }

    // SDU names are compared without regard to case. Each value is ordered by
    // DisplayVersionComparator.
    Map<String, Map<String, DeployableItemIF>> toRet = new TreeMap<String, Map<String, DeployableItemIF>>(String.CASE_INSENSITIVE_ORDER);

    // builds full name to actual version map
    Map<String, String> duplicateNameVersion = new HashMap<String, String>();
    for (DeployableItemIF oneItem : items) {
      SDTDeliveryUnitIF newSdu = oneItem.getNewUnit();
      if (newSdu != null) {
        String fullName = newSdu.getFullComponentName();

        Map<String, DeployableItemIF> newVersionMap = toRet.get(fullName);
        if (newVersionMap == null) {
          newVersionMap = new TreeMap<String, DeployableItemIF>(versionComparator);
          newVersionMap.put(getDisplayVersion(newSdu, false), oneItem);
        } else {
          String itemVersion = getDisplayVersion(newSdu, false);

          // if we do not have this version till now or it is first already registered duplicate we do not add with prefix
          if (duplicateNameVersion.get(itemVersion) == null && newVersionMap.get(itemVersion) == null) {
            newVersionMap.put(itemVersion, oneItem);
          } else {
            if (newVersionMap.get(itemVersion) != null) {
              // we already processed the first element
              DeployableItemIF existingItem = newVersionMap.remove(itemVersion);
              duplicateNameVersion.put(itemVersion, "");

              // The file part of a key is compared without regard to case, so archive names that
              // differ only in case give one key, and the later item replaces the earlier one.
              newVersionMap.put(getDisplayVersion(existingItem.getNewUnit(), true), existingItem);
              newVersionMap.put(getDisplayVersion(oneItem.getNewUnit(), true), oneItem);
            } else {
              newVersionMap.put(getDisplayVersion(oneItem.getNewUnit(), true), oneItem);
            }
          }
        }

        // Needed for a newly created map; for an existing one it stores the same map again.
        toRet.put(fullName, newVersionMap);
      }

      SDTDeliveryUnitIF oldSdu = oneItem.getOldUnit();
      // Without a new unit, the item is listed with its old version. If it has neither unit, it is
      // listed with NO_CURRENT_VERSION, and the item must then be a DeployableItemWrapper.
      if (oldSdu != null && newSdu == null) {
        String fullName = oldSdu.getFullComponentName();
        String currVersion = VersionHelper.createVersionString(oldSdu);
        notFoundMap.put(fullName, currVersion);
      } else if (oldSdu == null && newSdu == null) {
        String fullName = ((DeployableItemWrapper) oneItem).getFullComponentName();
        String currVersion = NO_CURRENT_VERSION;
        notFoundMap.put(fullName, currVersion);
      }
    }

    return toRet;
  }

  /**
   * With showFile, appends the archive location. For example, inbox /in and file /in/x.sca give
   * "3.1 x.sca".
   */
  private String getDisplayVersion(SDTDeliveryUnitIF sdu, boolean showFile) {
    String s = VersionHelper.createVersionString(sdu);

    if (showFile) {
      String file = sdu.getArchiveLocation();
	  if (inboxDirectory != null) {
		String inbox = inboxDirectory.getPath();
		// The length check ensures something follows the prefix. The +1 drops the path separator
		// after the inbox path.
		if (file.length() > inbox.length() &&
		    file.startsWith(inbox)) {
	      file = file.substring(inbox.length() + 1);
		}
	  }
      s = s + VERSION_FILE_SEPARATOR + file;
    }

    return s;
  }

  public File getInboxDirectory() {
    return inboxDirectory;
  }

  public void setInboxDirectory(File inboxDirectory) {
    this.inboxDirectory = inboxDirectory;
  }

  /**
   * Orders by the version part through VersionComparator, then by the file part without regard to
   * case. A string without a file part has an empty one, so "3.1" comes before "3.1 a.sca".
   */
  private static class DisplayVersionComparator implements Comparator<String> {
    Comparator<String> verComparator;

    DisplayVersionComparator(Comparator<String> versionComparator) {
      verComparator = versionComparator;
    }

    public int compare(String o1, String o2) {
      StringPair sp1 = split(o1);
      StringPair sp2 = split(o2);

      int r = verComparator.compare(sp1.getLeft(), sp2.getLeft());
      if (r == 0) {
        r = sp1.getRight().compareToIgnoreCase(sp2.getRight());
      }

      return r;
    }

    private StringPair split(String s) {
      int n = s.indexOf(VERSION_FILE_SEPARATOR);
      if (n < 0) {
        return new StringPair(s, "");
      } else {
        return new StringPair(s.substring(0, n),  s.substring(n + VERSION_FILE_SEPARATOR.length()));
      }
    }

  }
}
