/*
 * Builds a report through the inherited getNotBindedMandatorySDU from the object table and three
 * localized message texts. An empty report means validation passes; otherwise the report becomes
 * the error message and validation returns false.
 */
package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardDialogExecutor;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardProperties;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.value.table.ObjectTable;

public class MandatoryComponentsValidator extends AbstractBSPValidator implements MsgIdConstants{
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/MandatoryComponentsValidator.java#1 $";

    /**
     * Appended after each message text so the report breaks into HTML lines.
     */
    private static final String BR_TAG = "<br>";
    
    public MandatoryComponentsValidator(String name, LoggerIF _log, WizardProperties _wProps, WizardDialogExecutor _wde) {
        super(name, _wde, _wProps, _log);
    }

    @Override
    public boolean innerValidation(ObjectTable ot) throws ValidationFailureException {
        try {
            String headMsg = MessageProvider.getMessageText("msg.j2ee.tools.validator.043").getShort() + BR_TAG;
            String skipMsg = MessageProvider.getMessageText("msg.j2ee.tools.validator.050").getShort() + BR_TAG;
            String nfMsg = MessageProvider.getMessageText("msg.j2ee.tools.validator.051").getShort() + BR_TAG;
            
            String errReport = getNotBindedMandatorySDU(ot, headMsg, skipMsg, nfMsg);
            
            if(errReport.length() == 0){
                return true;
            } 
                
            setErrorMessage(errReport);
            return false;
        } catch (Exception x) {
            log.error(getClass(),"msg.j2ee.tools.validator.184", x);
            throw new ValidationFailureException("msg.j2ee.tools.validator.184", x);
        }
    }
}
