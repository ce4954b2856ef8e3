package com.sap.sdt.dmt.ddicif.desc;

import com.sap.sdt.util.diag.DiagException;

public class IllegalIndexNameException extends DescriptionException {

    /**
     * @param indexName the illegal index name
     */
    public IllegalIndexNameException(String indexName) {
        // MDESC0006, raised when an unmapped index still exists on the database. Carries only the
        // index name.
        super(MDESC0006, new String[] { indexName });
    }

    /**
     * @param message the message id
     * @param indexName the index name
     * @param child the cause
     */
    public IllegalIndexNameException(String message, String indexName,
            DiagException child) {
        // Lets the caller choose the message id, as for a failed existence check, and keeps the
        // cause as a child.
        super(message, new String[] { indexName });
        addChild(child);
    }

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/ddicif/desc/IllegalIndexNameException.java#1 $";

}
