package com.sap.sdt.dmt.ddicif.desc;

public class IllegalTableNameException extends DescriptionException {

    /**
     * @param invaliTableName the table name found
     * @param valiTableName the table name expected
     */
    public IllegalTableNameException(String invaliTableName,
            String valiTableName) {
        // Mismatch case: MDESC0005 with the name found first and the name expected second.
        this(MDESC0005,
                new String[] { invaliTableName, valiTableName });
    }

    /**
     * @param message the message id
     * @param params the message parameters
     */
    public IllegalTableNameException(String message, String[] params) {
        super(message, params);
    }

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/desc/IllegalTableNameException.java#1 $";

}
