package com.sap.sdt.lup.intervention;

import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * An intervention that can be skipped.
 */
public abstract class SkipableIntervention extends AbstractIntervention
{
    /**
     * Skipable intervention constructor for no argument interventions.
     * 
     * @param req
     *            request this message belongs to
     * @param type
     *            a type which allows to filter user interventions
     * @param msgid
     *            message id for the actual message
     * @see com.sap.sdt.util.diag.StatusMessage
     */
    public SkipableIntervention(SDTRequestIF req, String type, String msgid)
    {
        // Delegates to the no-argument base constructor, giving an empty message parameter array
        // and an empty intervention parameter list.
        super(req, type, msgid);
    }

    /**
     * Skipable intervention constructor for one argument interventions.
     * 
     * @param req
     *            request this message belongs to
     * @param type
     *            a type which allows to filter user interventions
     * @param msgid
     *            message id for the actual message
     * @param param
     *            parameter for the message (which has to be provided according to the requirements of the message)
     * @see com.sap.sdt.util.diag.StatusMessage
     */
    public SkipableIntervention(SDTRequestIF req, String type, String msgid, String param)
    {
        // param is wrapped in a one-element array, so a null param yields an array holding null
        // rather than an empty array.
        super(req, type, msgid, param);
    }

    /**
     * Skipable intervention constructor.
     * 
     * @param req
     *            request this message belongs to
     * @param type
     *            a type which allows to filter user interventions
     * @param msgid
     *            message id for the actual message
     * @param params
     *            parameters for the message (which have to be provided according to the requirements of the message)
     * @see com.sap.sdt.util.diag.StatusMessage
     */
    public SkipableIntervention(SDTRequestIF req, String type, String msgid, String[] params)
    {
        // The base constructor used here always creates an empty intervention parameter list. No
        // constructor of this class accepts explicit intervention parameters.
        super(req, type, msgid, params);
    }
}
