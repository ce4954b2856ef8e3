package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.spam.util.SpamException;

/**
 * Thrown if a {@link SpamRequest} could not be restored from a uiData XMLElement.
 */
public class SpamComponentDeserializationException extends SpamException implements MsgIdConstants
{
   /**
    * Constructor of an instance for a missing software-component.
    *
    * @param newCompName The name of the software-component which cannot be found
                          in the stack. 
    */
   public SpamComponentDeserializationException(String newCompName)
   {
       // An empty name selects the generic key with no parameters. Any other name becomes the
       // key's single parameter. A null name throws NullPointerException.
       super((newCompName.equals("") ? "msg.spam.handler.E012" : "msg.spam.handler.E011"),
             (newCompName.equals("") ? new String[] {} : new String[]{ newCompName }));
   }
}
