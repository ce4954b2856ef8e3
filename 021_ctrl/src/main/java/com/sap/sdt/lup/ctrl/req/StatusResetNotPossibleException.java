package com.sap.sdt.lup.ctrl.req;

/**
 * Thrown when the status of the SDTCombination cannot be reset
 */
public class StatusResetNotPossibleException extends ExecutedSDTRequestException
{
    public StatusResetNotPossibleException(String reqListId, SDTRequestStatus status)
    {
        // Message arguments are the list Id and the status that prevented the reset.
        super("msg.lup.handler.E005", new String[] {reqListId, status.toString()});
    }
}
