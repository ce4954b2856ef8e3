/*
 * Defines a closed set of OSName instances, one for each platform code string, so callers can
 * compare them with ==. getAll collects them into a new array, and the two parse methods scan that
 * array: parseOSName matches exactly, and parseMakeFactoryOSName ignores case and accepts two
 * aliases. getOSName maps an OSFamily plus an OSArchitecture onto one constant, and get maps an
 * OSTribe onto one. Every lookup that finds nothing throws NoSuchOsNameException. parseElement and
 * getElements expose the static lookups through EnumerationElementIF.
 */
package com.sap.sdt.util.comp;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

/**
 * Identify target platform by means of an OSName.
 * @version $Revision: #2 $
 */
public class OSName extends AbstractEnumeratedElement {
/**
 * Private, so the constants below are the only instances; the name passed in is the string that
 * toString returns and that the parse methods compare against.
 */
private OSName(java.lang.String enum_name) {
  enum_name_ = enum_name;
}

public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/OSName.java#2 $";

public static final OSName alphaosf = new OSName("alphaosf");
public static final OSName hp_32 = new OSName("hp_32");
public static final OSName hp_64 = new OSName("hp_64");
public static final OSName hpia64_32 = new OSName("hpia64_32");
public static final OSName hpia64 = new OSName("hpia64");
public static final OSName linuxintel = new OSName("linuxintel");
public static final OSName linuxia64_32 = new OSName("linuxia64_32");
public static final OSName linuxia64 = new OSName("linuxia64");
public static final OSName linuxppc64_32 = new OSName("linuxppc64_32");
public static final OSName linuxppc64 = new OSName("linuxppc64");
public static final OSName linuxx86_64 = new OSName("linuxx86_64");
public static final OSName linuxs390x = new OSName("linuxs390x");
public static final OSName ntamd64_32 = new OSName("ntamd64_32");
public static final OSName ntamd64 = new OSName("ntamd64");
public static final OSName ntia64_32 = new OSName("ntia64_32");
public static final OSName ntia64 = new OSName("ntia64");
public static final OSName ntintel = new OSName("ntintel");
public static final OSName os390 = new OSName("os390");
public static final OSName rs6000 = new OSName("rs6000");
public static final OSName rs6000_64 = new OSName("rs6000_64");
public static final OSName sun = new OSName("sun");
public static final OSName sun_64 = new OSName("sun_64");
public static final OSName as400_pase_64 = new OSName("as400_pase_64");
public static final OSName nti386 = new OSName("nti386");
public static final OSName sun_amd_64 = new OSName("sun_amd_64");
public static final OSName os390_64 = new OSName("os390_64");

/**
 * Assigned once in the constructor. The parse loops return the first constant in getAll order
 * whose string matches, so this string alone identifies a constant.
 */
private final String enum_name_;

@Override
public String toString(){
  return enum_name_;
}

/**
 * Instance form of parseOSName, so any constant can parse a string on behalf of the type; the
 * receiving constant plays no part in the result.
 */
public EnumerationElementIF parseElement(java.lang.String value) throws NoSuchOsNameException {
  return parseOSName(value);
}

public EnumerationElementIF[] getElements() {
  return getAll();
}

/**
 * Builds a new 26-slot array on each call, so a caller that changes it affects no one else. The
 * parse loops test in this order, not in declaration order. A new constant needs both a larger
 * size and its own assignment, or the parsers will not find it; an extra assignment without
 * resizing throws ArrayIndexOutOfBoundsException.
 */
public static OSName[] getAll(){
  OSName[] all = new OSName[26];
  int i=0;
  all[i++] = rs6000;
  all[i++] = rs6000_64;
  all[i++] = ntamd64_32;
  all[i++] = ntamd64;
  all[i++] = as400_pase_64;
  all[i++] = alphaosf;
  all[i++] = hp_32;
  all[i++] = hp_64;
  all[i++] = hpia64_32;
  all[i++] = hpia64;
  all[i++] = ntintel;
  all[i++] = ntia64_32;
  all[i++] = ntia64;
  all[i++] = linuxintel;
  all[i++] = linuxia64_32;
  all[i++] = linuxia64;
  all[i++] = linuxppc64_32;
  all[i++] = linuxppc64;
  all[i++] = linuxx86_64;
  all[i++] = os390;
  all[i++] = linuxs390x;
  all[i++] = sun;
  all[i++] = sun_64;
  all[i++] = nti386;
  all[i++] = sun_amd_64;
  all[i++] = os390_64;
  return all;
}

/**
 * Exact, case-sensitive comparison: "linuxx86_64" returns linuxx86_64, while "LinuxX86_64" throws.
 * A null name throws NullPointerException at the equals call.
 */
public static OSName parseOSName(java.lang.String osName) throws NoSuchOsNameException {
  OSName[] allOsNames = getAll();
  for(int i=0; i<allOsNames.length; i++){
    if ( osName.equals(allOsNames[i].toString()) ) {
      return allOsNames[i];
    }
  }
  throw new NoSuchOsNameException(osName, allOsNames);
}

public static OSName getOSName(OSFamily pFamily, OSArchitecture pArch) throws NoSuchOsNameException{
  // Only OSArchitecture._64 counts as 64-bit, so a null or any other architecture selects the
  // 32-bit name where a family has both. For example, HPIA64 with a non-64 architecture gives
  // hpia64_32. Branches without the ternary ignore pArch, so LINUXX86_64 gives linuxx86_64 for any
  // architecture.
  boolean is64Bit = pArch==OSArchitecture._64;
  if (OSFamily.HPIA64 == pFamily)
    return is64Bit ? hpia64 : hpia64_32 ;
  if (OSFamily.HP11_32 == pFamily)
    return hp_32 ;
  if (OSFamily.HP11_64 == pFamily)
    return is64Bit ? hp_64 : hp_32 ;
  if (OSFamily.SUNOS_32 == pFamily)
    return sun;
  if (OSFamily.SUNOS_64 == pFamily)
    return is64Bit ? sun_64 : sun;
  if (OSFamily.S390X_64 == pFamily)
    return linuxs390x;
  if (OSFamily.LINUX_32 == pFamily)
    return linuxintel;
  if (OSFamily.LINUXIA64_64 == pFamily)
    return is64Bit ? linuxia64 : linuxia64_32;
  if (OSFamily.LINUXPPC64_64 == pFamily)
    return is64Bit ? linuxppc64 : linuxppc64_32;
  if (OSFamily.LINUXX86_64 == pFamily)
    return linuxx86_64;
  if (OSFamily.DEC_64 == pFamily)
    return alphaosf;
  if (OSFamily.AIX_32 == pFamily)
    return rs6000;
  if (OSFamily.AIX_64 == pFamily)
    return is64Bit ? rs6000_64 : rs6000;
  if (OSFamily.AIX4_32 == pFamily)
    return rs6000;
  if (OSFamily.AIX4_64 == pFamily)
    return is64Bit ? rs6000_64 : rs6000;
  if (OSFamily.IA64 == pFamily)
    return is64Bit ? ntia64 : ntia64_32 ;
  if (OSFamily.AMD64 == pFamily)
    return is64Bit ? ntamd64 : ntamd64_32 ;
  if (OSFamily.I386 == pFamily)
    return ntintel;
  if (OSFamily.AS400 == pFamily)
    return as400_pase_64;
  if (OSFamily.OS390_32 == pFamily)
    return os390;
  if (OSFamily.OS390_64 == pFamily)
    return os390_64;
  if (OSFamily.SUNOS_AMD_64 == pFamily)
    return sun_amd_64;
  // Reached for a null family or any family not tested above; both arguments are passed to the
  // exception.
  throw new NoSuchOsNameException(pFamily, pArch);
}

/**
 * Parses an OS name as the make factory writes it (manifests, platform directories): matching
 * ignores case, and the non-canonical names ntintel and sunx86_64 stand for nti386 and sun_amd_64.
 */
public static OSName parseMakeFactoryOSName(java.lang.String osName) throws NoSuchOsNameException {
  // The aliases are checked before the general loop, so "ntintel" in any case gives nti386 here,
  // while parseOSName gives the ntintel constant for the same string. A null name throws
  // NullPointerException on this first call.
  if (osName.equalsIgnoreCase("ntintel"))
    return nti386;
  if (osName.equalsIgnoreCase("sunx86_64"))
    return sun_amd_64;
  OSName[] allOsNames = getAll();
  for(int i=0; i<allOsNames.length; i++){
    // Case-insensitive, so "RS6000_64" matches rs6000_64.
    if ( osName.equalsIgnoreCase(allOsNames[i].toString()) ) {
      return allOsNames[i];
    }
  }
  throw new NoSuchOsNameException(osName, allOsNames);
}

/**
 * The OS name of an OS tribe; the inverse of OSTribe.get(OSName), giving the 64-bit name where a
 * tribe has a 32-bit and a 64-bit one. A null or unlisted tribe throws NoSuchOsNameException.
 */
public static OSName get(OSTribe pTribe) throws NoSuchOsNameException{
  // A tribe that covers two widths maps only to the 64-bit constant, so names such as rs6000 or
  // hpia64_32 are never returned by this method.
  if (OSTribe.AIX_PPC64 == pTribe)
    return rs6000_64;
  if (OSTribe.HPUX_IA64 == pTribe)
    return hpia64;
  if (OSTribe.HPUX_PARISC == pTribe)
    return hp_64;
  if (OSTribe.LINUX_I386 == pTribe)
    return linuxintel;
  if (OSTribe.LINUX_IA64 == pTribe)
    return linuxia64;
  if (OSTribe.LINUX_PPC64 == pTribe)
    return linuxppc64;
  if (OSTribe.LINUX_X86_64 == pTribe)
    return linuxx86_64;
  if (OSTribe.LINUX_S390X_64 == pTribe)
    return linuxs390x;
  if (OSTribe.OS400_PPC64 == pTribe)
    return as400_pase_64;
  if (OSTribe.SOLARIS_SPARC == pTribe)
    return sun_64;
  if (OSTribe.SOLARIS_X86_64 == pTribe)
    return sun_amd_64;
  if (OSTribe.WINDOWS_X86_64 == pTribe)
    return ntamd64;
  if (OSTribe.WINDOWS_IA64 == pTribe)
    return ntia64;
  if (OSTribe.WINDOWS_I386 == pTribe)
    return nti386;
  if (OSTribe.OS390_32 == pTribe)
    return os390;
  if (OSTribe.OS390_64 == pTribe)
    return os390_64;
  // String.valueOf turns a null tribe into the text "null", so the exception is still built
  // instead of the call failing first.
  throw new NoSuchOsNameException(String.valueOf(pTribe), getAll());
}

}
