/*
 * Exception carrying a request list ID plus a status and an operation, each turned into message
 * text with toString().
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatus;

public class UnfinishedRequestListException extends HandlerExecutionException {

    UnfinishedRequestListException(String requestListID, SDTRequestStatus status, SDTRequestOperation operation) {
        super("msg.lup.ctrl.E033", new String[] {requestListID, status.toString(), operation.toString()});
    }

}
