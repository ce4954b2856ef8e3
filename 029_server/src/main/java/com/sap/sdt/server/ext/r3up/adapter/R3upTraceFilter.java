package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;

/******************************************************************************
 * Suppresses trace strings which contain password data.
 * 
 *****************************************************************************/
public class R3upTraceFilter implements TraceFilterIF {

    private static final String PASSWORD_TAG = "Password";
    private static final String VALUE_TAG = "VALUE";

    public String filter(String msg) {
        // The match is case-sensitive, so a lower-case "password" passes through unchanged.
        int index = msg.indexOf(PASSWORD_TAG);
        // A match drops the whole message by returning an empty string, not only the value part.
        if (index != -1) {
            // this message may contain a cleartext password
            index = msg.indexOf(VALUE_TAG, index);
            return "";
        } 
        // else nothing to do
        return msg;
    }
}
