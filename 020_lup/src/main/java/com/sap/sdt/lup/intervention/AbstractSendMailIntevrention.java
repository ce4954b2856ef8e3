package com.sap.sdt.lup.intervention;

import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * An intervention to send mails.
 */
public abstract class AbstractSendMailIntevrention extends AbstractIntervention {
    
    /**
     * Creates a new <code>AbstractSendMailIntevrention</code> instance.
     *
     * @param request a <code>SDTRequestIF</code> value
     * @param msg a <code>String</code> value
     */
    public AbstractSendMailIntevrention(SDTRequestIF request, String msg) {
        // Type and message ID are fixed; msg fills the single placeholder of MIVR_E006.
        super(request, LiveUpdateCatalogIF.SEND_MAIL_WITH_ERROR, MsgIdConstants.MIVR_E006, msg);
    }
}
