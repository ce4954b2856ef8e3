/*
 * Translates operating-system names between the string form of the OSName values and two other
 * naming schemes: labels for the JVM support check, and short names used in JDK constraints. Each
 * method compares its input, in turn, with fixed strings and returns the mapped label on the first
 * match. Otherwise it hands the input to OSName.parseOSName and returns that result's string form,
 * which may instead throw the declared NoSuchOsNameException. A null input raises
 * IllegalArgumentException. All members are static, so no instance is needed.
 */
package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.diag.MessageProvider;

/**
 * The Class OSNameConvertor.
 */

public class OSNameConvertor implements MsgIdConstants {

    /**
     * Labels returned by convertForSAPJVMCheck, one for each of the fourteen OSName values that
     * method maps explicitly.
     */
    private static String SAPJVM_NTI386 = "I386";
    private static String SAPJVM_NTIA64 = "IA64";
    private static String SAPJVM_NTAMD64 = "AMD64";
    private static String SAPJVM_LINUXINTEL = "LINUX_32";
    private static String SAPJVM_LINUXIA64 = "LINUXIA64_64";
    private static String SAPJVM_LINUXXX86_64 = "LINUXX86_64";
    private static String SAPJVM_LINUXPPC64_64 = "LINUXPPC64_64";
    private static String SAPJVM_SUN_AMD_64 = "SOLARIS_X86_64";
    private static String SAPJVM_SUN_64 = "SUNOS_64";
    private static String SAPJVM_AIX_64 = "AIX_64";
    private static String SAPJVM_AS400 = "AS400";
    private static String SAPJVM_HP11_64 = "HP11_64";
    private static String SAPJVM_HPIA64 = "HPIA64";
    private static String SAPJVM_LINUXS390 = "S390X_64";

    /**
     * Constraint names for nti386, ntia64 and ntamd64. They are read in both directions, by
     * convertForJDKConstraints and convertFromJDKConstraints.
     */
    private static String CONSTRAINTS_NTI386 = "ntintel";
    private static String CONSTRAINTS_NTIA64 = "ntia64";
    private static String CONSTRAINTS_NTAMD64 = "ntamd64";

    /**
     * Convert for sap jvm check.
     * 
     * @param tboOSName
     *            the tbo os name
     * @return the string
     * @throws NoSuchOsNameException
     *             the no such os name exception
     */
    public static String convertForSAPJVMCheck(String tboOSName) throws NoSuchOsNameException {
        if (tboOSName == null) {
            throw new IllegalArgumentException(MSG_042);
        }
        // Matching uses exact, case-sensitive String.equals against each value's toString. An
        // input that differs only in letter case therefore skips every branch and reaches
        // parseOSName.
        if (tboOSName.equals(OSName.nti386.toString())) {
            return SAPJVM_NTI386;
        }
        if (tboOSName.equals(OSName.ntia64.toString())) {
            return SAPJVM_NTIA64;
        }
        if (tboOSName.equals(OSName.ntamd64.toString())) {
            return SAPJVM_NTAMD64;
        }
        if (tboOSName.equals(OSName.linuxintel.toString())) {
            return SAPJVM_LINUXINTEL;
        }
        if (tboOSName.equals(OSName.linuxia64.toString())) {
            return SAPJVM_LINUXIA64;
        }
        if (tboOSName.equals(OSName.linuxx86_64.toString())) {
            return SAPJVM_LINUXXX86_64;
        }
        if (tboOSName.equals(OSName.linuxppc64.toString())) {
            return SAPJVM_LINUXPPC64_64;
        }
        if (tboOSName.equals(OSName.sun_amd_64.toString())) {
            return SAPJVM_SUN_AMD_64;
        }
        if (tboOSName.equals(OSName.sun_64.toString())) {
            return SAPJVM_SUN_64;
        }
        if (tboOSName.equals(OSName.rs6000_64.toString())) {
            // Example: an input equal to OSName.rs6000_64.toString() returns "AIX_64", a label
            // unrelated to the OSName spelling.
            return SAPJVM_AIX_64;
        }
        if (tboOSName.equals(OSName.as400_pase_64.toString())) {
            return SAPJVM_AS400;
        }
        if (tboOSName.equals(OSName.hp_64.toString())) {
            return SAPJVM_HP11_64;
        }
        if (tboOSName.equals(OSName.hpia64.toString())) {
            return SAPJVM_HPIA64;
        }
        if (tboOSName.equals(OSName.linuxs390x.toString())) {
            return SAPJVM_LINUXS390;
        }
        // Reached when none of the fourteen branches matched, so the input is normalised through
        // OSName or rejected by it.
        return OSName.parseOSName(tboOSName).toString();
    }

    /**
     * Convert for jdk constraints.
     * 
     * @param tboOSName
     *            the tbo os name
     * @return the string
     * @throws NoSuchOsNameException
     *             the no such os name exception
     */
    public static String convertForJDKConstraints(String tboOSName) throws NoSuchOsNameException {
        if (tboOSName == null) {
            throw new IllegalArgumentException(MessageProvider.getMessage(MSG_042));
        }
        // Only these three values are renamed for constraints; every other name goes through the
        // OSName fallback unchanged in scheme.
        if (tboOSName.equals(OSName.nti386.toString())) {
            return CONSTRAINTS_NTI386;
        }
        if (tboOSName.equals(OSName.ntia64.toString())) {
            return CONSTRAINTS_NTIA64;
        }
        if (tboOSName.equals(OSName.ntamd64.toString())) {
            return CONSTRAINTS_NTAMD64;
        }
        return OSName.parseOSName(tboOSName).toString();
    }

    /**
     * Convert from jdk constraints.
     * 
     * @param constrOSName
     *            the constr os name
     * @return the string
     * @throws NoSuchOsNameException
     *             the no such os name exception
     */
    public static String convertFromJDKConstraints(String constrOSName) throws NoSuchOsNameException {
        if (constrOSName == null) {
            throw new IllegalArgumentException(MessageProvider.getMessage(MSG_042));
        }
        // Reverses convertForJDKConstraints for the three mapped names. For example, "ntintel"
        // yields OSName.nti386.toString(), so converting one of these three to constraints and
        // back returns the starting name.
        if (constrOSName.equals(CONSTRAINTS_NTI386)) {
            return OSName.nti386.toString();
        }
        if (constrOSName.equals(CONSTRAINTS_NTIA64)) {
            return OSName.ntia64.toString();
        }
        if (constrOSName.equals(CONSTRAINTS_NTAMD64)) {
            return OSName.ntamd64.toString();
        }
        // Names outside the three constraint labels must already parse as OSName values.
        return OSName.parseOSName(constrOSName).toString();
    }
}
