package com.sap.sdt.lup.lc;

/**
 * This exception indicates that no logon credentials have been provided.
 */
public class NoLogonCredentialsException extends LiveCacheException implements MsgIdConstants {
    /**
     * Matching on the key is exact and case-sensitive. Any unlisted key gives E012, and a null key
     * throws NullPointerException.
     */
    public NoLogonCredentialsException(String missingCred) {
        if(missingCred.equals("LOGONUSER")) {         //missing user name
            setDiagMessage(MLC_E010);
        } else if(missingCred.equals("LOGONPASSWORD")) { //missing password
            setDiagMessage(MLC_E011);
        } else if(missingCred.equals("OSUSER")) {         //missing OS user name
            setDiagMessage(MLC_E013);
        } else if(missingCred.equals("OSPASSWORD")) {     //missing password
            setDiagMessage(MLC_E014);
        } else if(missingCred.equals("DBMUSER")) {       //missing user name
            setDiagMessage(MLC_E015);
        } else if(missingCred.equals("DBMPASSWORD")) {   //missing password
            setDiagMessage(MLC_E016);
        } else {
            setDiagMessage(MLC_E012);
        }
    }

}
