/*
 * Groups one message record into a serializable bean: five strings and a TtocsMsgargs argument
 * collection, each reached through a getter and setter pair. The setters keep the reference they
 * are given, so every holder of a shared TtocsMsgargs sees any change to it. Both equals and
 * hashCode read all six fields, which keeps equal instances hashing alike.
 * OcsMtapiGetStatusResponse relies on these two methods when it compares or hashes its EsMessage
 * field.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

public class OcsApimsg implements java.io.Serializable {
    /**
     * Fixed serialization version that Java serialization checks when reading an instance back; a
     * new value makes older serialized data unreadable.
     */
    private static final long serialVersionUID = -269427544142861620L;
    private java.lang.String _f_Msgid;
    private java.lang.String _f_Msgno;
    private java.lang.String _f_Msgty;
    private java.lang.String _f_Langu;
    private java.lang.String _f_Msgtxt;
    private com.sap.sdt.lup.spam.ws.proxy.types.p1.TtocsMsgargs _f_Msgargs;

    public void setMsgid(final java.lang.String msgid) {
        this._f_Msgid = msgid;
    }

    public java.lang.String getMsgid() {
        return this._f_Msgid;
    }

    public void setMsgno(final java.lang.String msgno) {
        this._f_Msgno = msgno;
    }

    public java.lang.String getMsgno() {
        return this._f_Msgno;
    }

    public void setMsgty(final java.lang.String msgty) {
        this._f_Msgty = msgty;
    }

    public java.lang.String getMsgty() {
        return this._f_Msgty;
    }

    public void setLangu(final java.lang.String langu) {
        this._f_Langu = langu;
    }

    public java.lang.String getLangu() {
        return this._f_Langu;
    }

    public void setMsgtxt(final java.lang.String msgtxt) {
        this._f_Msgtxt = msgtxt;
    }

    public java.lang.String getMsgtxt() {
        return this._f_Msgtxt;
    }

    public void setMsgargs(final com.sap.sdt.lup.spam.ws.proxy.types.p1.TtocsMsgargs msgargs) {
        this._f_Msgargs = msgargs;
    }

    public com.sap.sdt.lup.spam.ws.proxy.types.p1.TtocsMsgargs getMsgargs() {
        return this._f_Msgargs;
    }

    /**
     * Walks the fields from Msgid to Msgargs and stops at the first mismatch. For each field, two
     * nulls count as equal and a single null as unequal; otherwise the field's own equals decides.
     * String comparison is therefore exact and case-sensitive, and Msgargs equality rests on
     * TtocsMsgargs.
     */
    @Override
    public boolean equals(final java.lang.Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof OcsApimsg)) {
            return false;
        }
        OcsApimsg typed = (OcsApimsg)object;

        if (this._f_Msgid != null) {
            if (typed._f_Msgid == null) {
                return false;
            }
            if (!this._f_Msgid.equals(typed._f_Msgid)) {
                return false;
            }
        }
        else if (typed._f_Msgid != null) {
            return false;
        }

        if (this._f_Msgno != null) {
            if (typed._f_Msgno == null) {
                return false;
            }
            if (!this._f_Msgno.equals(typed._f_Msgno)) {
                return false;
            }
        }
        else if (typed._f_Msgno != null) {
            return false;
        }

        if (this._f_Msgty != null) {
            if (typed._f_Msgty == null) {
                return false;
            }
            if (!this._f_Msgty.equals(typed._f_Msgty)) {
                return false;
            }
        }
        else if (typed._f_Msgty != null) {
            return false;
        }

        if (this._f_Langu != null) {
            if (typed._f_Langu == null) {
                return false;
            }
            if (!this._f_Langu.equals(typed._f_Langu)) {
                return false;
            }
        }
        else if (typed._f_Langu != null) {
            return false;
        }

        if (this._f_Msgtxt != null) {
            if (typed._f_Msgtxt == null) {
                return false;
            }
            if (!this._f_Msgtxt.equals(typed._f_Msgtxt)) {
                return false;
            }
        }
        else if (typed._f_Msgtxt != null) {
            return false;
        }

        // Msgargs is compared last, so records whose strings already differ never reach the
        // TtocsMsgargs comparison.
        if (this._f_Msgargs != null) {
            if (typed._f_Msgargs == null) {
                return false;
            }
            if (!this._f_Msgargs.equals(typed._f_Msgargs)) {
                return false;
            }
        }
        else if (typed._f_Msgargs != null) {
            return false;
        }

        return true;
    }

    /**
     * Adds the hash of every non-null field, starting from 0, so an instance with all fields null
     * hashes to 0. Addition wraps on int overflow and ignores order: Msgid "a" with Msgno "b"
     * gives 97 + 98 = 195, the same as with the values swapped.
     */
    @Override
    public int hashCode() {
        int result = 0;
        if (this._f_Msgid != null) {
            result = result + this._f_Msgid.hashCode();
        }
        if (this._f_Msgno != null) {
            result = result + this._f_Msgno.hashCode();
        }
        if (this._f_Msgty != null) {
            result = result + this._f_Msgty.hashCode();
        }
        if (this._f_Langu != null) {
            result = result + this._f_Langu.hashCode();
        }
        if (this._f_Msgtxt != null) {
            result = result + this._f_Msgtxt.hashCode();
        }
        // Msgargs adds whatever TtocsMsgargs.hashCode returns, and that method must agree with
        // TtocsMsgargs.equals for this hash to stay consistent with equals.
        if (this._f_Msgargs != null) {
            result = result + this._f_Msgargs.hashCode();
        }
        return result;
    }
}
