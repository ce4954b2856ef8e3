/*
 * Collects six result values into a serializable bean: a single OcsApimsg, a TtocsApimsgs
 * collection, three strings and an int code. The setters store references as given, so if other
 * code changes an OcsApimsg it shares with this object, the change shows up here. Equality and
 * hashing include all six fields and delegate to OcsApimsg and TtocsApimsgs for the nested ones,
 * so nested messages are compared field by field rather than by identity.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

public class OcsMtapiGetStatusResponse implements java.io.Serializable {
    /**
     * Fixed serialization version; a changed value makes Java serialization reject data written
     * under this one.
     */
    private static final long serialVersionUID = -5854029417326567459L;
    /**
     * Compared and hashed through OcsApimsg.equals and OcsApimsg.hashCode, which cover all six
     * fields of that record.
     */
    private com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApimsg _f_EsMessage;
    private com.sap.sdt.lup.spam.ws.proxy.types.p1.TtocsApimsgs _f_EtMessages;
    private java.lang.String _f_EvMessage;
    private int _f_EvRc;
    private java.lang.String _f_EvReqid;
    private java.lang.String _f_EvState;

    public void setEsMessage(final com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApimsg esMessage) {
        this._f_EsMessage = esMessage;
    }

    public com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsApimsg getEsMessage() {
        return this._f_EsMessage;
    }

    public void setEtMessages(final com.sap.sdt.lup.spam.ws.proxy.types.p1.TtocsApimsgs etMessages) {
        this._f_EtMessages = etMessages;
    }

    public com.sap.sdt.lup.spam.ws.proxy.types.p1.TtocsApimsgs getEtMessages() {
        return this._f_EtMessages;
    }

    public void setEvMessage(final java.lang.String evMessage) {
        this._f_EvMessage = evMessage;
    }

    public java.lang.String getEvMessage() {
        return this._f_EvMessage;
    }

    public void setEvRc(final int evRc) {
        this._f_EvRc = evRc;
    }

    public int getEvRc() {
        return this._f_EvRc;
    }

    public void setEvReqid(final java.lang.String evReqid) {
        this._f_EvReqid = evReqid;
    }

    public java.lang.String getEvReqid() {
        return this._f_EvReqid;
    }

    public void setEvState(final java.lang.String evState) {
        this._f_EvState = evState;
    }

    public java.lang.String getEvState() {
        return this._f_EvState;
    }

    /**
     * Returns false at the first differing field, in declaration order. Reference fields match
     * when both are null or when their equals holds, and EvRc is compared by value between
     * EvMessage and EvReqid.
     */
    @Override
    public boolean equals(final java.lang.Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof OcsMtapiGetStatusResponse)) {
            return false;
        }
        OcsMtapiGetStatusResponse typed = (OcsMtapiGetStatusResponse)object;

        // EsMessage equality defers to OcsApimsg.equals, so two objects holding distinct message
        // instances with identical fields still compare equal.
        if (this._f_EsMessage != null) {
            if (typed._f_EsMessage == null) {
                return false;
            }
            if (!this._f_EsMessage.equals(typed._f_EsMessage)) {
                return false;
            }
        }
        else if (typed._f_EsMessage != null) {
            return false;
        }

        if (this._f_EtMessages != null) {
            if (typed._f_EtMessages == null) {
                return false;
            }
            if (!this._f_EtMessages.equals(typed._f_EtMessages)) {
                return false;
            }
        }
        else if (typed._f_EtMessages != null) {
            return false;
        }

        if (this._f_EvMessage != null) {
            if (typed._f_EvMessage == null) {
                return false;
            }
            if (!this._f_EvMessage.equals(typed._f_EvMessage)) {
                return false;
            }
        }
        else if (typed._f_EvMessage != null) {
            return false;
        }

        // EvRc is a primitive, so an unset code is 0 and no null check is needed.
        if (this._f_EvRc != typed._f_EvRc) {
            return false;
        }

        if (this._f_EvReqid != null) {
            if (typed._f_EvReqid == null) {
                return false;
            }
            if (!this._f_EvReqid.equals(typed._f_EvReqid)) {
                return false;
            }
        }
        else if (typed._f_EvReqid != null) {
            return false;
        }

        if (this._f_EvState != null) {
            if (typed._f_EvState == null) {
                return false;
            }
            if (!this._f_EvState.equals(typed._f_EvState)) {
                return false;
            }
        }
        else if (typed._f_EvState != null) {
            return false;
        }

        return true;
    }

    /**
     * Sums the hash of each non-null reference field plus EvRc, starting at 0, with int overflow
     * wrapping. For example, EvState "a" with EvRc 2 and every other field null gives 97 + 2 = 99.
     * OcsApimsg itself sums its fields, so the EsMessage hash enters the total the same way as the
     * other terms.
     */
    @Override
    public int hashCode() {
        int result = 0;
        if (this._f_EsMessage != null) {
            result = result + this._f_EsMessage.hashCode();
        }
        if (this._f_EtMessages != null) {
            result = result + this._f_EtMessages.hashCode();
        }
        if (this._f_EvMessage != null) {
            result = result + this._f_EvMessage.hashCode();
        }
        result = result + this._f_EvRc;
        if (this._f_EvReqid != null) {
            result = result + this._f_EvReqid.hashCode();
        }
        if (this._f_EvState != null) {
            result = result + this._f_EvState.hashCode();
        }
        return result;
    }
}
