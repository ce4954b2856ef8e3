package com.sap.sdt.lup.ctrl.req;

/**
 * Thrown when SDTRequestStatusMap tries to deserialize an xml string representation 
 * where the SDTRequest list Id does not match with the expected list
 */
public class WrongRequestListIdException extends ExecutedSDTRequestException
{
    public WrongRequestListIdException(String reqListId, String reqListIdExpected)
    {
        // The first argument is the Id found in the file, the second the Id expected.
        super("msg.lup.ctrl.req.E017", new String[] { reqListId, reqListIdExpected });
    }
}
