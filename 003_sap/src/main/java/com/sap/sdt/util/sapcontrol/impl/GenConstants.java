/*
 * Shared values for the SAP Control executors: line separator, tool name, parameter names, and the
 * 10000 timeout and 10 delay named in the interface docs.
 */
package com.sap.sdt.util.sapcontrol.impl;

class GenConstants {
    
    static final String NEWLINE = "\r\n";
    
    static final String SC_TOOLNAME = "sapcontrol";
    
    static final String SCPARAMETER_PROTOCOL = "Protocol";
    static final String SCPARAMETER_USERNAME = "UserName";
    static final String SCPARAMETER_PASSWORD = "PassWord";

    static final int SCPARAMETER_VALUE_TIMEOUT = 10000;
    static final int SCPARAMETER_VALUE_DELAY = 10; 
    
}
