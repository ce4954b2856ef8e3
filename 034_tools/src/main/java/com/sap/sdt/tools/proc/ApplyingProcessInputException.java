/*
 * Signals that applying process input failed. Each of the four constructors passes a message ID,
 * with either one parameter or an array of parameters and optionally the affected OsProcessIF, to
 * the OsProcessException constructor of the same shape.
 */
package com.sap.sdt.tools.proc;

/**
 * Exception thrown by <CODE>ProcessInputIF</CODE> applying methods, 
 * in order to indicate that the methods has failed or cannot be performed.
 */
public class ApplyingProcessInputException extends OsProcessException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/ApplyingProcessInputException.java#1 $";
    
    /**
     * The class adds no fields or logic of its own; all arguments go to the superclass unchanged.
     */
    public ApplyingProcessInputException(String _msgID, String[] _msgParams) {
        super(_msgID, _msgParams);
    }    
    
    public ApplyingProcessInputException(String _msgID, String _msgParam) {
        super(_msgID, _msgParam);
    }    
    
    public ApplyingProcessInputException(String _msgID, 
                                         String[] _msgParams,
                                         OsProcessIF process) {
        super(_msgID, _msgParams, process);
    }    
    
    public ApplyingProcessInputException(String _msgID, 
                                         String _msgParam,
                                         OsProcessIF process) {
        super(_msgID, _msgParam, process);
    }           
}
