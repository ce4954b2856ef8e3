package com.sap.sdt.lup.intervention;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.StatusMessage;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * General implementation of SDTInterventionIF.
 */
public abstract class AbstractIntervention extends StatusMessage implements SDTInterventionIF {

    private SDTRequestIF req;
    private String ivrId;
    private String ivrType;

    /**
     * Constructor used if the intervention has no additional information that it
     * needs to explain itself.
     * @param req The request that this intervention serves.
     * @param type The type of intervention.
     * @param msgId The message ID to use. This message is examined to see if it
     * has additional placeholders that need to be filled in. If it does, use one
     * of the constructors that accepts a message parameter.
     */
    protected AbstractIntervention(SDTRequestIF req, String type, String msgId) {
        // Messages with no placeholders get an empty parameter array, never null.
        this(req, type, msgId, new String[]{});
    }

    /**
     * Constructor used if the intervention has some simple message that just needs
     * to be included in the message text.
     * @param req The request that this intervention serves.
     * @param type The type of intervention.
     * @param msgId The message ID to use. This message is examined to see if it
     * has more than one placeholder that need to be filled in. If it does, use the
     * array constructor and pass a more than one parameter.
     * @param msgParam The to-be-message text passed as one string.
     */
    protected AbstractIntervention(SDTRequestIF req, String type, String msgId, String msgParam) {
        this(req, type, msgId, new String[]{msgParam});
    }

    /**
     * Constructor used if the intervention has some complex messages that need
     * to be included into the message text.
     * @param req The request that this intervention serves.
     * @param type The type of intervention.
     * @param msgId The message ID to use.
     * @param msgParams Array of to-be-message texts.
     */
    protected AbstractIntervention(SDTRequestIF req, String type, String msgId, String[] msgParams) {
        super(msgId, msgParams);
        this.req = req;
        this.ivrType = type;
        // The ID is assigned once here and has no setter, so it stays fixed for the life of the
        // intervention.
        setInterventionId();
    }

    /**
     * @see com.sap.sdt.lup.intervention.SDTInterventionIF#getRequest()
     */
    public SDTRequestIF getRequest() {
        return req;
    }

    /**
     * @see com.sap.sdt.lup.intervention.SDTInterventionIF#getInterventionId()
     */
    public final String getInterventionId() {
        return ivrId;
    }

    /**
     * @see com.sap.sdt.lup.intervention.SDTInterventionIF#getInterventionType()
     */
    public final String getInterventionType() {
        return ivrType;
    }

    private void setInterventionId() {
        final Calendar cal = Calendar.getInstance();
        DecimalFormat fmt = new DecimalFormat("0000");
        final String year = fmt.format(cal.get(Calendar.YEAR));
        fmt = new DecimalFormat("00");
        // Calendar.MONTH is zero-based, so a field value of 0 is stored as "01".
        final String month = fmt.format(cal.get(Calendar.MONTH) + 1);
        final String day = fmt.format(cal.get(Calendar.DAY_OF_MONTH));
        final String hour = fmt.format(cal.get(Calendar.HOUR_OF_DAY));
        final String minute = fmt.format(cal.get(Calendar.MINUTE));
        final String second = fmt.format(cal.get(Calendar.SECOND));
        // Milliseconds are appended without padding, so 5 ms adds "5" and 250 ms adds "250".
        final int millis = cal.get(Calendar.MILLISECOND);
        // The counter after the dash tells apart interventions whose timestamp parts are equal.
        ivrId = year + month + day + hour + minute + second + millis + "-" + ++unique;
    }

    /**
     * One counter is shared by all interventions in the JVM; the first ID ends in "-1".
     */
    private static long unique = 0;

    /**
     * Appends the intervention type and ID to the message text.
     * @return A string representation.
     */
    public String toString() {
        // For example, the message text followed by " (033: <id>)" for a send-mail intervention.
        return super.toString() + " (" + ivrType + ": " + ivrId + ")";
    }

}
