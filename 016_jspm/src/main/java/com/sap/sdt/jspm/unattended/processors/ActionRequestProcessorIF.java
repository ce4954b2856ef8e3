package com.sap.sdt.jspm.unattended.processors;

import com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Interface that must be implemented by all Request processors doing the actual
 * work on received requests
 * 
 */

public interface ActionRequestProcessorIF extends LoggingEnabledIF {

    //=======================================================
    // Constants
    //=======================================================
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/processors/ActionRequestProcessorIF.java#1 $";

    /**
     * Implements the actual processing logic. If the processing fails this
     * method should log the exception but must not throw it because the job of
     * notifying the calling side about the problem is the duty of the messages
     * send
     * 
     * @param msgRequest
     * @return the answer for the task received
     * 
     */
    public JSPMMsgAbstractResponse process(JSPMMsgIF msgRequest) throws ActionRequestProcessorException;
}
