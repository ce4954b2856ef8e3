/*
 * Holds one protocol message as ten independent String fields, each set and read through a plain
 * setter and getter pair with no checks or conversion. Every field starts out null and may be set
 * back to null at any time. Two instances count as equal only when all ten fields match by
 * String.equals, with null matching only null. hashCode sums the same ten fields, so equal
 * instances hash alike. Instances are meant to be filled through the setters first and compared or
 * hashed afterwards.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Structure for protocol messages
 */
public class SprotU implements Serializable {
    /**
     * Fixed stream identifier. Instances serialized earlier still deserialize while it stays
     * unchanged and the field set stays compatible; changing it makes older serialized messages
     * unreadable.
     */
    private static final long serialVersionUID = 2713913636894639696L;
    
    /**
     * Message level
     */
    private String level;
    
    /**
     * Message severity
     */
    private String severity;
    
    /**
     * Language
     */
    private String langu;
    
    /**
     * Message class
     */
    private String ag;
    
    /**
     * Message number
     */
    private String msgnr;
    
    /**
     * Stored, compared and hashed exactly like the documented fields around it.
     */
    private String newobj;
    
    /**
     * Message variable 1
     */
    private String var1;
    
    /**
     * Message variable 2
     */
    private String var2;
    
    /**
     * Message variable 3
     */
    private String var3;
    
    /**
     * Message variable 4
     */
    private String var4;

    /**
     * Stores the value as given, null included. This and every other setter changes what equals
     * and hashCode return, so an instance held in a hash-based set or map must not be changed
     * while it is there.
     */
    public void setLevel(String level) {
        this.level = level;
    }
    
    public String getLevel() {
        return level;
    }
    
    public void setSeverity(String severity) {
        this.severity = severity;
    }
    
    public String getSeverity() {
        return severity;
    }
    
    public void setLangu(String langu) {
        this.langu = langu;
    }
    
    public String getLangu() {
        return langu;
    }
    
    public void setAg(String ag) {
        this.ag = ag;
    }
    
    public String getAg() {
        return ag;
    }
    
    public void setMsgnr(String msgnr) {
        this.msgnr = msgnr;
    }
    
    public String getMsgnr() {
        return msgnr;
    }
    
    public void setNewobj(String newobj) {
        this.newobj = newobj;
    }
    
    public String getNewobj() {
        return newobj;
    }
    
    public void setVar1(String var1) {
        this.var1 = var1;
    }
    
    public String getVar1() {
        return var1;
    }
    
    public void setVar2(String var2) {
        this.var2 = var2;
    }
    
    public String getVar2() {
        return var2;
    }
    
    public void setVar3(String var3) {
        this.var3 = var3;
    }
    
    public String getVar3() {
        return var3;
    }
    
    public void setVar4(String var4) {
        this.var4 = var4;
    }
    
    public String getVar4() {
        return var4;
    }
    
    @Override
    public boolean equals(Object object) {
        // A null argument or one of another type is never equal.
        if (object == null)
            return false;
        if (!(object instanceof SprotU))
            return false;
        
        SprotU typed = (SprotU)object;
        // Each block below follows one pattern: a non-null field must meet a non-null, equal field
        // on the other side, and a null field must meet null.
        if (this.level != null) {
            if (typed.level == null)
                return false;
            if (!this.level.equals(typed.level))
                return false;
        }
        else if (typed.level != null)
            return false;
        if (this.severity != null) {
            if (typed.severity == null)
                return false;
            if (!this.severity.equals(typed.severity))
                return false;
        }
        else if (typed.severity != null)
            return false;
        if (this.langu != null) {
            if (typed.langu == null)
                return false;
            if (!this.langu.equals(typed.langu))
                return false;
        }
        else if (typed.langu != null)
            return false;
        if (this.ag != null) {
            if (typed.ag == null)
                return false;
            if (!this.ag.equals(typed.ag))
                return false;
        }
        else if (typed.ag != null)
            return false;
        if (this.msgnr != null) {
            if (typed.msgnr == null)
                return false;
            if (!this.msgnr.equals(typed.msgnr))
                return false;
        }
        else if (typed.msgnr != null)
            return false;
        if (this.newobj != null) {
            if (typed.newobj == null)
                return false;
            if (!this.newobj.equals(typed.newobj))
                return false;
        }
        else if (typed.newobj != null)
            return false;
        if (this.var1 != null) {
            if (typed.var1 == null)
                return false;
            if (!this.var1.equals(typed.var1))
                return false;
        }
        else if (typed.var1 != null)
            return false;
        if (this.var2 != null) {
            if (typed.var2 == null)
                return false;
            if (!this.var2.equals(typed.var2))
                return false;
        }
        else if (typed.var2 != null)
            return false;
        if (this.var3 != null) {
            if (typed.var3 == null)
                return false;
            if (!this.var3.equals(typed.var3))
                return false;
        }
        else if (typed.var3 != null)
            return false;
        if (this.var4 != null) {
            if (typed.var4 == null)
                return false;
            if (!this.var4.equals(typed.var4))
                return false;
        }
        else if (typed.var4 != null)
            return false;
        
        return true;
    }
    
    @Override
    public int hashCode() {
        int result = 0;
        
        if (this.level != null) {
            result += this.level.hashCode();
        }
        if (this.severity != null) {
            result += this.severity.hashCode();
        }
        if (this.langu != null) {
            result += this.langu.hashCode();
        }
        if (this.ag != null) {
            result += this.ag.hashCode();
        }
        if (this.msgnr != null) {
            result += this.msgnr.hashCode();
        }
        if (this.newobj != null) {
            result += this.newobj.hashCode();
        }
        if (this.var1 != null) {
            result += this.var1.hashCode();
        }
        if (this.var2 != null) {
            result += this.var2.hashCode();
        }
        if (this.var3 != null) {
            result += this.var3.hashCode();
        }
        if (this.var4 != null) {
            result += this.var4.hashCode();
        }
        
        // Equal instances have identical field values, so they always return the same sum here.
        return result;
    }
    
}
