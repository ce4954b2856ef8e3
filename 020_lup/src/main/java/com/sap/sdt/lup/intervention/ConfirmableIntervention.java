package com.sap.sdt.lup.intervention;

import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * An intervention that shall be confirmed by the user.
 */
public abstract class ConfirmableIntervention extends AbstractIntervention
{

    /**
     * Confirmable intervention constructor for no argument interventions.
     * 
     * @param req
     *            request this message belongs to
     * @param type
     *            a type which allows to filter user interventions.
     * @param msgid
     *            message id for the actual message
     * @see com.sap.sdt.util.diag.StatusMessage
     */
    public ConfirmableIntervention(SDTRequestIF req, String type, String msgid)
    {
        // Goes through the no-argument base constructor, which passes an empty message parameter
        // array and an empty intervention parameter list.
        super(req, type, msgid);
    }

    /**
     * Confirmable intervention constructor for one argument interventions.
     * 
     * @param req
     *            request this message belongs to
     * @param type
     *            a type which allows to filter user interventions.
     * @param msgid
     *            message id for the actual message
     * @param param
     *            parameter for the message (which has to be provided according to the requirements of the message)
     * @see com.sap.sdt.util.diag.StatusMessage
     */
    public ConfirmableIntervention(SDTRequestIF req, String type, String msgid, String param)
    {
        // param is wrapped in a one-element array, so a null param gives an array holding null
        // rather than an empty one.
        super(req, type, msgid, param);
    }

    /**
     * Confirmable intervention constructor.
     * 
     * @param req
     *            request this message belongs to
     * @param type
     *            type which allows to filter user interventions.
     * @param msgid
     *            message id for the actual message
     * @param params
     *            parameters for the message (which have to be provided according to the requirements of the message)
     * @see com.sap.sdt.util.diag.StatusMessage
     */
    public ConfirmableIntervention(SDTRequestIF req, String type, String msgid, String[] params)
    {
        // The base constructor used here always creates an empty intervention parameter list. No
        // constructor of this class takes explicit intervention parameters.
        super(req, type, msgid, params);
    }

}
