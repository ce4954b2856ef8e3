/*
 * Holds the message ID strings that the diagnostic exceptions of this package are built from.
 * Interface fields are implicitly public static final, so implementing classes such as
 * JdbcDriverNotFoundException can use them unqualified.
 */
package com.sap.sdt.db.tools;

/**
 * Message ID Constants for package com.sap.sdt.db.tools
 */
public interface MsgIdConstants {

    String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/MsgIdConstants.java#1 $";
    
    /**
     * Common prefix of all message IDs defined in this package.
     */
    String prefix = "msg.com.sap.sdt.db.tools.";
    
    /**
     * Each ID is the prefix text plus a four-digit number; for example, DBT0001 equals prefix +
     * "0001". The literals repeat the prefix instead of concatenating it, so editing prefix does
     * not change any ID.
     */
    String DBT0001 = "msg.com.sap.sdt.db.tools.0001";
    
    String DBT0002 = "msg.com.sap.sdt.db.tools.0002";
    
    String DBT0003 = "msg.com.sap.sdt.db.tools.0003";
    
    String DBT0004 = "msg.com.sap.sdt.db.tools.0004";
    
    String DBT0005 = "msg.com.sap.sdt.db.tools.0005";
    
    String DBT0006 = "msg.com.sap.sdt.db.tools.0006";
    
    String DBT0007 = "msg.com.sap.sdt.db.tools.0007";
    
    String DBT0008 = "msg.com.sap.sdt.db.tools.0008";
    
    String DBT0009 = "msg.com.sap.sdt.db.tools.0009";
    
    String DBT0010 = "msg.com.sap.sdt.db.tools.0010";
    String DBT0011 = "msg.com.sap.sdt.db.tools.0011";
    String DBT0012 = "msg.com.sap.sdt.db.tools.0012";
    
    /**
     * No constant exists for number 0013; the numbering goes from DBT0012 straight to DBT0014.
     */
    String DBT0014 = "msg.com.sap.sdt.db.tools.0014";
    String DBT0015 = "msg.com.sap.sdt.db.tools.0015";
    
    String DBT0016 = "msg.com.sap.sdt.db.tools.0016";
    
    /**
     * This constant and the next carry descriptive names instead of the DBTnnnn form, but they
     * keep the same prefix-and-number pattern for 0017 and 0018.
     */
    String DIALOG_FIELD_NOT_FOUND = "msg.com.sap.sdt.db.tools.0017";
    
    String CONNECTED_SUCCESFULLY_TO_DATABASE = "msg.com.sap.sdt.db.tools.0018";
    
    String DBT0019 = "msg.com.sap.sdt.db.tools.0019";
    
    String DBT0020 = "msg.com.sap.sdt.db.tools.0020";
    
    String DBT0021 = "msg.com.sap.sdt.db.tools.0021";
    
    String DBT0022 = "msg.com.sap.sdt.db.tools.0022";
    
    String DBT0023 = "msg.com.sap.sdt.db.tools.0023";
    String DBT0024 = "msg.com.sap.sdt.db.tools.0024";
    String DBT0025 = "msg.com.sap.sdt.db.tools.0025";
    
    /**
     * Message ID used by JdbcDriverNotFoundException for a missing JDBC driver file.
     */
    String DBT0026 = "msg.com.sap.sdt.db.tools.0026";
    
    String DBT0027 = "msg.com.sap.sdt.db.tools.0027";
    
    String DBT0028 = "msg.com.sap.sdt.db.tools.0028";
    String DBT0029 = "msg.com.sap.sdt.db.tools.0029";
    
    String DBT0030 = "msg.com.sap.sdt.db.tools.0030";
    
    String DBT0031 = "msg.com.sap.sdt.db.tools.0031";
    
    String DBT0032 = "msg.com.sap.sdt.db.tools.0032";
    
    String DBT0033 = "msg.com.sap.sdt.db.tools.0033";
    
    /**
     * Highest number defined here; a new ID would continue the pattern with 0035.
     */
    String DBT0034 = "msg.com.sap.sdt.db.tools.0034";
}
