package com.sap.sdt.db.tools;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown from {@link DBConnectionFactory} when a database connection cannot
 * be opened
 *  
 */
public class DBConnectionException extends DiagException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/DBConnectionException.java#1 $";

    public DBConnectionException() {
    }

    /**
     * @param msgID
     */
    public DBConnectionException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * The DiagException is attached as a child, not as the cause.
     */
    public DBConnectionException(String msgID, String[] msgParams, DiagException de) {
        super(msgID, msgParams);
        addChild(de);
    }
    
     // passes an empty parameter array instead of null
      public DBConnectionException(String msgID, Throwable throwable) {
              super(msgID, new String[0], throwable);
          }

      /**
       * Keeps the throwable as the cause along with the given message parameters.
       */
      public DBConnectionException(String msgID, String[] msgParams, Throwable throwable) {
              super(msgID, msgParams, throwable);
          }

}
