/*
 * Pairs a name string with a value string in a serializable bean, with equality and hashing
 * defined over both strings.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

public class OcsMsgarg implements java.io.Serializable {
    /**
     * Fixed serialization version; changing it breaks reading instances serialized under the
     * current value.
     */
    private static final long serialVersionUID = -3737881208262187735L;
    private java.lang.String _f_Name;
    private java.lang.String _f_Value;

    public void setName(final java.lang.String name) {
        this._f_Name = name;
    }

    public java.lang.String getName() {
        return this._f_Name;
    }

    public void setValue(final java.lang.String value) {
        this._f_Value = value;
    }

    public java.lang.String getValue() {
        return this._f_Value;
    }

    /**
     * Returns true only when Name and Value each match, where null matches only null. Because Name
     * is checked first, a name mismatch returns before Value is compared.
     */
    @Override
    public boolean equals(final java.lang.Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof OcsMsgarg)) {
            return false;
        }
        OcsMsgarg typed = (OcsMsgarg)object;

        if (this._f_Name != null) {
            if (typed._f_Name == null) {
                return false;
            }
            if (!this._f_Name.equals(typed._f_Name)) {
                return false;
            }
        }
        else if (typed._f_Name != null) {
            return false;
        }

        if (this._f_Value != null) {
            if (typed._f_Value == null) {
                return false;
            }
            if (!this._f_Value.equals(typed._f_Value)) {
                return false;
            }
        }
        else if (typed._f_Value != null) {
            return false;
        }

        return true;
    }

    /**
     * Sums the two string hashes, counting null as 0, so Name "a" with Value "b" and Name "b" with
     * Value "a" both hash to 195.
     */
    @Override
    public int hashCode() {
        int result = 0;
        if (this._f_Name != null) {
            result = result + this._f_Name.hashCode();
        }
        if (this._f_Value != null) {
            result = result + this._f_Value.hashCode();
        }
        return result;
    }
}
