package com.sap.sdt.util.comp;

import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

import java.util.HashMap;
import java.util.Map;

/**
 *   Represents the technologies (processors, operating systems) a component is available for.
 */
public class OSTribe extends AbstractEnumeratedElement {

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/comp/OSTribe.java#1 $";

  /**
   * Each constant's name is what toString returns and what parseOSTribe matches, ignoring case. A
   * new tribe also needs entries in getAll, osCodeMap and osBitsMap, or the static size checks
   * fail.
   */
  public final static OSTribe AIX_PPC64 = new OSTribe("AIX_PPC64");
  public final static OSTribe HPUX_IA64 = new OSTribe("HPUX_IA64");
  public final static OSTribe HPUX_PARISC = new OSTribe("HPUX_PARISC");
  public final static OSTribe LINUX_I386 = new OSTribe("LINUX_I386");
  public final static OSTribe LINUX_IA64 = new OSTribe("LINUX_IA64");
  public final static OSTribe LINUX_PPC64 = new OSTribe("LINUX_PPC64");
  public final static OSTribe LINUX_X86_64 = new OSTribe("LINUX_X86_64");
  public final static OSTribe LINUX_S390X_64 = new OSTribe("LINUX_S390X_64");
  public final static OSTribe OS400_PPC64 = new OSTribe("OS400_PPC64");
  public final static OSTribe SOLARIS_SPARC = new OSTribe("SOLARIS_SPARC");
  public final static OSTribe SOLARIS_X86_64 = new OSTribe("SOLARIS_X86_64");
  public final static OSTribe WINDOWS_X86_64 = new OSTribe("WINDOWS_X86_64");
  public final static OSTribe WINDOWS_IA64 = new OSTribe("WINDOWS_IA64");
  public final static OSTribe WINDOWS_I386 = new OSTribe("WINDOWS_I386");
  public final static OSTribe OS390_32 = new OSTribe("OS390_32");
  public final static OSTribe OS390_64 = new OSTribe("OS390_64");

  /**
   * Static blocks run in textual order, so both map blocks must stay below the constant
   * declarations. Placed earlier, getAll would return nulls and the maps would be keyed on null.
   */
  private final static Map osCodeMap = new HashMap();
  static {
    osCodeMap.put(OSTribe.AIX_PPC64, OSCode.UNX);
    osCodeMap.put(OSTribe.HPUX_IA64, OSCode.UNX);
    osCodeMap.put(OSTribe.HPUX_PARISC, OSCode.UNX);
    osCodeMap.put(OSTribe.LINUX_I386, OSCode.UNX);
    osCodeMap.put(OSTribe.LINUX_IA64, OSCode.UNX);
    osCodeMap.put(OSTribe.LINUX_PPC64, OSCode.UNX);
    osCodeMap.put(OSTribe.LINUX_S390X_64, OSCode.UNX);
    osCodeMap.put(OSTribe.LINUX_X86_64, OSCode.UNX);
    osCodeMap.put(OSTribe.OS400_PPC64, OSCode.OS4);
    osCodeMap.put(OSTribe.SOLARIS_SPARC, OSCode.UNX);
    osCodeMap.put(OSTribe.SOLARIS_X86_64, OSCode.UNX);
    osCodeMap.put(OSTribe.WINDOWS_I386, OSCode.WIN);
    osCodeMap.put(OSTribe.WINDOWS_IA64, OSCode.WIN);
    osCodeMap.put(OSTribe.WINDOWS_X86_64, OSCode.WIN);
    osCodeMap.put(OSTribe.OS390_32, OSCode.OS4);
    osCodeMap.put(OSTribe.OS390_64, OSCode.OS4);
    // Only the counts are compared. A missing tribe, or a tribe put twice and so overwritten,
    // leaves the size below getAll().length, but the check cannot say which tribe.
    SDT.check(osCodeMap.size() == getAll().length,  "com.sap.sdt.util.comp.OSTribe.osCodeMap is inconsistent.");
  }

  /**
   * TRUE marks a 32-bit tribe. Only LINUX_I386, WINDOWS_I386 and OS390_32 are TRUE; every other
   * tribe counts as 64-bit.
   */
  private static Map<OSTribe, Boolean> osBitsMap = new HashMap<OSTribe, Boolean>();
  static {
      osBitsMap.put(OSTribe.AIX_PPC64,      Boolean.FALSE);
      osBitsMap.put(OSTribe.HPUX_IA64,      Boolean.FALSE);
      osBitsMap.put(OSTribe.HPUX_PARISC,    Boolean.FALSE);
      osBitsMap.put(OSTribe.LINUX_I386,     Boolean.TRUE);
      osBitsMap.put(OSTribe.LINUX_IA64,     Boolean.FALSE);
      osBitsMap.put(OSTribe.LINUX_PPC64,    Boolean.FALSE);
      osBitsMap.put(OSTribe.LINUX_S390X_64, Boolean.FALSE);
      osBitsMap.put(OSTribe.LINUX_X86_64,   Boolean.FALSE);
      osBitsMap.put(OSTribe.OS400_PPC64,    Boolean.FALSE);
      osBitsMap.put(OSTribe.SOLARIS_SPARC,  Boolean.FALSE);
      osBitsMap.put(OSTribe.SOLARIS_X86_64, Boolean.FALSE);
      osBitsMap.put(OSTribe.WINDOWS_I386  , Boolean.TRUE);
      osBitsMap.put(OSTribe.WINDOWS_IA64  , Boolean.FALSE);
      osBitsMap.put(OSTribe.WINDOWS_X86_64, Boolean.FALSE);
      osBitsMap.put(OSTribe.OS390_32      , Boolean.TRUE);
      osBitsMap.put(OSTribe.OS390_64      , Boolean.FALSE);
      SDT.check(osBitsMap.size() == getAll().length,  "com.sap.sdt.util.comp.OSTribe.osBitsMap is inconsistent.");
  }

  /**
   * The constructor is private.
   * @param _enum_name the string representation of the enum instance
   */
  private OSTribe(String _enum_name) {
    // The constructor is private, so the constants above are the only instances, and get,
    // parseOSTribe and valueOf only ever return one of them.
    enum_name = _enum_name;
  }

  /**
   * The string that identifies the enum.
   */
  private final String enum_name;

  /*
   * The string representation of this enum.
   * See {@link java.lang.Object#toString()}.
   */
  public String toString() {
    return this.enum_name;
  }

  /*
   * See {@link com.sap.sdt.util.misc.AbstractEnumeratedElement#parseElement(java.lang.String)}.
   */
  public EnumerationElementIF parseElement(String name)
  throws NoSuchOsTribeException {
    // This delegates to the static parser, so the instance it is called on has no influence on the
    // result.
    return OSTribe.parseOSTribe(name);
  }

  /*
   * See {@link com.sap.sdt.util.misc.AbstractEnumeratedElement#getElements()}.
   */
  public EnumerationElementIF[] getElements() {
    return OSTribe.getAll();
  }

  /**
   * Pseudo constructor of class {@code OSTribe}.
   * @param str the string representation for which the enum value should be instanciated
   * @return the matching enum for the string representation
   * @throws NoSuchOsTribeException if no matching enum value found for the input
   */
  public static OSTribe parseOSTribe(String str)
  throws NoSuchOsTribeException {
    OSTribe[] ostribes = OSTribe.getAll();
    for (int i = 0 ; i < ostribes.length ; ++i) {
      // Matching ignores case, so "linux_x86_64" yields LINUX_X86_64. A null str throws
      // NullPointerException instead of NoSuchOsTribeException.
      if (str.equalsIgnoreCase(ostribes[i].toString())) {
        return ostribes[i];
      }
    }
    // The exception is given the full list of tribes along with the rejected string.
    throw new NoSuchOsTribeException(str, ostribes);
  }
  
  /**
   * Pseudo constructor of class {@code OSTribe}
   * @param str the string representation for which the enum value should be instanciated
   * @return the matching enum for the string representation
   * @throws NoSuchOsTribeException if no matching enum value found for the input
   */
  public static OSTribe valueOf(String str)
  throws NoSuchOsTribeException {
    return OSTribe.parseOSTribe(str);
  }

  /**
   * Return an array containing all valid enum-values of the type {@code OSTribe}.
   * @return the list of enum objects
   */
  public static OSTribe[] getAll() {
    // A new array is built on every call, so callers may reorder or overwrite it without touching
    // the constants. This order differs from declaration order and sets the order of
    // parseOSTribe's search.
    return new OSTribe[] {
        AIX_PPC64,
        HPUX_IA64,
        HPUX_PARISC,
        LINUX_I386,
        LINUX_IA64,
        LINUX_PPC64,
        LINUX_S390X_64,
        LINUX_X86_64,
        OS400_PPC64,
        SOLARIS_SPARC,
        SOLARIS_X86_64,
        WINDOWS_I386,
        WINDOWS_IA64,
        WINDOWS_X86_64,
        OS390_32,
        OS390_64
    };
  }

  /**
   * Get an OSTribe initialized with an OSFamily
   * @param family the OSFamily to determine the OSTribe from
   * @return an OSTribe initialized by the given family
   * @throws NoSuchOsTribeException if no matching OSTribe found for the input
   */
  public static OSTribe get(OSFamily family)
  throws NoSuchOsTribeException{
    // Families are compared by reference, so a null family falls through every test and ends in
    // NoSuchOsTribeException.
    if (OSFamily.AIX_64 == family) {
      return AIX_PPC64;
    }
    if (OSFamily.HPIA64 == family) {
      return HPUX_IA64;
    }
    if (OSFamily.HP11_64 == family) {
      return HPUX_PARISC;
    }
    if (OSFamily.LINUX_32 == family) {
      return LINUX_I386;
    }
    if (OSFamily.LINUXIA64_64 == family) {
      return LINUX_IA64;
    }
    if (OSFamily.LINUXPPC64_64 == family) {
      return LINUX_PPC64;
    }
    if (OSFamily.S390X_64 == family) {
      return LINUX_S390X_64;
    }
    if (OSFamily.LINUXX86_64 == family) {
      return LINUX_X86_64;
    }
    if (OSFamily.AS400 == family) {
      return OS400_PPC64;
    }
    if (OSFamily.SUNOS_64 == family) {
      return SOLARIS_SPARC;
    }
    if (OSFamily.SUNOS_AMD_64 == family) {
      return SOLARIS_X86_64;
    }
    if (OSFamily.I386 == family) {
      return WINDOWS_I386;
    }
    if (OSFamily.IA64 == family) {
      return WINDOWS_IA64;
    }
    if (OSFamily.AMD64 == family) {
      return WINDOWS_X86_64;
    }
    if (OSFamily.OS390_32 == family) {
      return OS390_32;
    }
    if (OSFamily.OS390_64 == family) {
      return OS390_64;
    }
    throw new NoSuchOsTribeException(family);
  }

  /**
   * Get an OSTribe initialized with an OSName
   * @param os the OSName to determine the OSTribe from
   * @return an OSTribe initialized by the given OS name
   * @throws NoSuchOsTribeException if no matching OSTribe found for the input
   */
  public static OSTribe get(OSName os)
  throws NoSuchOsTribeException
  {
    // Names ending in _32, such as hp_32, map to the same tribe as their 64-bit counterpart, and
    // is32bitOS reports false for those tribes.
    if (OSName.as400_pase_64.equals(os)) {
      return OS400_PPC64;
    }
    else if ((OSName.hp_64.equals(os)) ||
            (OSName.hp_32.equals(os))) {
      return HPUX_PARISC;
    }
    else if ((OSName.hpia64.equals(os)) ||
             (OSName.hpia64_32.equals(os))) {
      return HPUX_IA64;
    }
    else if ((OSName.linuxia64.equals(os)) ||
             (OSName.linuxia64_32.equals(os))) {
      return LINUX_IA64;
    }
    else if (OSName.linuxintel.equals(os)) {
      return LINUX_I386;
    }
    else if ((OSName.linuxppc64.equals(os)) ||
             (OSName.linuxppc64_32.equals(os))) {
      return LINUX_PPC64;
    }
    else if (OSName.linuxs390x.equals(os)) {
      return LINUX_S390X_64;
    }
    else if (OSName.linuxx86_64.equals(os)) {
      return LINUX_X86_64;
    }
    else if (OSName.ntamd64.equals(os)) {
      return WINDOWS_X86_64;
    }
    else if (OSName.ntia64.equals(os)) {
      return WINDOWS_IA64;
    }
    else if (OSName.nti386.equals(os)) {
      return WINDOWS_I386;
    }
    else if ((OSName.rs6000.equals(os)) ||
             (OSName.rs6000_64.equals(os))) {
      return AIX_PPC64;
    }
    else if ((OSName.sun_64.equals(os)) ||
             (OSName.sun.equals(os))) {
      return SOLARIS_SPARC;
    }
    else if (OSName.sun_amd_64.equals(os)) {
      return SOLARIS_X86_64;
    }
    else if (OSName.os390.equals(os)) {
      return OS390_32;
    }
    else if (OSName.os390_64.equals(os)) {
      return OS390_64;
    }
    throw new NoSuchOsTribeException(os);
  }

  /**
   * Returns the OS Code for the Tribe
   * @return the OS Code for the Tribe
   */
  public OSCode getOSCode() {
    // A tribe missing from osCodeMap yields null here; the SDT.check message names the map that
    // needs the entry.
    OSCode code = (OSCode) osCodeMap.get(this); 
    SDT.check(code != null,
              "Unknown OS tribe " + this + ". Update com.sap.sdt.util.comp.OSTribe.osCodeMap.");
    return code;
  }

  /**
   * Returns TRUE if the OS Tribe is 32bit
   * @return true if OS is 32bit false if OS is 64bit
   */
  public boolean is32bitOS() {
      // containsKey runs first because get on a missing tribe returns null, and calling
      // booleanValue on that null would throw NullPointerException.
      SDT.check(osBitsMap.containsKey(this), "Unknown OS tribe " + this + ". Update com.sap.sdt.util.comp.OSTribe.is32bitOS().");
      return osBitsMap.get(this).booleanValue();
  }
}
