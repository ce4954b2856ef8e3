/*
 * Exception for failures while an SDU analyzer is being constructed, as the AbstractSDUAnalyzer
 * constructor declares; its four constructors pass message ID, parameters and cause unchanged to
 * SDUAnalyzerException.
 */
package com.sap.sdt.j2ee.tools.sduanalyzer;

public class SDUAnalyzerCreationException extends SDUAnalyzerException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduanalyzer/SDUAnalyzerCreationException.java#1 $";

    public SDUAnalyzerCreationException() {
        super();
    }
    
    

    public SDUAnalyzerCreationException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    public SDUAnalyzerCreationException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    public SDUAnalyzerCreationException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }

}
