/*
 * Signals that an SDU is not valid; as a subclass of SDUAnalyzerProcessingException it is also
 * caught by handlers for that type, and each constructor hands its arguments unchanged to the
 * matching parent constructor.
 */
package com.sap.sdt.j2ee.tools.sduanalyzer;

/**
 * Exception thrown when a SDU is not valid.
 */
public class InvalidSDUException extends SDUAnalyzerProcessingException {

    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduanalyzer/InvalidSDUException.java#1 $";
    
    public InvalidSDUException() {
        super();
    }

    public InvalidSDUException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    public InvalidSDUException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    public InvalidSDUException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

}
