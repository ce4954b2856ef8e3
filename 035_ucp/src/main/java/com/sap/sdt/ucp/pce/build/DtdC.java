package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.util.map.SIMap;
import com.sap.sdt.util.map.SIMapper;

/**
 This class represents the PcE.dtd constants.

 */
public class DtdC extends SIMapper implements ActionDtdConstantsIF {

  /**
   * Revision information for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/DtdC.java#1 $";

  /**
   * The singleton instance.
   */
  public static DtdC m = new DtdC();

  /**
   * Creates a new <code>DtdC</code> instance. Call this constructor only once.
   */
  private DtdC() {
    // Ids 0 through 31 below are each used exactly once, giving 32 entries, the count passed here
    // as the first argument.
    map = new SIMap(32, "unknown", -1);
    map.add(0, "ConfigurationList");
    map.add(1, "ControlUnit");
    map.add(2, "ModulReferenceList");
    map.add(3, "ModulReference");
    map.add(4, "ModulList");
    map.add(5, "Modul");
    map.add(6, "PhaseList");
    map.add(7, "Phase");
    map.add(8, "Description");
    map.add(10, "Priority");
    map.add(11, "Predecessor");
    map.add(12, "Parameter");
    map.add(13, "Version");
    map.add(14, "Requirements");
    map.add(15, "Checksum");
    // Ids are given explicitly, so 16, 17 and 9 appear out of sequence here; the id, not the
    // position, ties a name to its number.
    map.add(17, "Duration");
    map.add(16, "Useraction");
    map.add(18, "ListOfLogs");
    map.add(19, "Option");
    map.add(20, "includes");
    map.add(21, "excludes");
    map.add(9, "Variable");

    map.add(22, "name");
    map.add(23, "type");
    map.add(24, "file");
    map.add(25, "context");
    map.add(26, "database");
    map.add(27, "system");
    map.add(28, "release");
    map.add(29, "strategy");
    map.add(30, "logName");
    map.add(31, "id");
    // The map is closed only after all entries are added, and only then is it marked initialized.
    map.close();
    mapIsInitialized = true;
  } // ctor DtdC



  /**
   * Provides the internal mapper.
   *
   * @return A reference to the mapper.
   */
  protected SIMap getMap() {
    return map;
  } // getMap()



  /**
   * Represents an integer / string map.
   */
  private SIMap map = null;

  /**
   * Indicates if the map is already initialized.
   */
  private boolean mapIsInitialized = false;




} // class DtdC
