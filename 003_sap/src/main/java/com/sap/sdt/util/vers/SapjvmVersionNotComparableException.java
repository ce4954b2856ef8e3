/*
 * Raised when two versions differ in element count; MVERSION0002 names both version strings.
 */
package com.sap.sdt.util.vers;

class SapjvmVersionNotComparableException extends VersionNotComparableException {

    SapjvmVersionNotComparableException(String vers1, String vers2) {
        super(vers1, vers2);
        setDiagMessage(MVERSION0002, new String[] {vers1, vers2});
    }

}
