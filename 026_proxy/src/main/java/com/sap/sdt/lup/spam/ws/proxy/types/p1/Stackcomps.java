/*
 * Holds one stack component record as six String fields behind plain setter and getter pairs, with
 * no validation and null as the starting value of each field. Equality and hashing both read all
 * six fields, so equals and hashCode stay consistent. Fields should be set before an instance is
 * compared or hashed.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Stack components
 */
public class Stackcomps implements Serializable {
    /**
     * Fixed stream identifier that keeps previously serialized component records readable as long
     * as it and the field layout stay compatible.
     */
    private static final long serialVersionUID = -1387980048937943905L;
    
    /**
     * Stack ID
     */
    private String stackId;
    
    /**
     * SW component version instance id
     */
    private String instId;
    
    /**
     * Product ID
     */
    private String prodId;
    
    /**
     * SW component name
     */
    private String compName;
    
    /**
     * SW component version
     */
    private String compVers;
    
    /**
     * SW component support package level
     */
    private String compSplvl;

    /**
     * Accepts any value including null. Since equals and hashCode read this field, changing it
     * while the instance sits in a hash-based collection makes the instance unfindable there.
     */
    public void setStackId(String stackId) {
        this.stackId = stackId;
    }
    
    public String getStackId() {
        return stackId;
    }
    
    public void setInstId(String instId) {
        this.instId = instId;
    }
    
    public String getInstId() {
        return instId;
    }
    
    public void setProdId(String prodId) {
        this.prodId = prodId;
    }
    
    public String getProdId() {
        return prodId;
    }
    
    public void setCompName(String compName) {
        this.compName = compName;
    }
    
    public String getCompName() {
        return compName;
    }
    
    public void setCompVers(String compVers) {
        this.compVers = compVers;
    }
    
    public String getCompVers() {
        return compVers;
    }
    
    public void setCompSplvl(String compSplvl) {
        this.compSplvl = compSplvl;
    }
    
    public String getCompSplvl() {
        return compSplvl;
    }
    
    @Override
    public boolean equals(Object object) {
        if (object == null)
            return false;
        // instanceof also rejects null and admits subclasses, whose own fields are not compared
        // here.
        if (!(object instanceof Stackcomps))
            return false;
        
        Stackcomps typed = (Stackcomps)object;
        if (this.stackId != null) {
            if (typed.stackId == null)
                return false;
            if (!this.stackId.equals(typed.stackId))
                return false;
        }
        else if (typed.stackId != null)
            return false;
        if (this.instId != null) {
            if (typed.instId == null)
                return false;
            if (!this.instId.equals(typed.instId))
                return false;
        }
        else if (typed.instId != null)
            return false;
        if (this.prodId != null) {
            if (typed.prodId == null)
                return false;
            if (!this.prodId.equals(typed.prodId))
                return false;
        }
        else if (typed.prodId != null)
            return false;
        if (this.compName != null) {
            if (typed.compName == null)
                return false;
            if (!this.compName.equals(typed.compName))
                return false;
        }
        else if (typed.compName != null)
            return false;
        if (this.compVers != null) {
            if (typed.compVers == null)
                return false;
            if (!this.compVers.equals(typed.compVers))
                return false;
        }
        else if (typed.compVers != null)
            return false;
        if (this.compSplvl != null) {
            if (typed.compSplvl == null)
                return false;
            if (!this.compSplvl.equals(typed.compSplvl))
                return false;
        }
        else if (typed.compSplvl != null)
            return false;
        
        return true;
    }
    
    @Override
    public int hashCode() {
        int result = 0;
        
        if (this.stackId != null) {
            result += this.stackId.hashCode();
        }
        if (this.instId != null) {
            result += this.instId.hashCode();
        }
        if (this.prodId != null) {
            result += this.prodId.hashCode();
        }
        if (this.compName != null) {
            result += this.compName.hashCode();
        }
        if (this.compVers != null) {
            result += this.compVers.hashCode();
        }
        if (this.compSplvl != null) {
            result += this.compSplvl.hashCode();
        }
        
        return result;
    }
    
}
