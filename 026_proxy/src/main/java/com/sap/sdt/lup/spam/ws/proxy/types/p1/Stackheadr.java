/*
 * Carries the header of one stack as nine String fields, each reachable only through a setter and
 * getter pair that store and return the value unchanged. Nothing is validated or parsed; the date
 * and time fields, for instance, stay plain text. Instances are equal when all nine fields are
 * pairwise equal or both null. hashCode adds up the same nine fields, so both methods agree. Fill
 * the fields before storing an instance in a hash-based collection.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Stack header data
 */
public class Stackheadr implements Serializable {
    /**
     * Fixed stream identifier. Serialized headers stay readable across builds only while it and
     * the field layout remain compatible.
     */
    private static final long serialVersionUID = -6915819800230722455L;
    
    /**
     * Stack ID
     */
    private String id;
    
    /**
     * Queue ID
     */
    private String queueId;
    
    /**
     * Stack type
     */
    private String type;
    
    /**
     * Product ID
     */
    private String prodId;
    
    /**
     * Description
     */
    private String descript;
    
    /**
     * Installation status
     */
    private String inststatus;
    
    /**
     * Installation date
     */
    private String instDate;
    
    /**
     * Installation time
     */
    private String instTime;
    
    /**
     * Installed by
     */
    private String responsibl;

    /**
     * Setters store null as readily as any string, and a null id compares equal only to another
     * null id.
     */
    public void setId(String id) {
        this.id = id;
    }
    
    public String getId() {
        return id;
    }
    
    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }
    
    public String getQueueId() {
        return queueId;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public String getType() {
        return type;
    }
    
    public void setProdId(String prodId) {
        this.prodId = prodId;
    }
    
    public String getProdId() {
        return prodId;
    }
    
    public void setDescript(String descript) {
        this.descript = descript;
    }
    
    public String getDescript() {
        return descript;
    }
    
    public void setInststatus(String inststatus) {
        this.inststatus = inststatus;
    }
    
    public String getInststatus() {
        return inststatus;
    }
    
    /**
     * The date is kept as an opaque string, so two headers holding the same date in different
     * formats are not equal.
     */
    public void setInstDate(String instDate) {
        this.instDate = instDate;
    }
    
    public String getInstDate() {
        return instDate;
    }
    
    public void setInstTime(String instTime) {
        this.instTime = instTime;
    }
    
    public String getInstTime() {
        return instTime;
    }
    
    public void setResponsibl(String responsibl) {
        this.responsibl = responsibl;
    }
    
    public String getResponsibl() {
        return responsibl;
    }
    
    @Override
    public boolean equals(Object object) {
        if (object == null)
            return false;
        if (!(object instanceof Stackheadr))
            return false;
        
        Stackheadr typed = (Stackheadr)object;
        // Every block below repeats the same three cases: both non-null and equal continue, one
        // null and the other not fail, both null continue.
        if (this.id != null) {
            if (typed.id == null)
                return false;
            if (!this.id.equals(typed.id))
                return false;
        }
        else if (typed.id != null)
            return false;
        if (this.queueId != null) {
            if (typed.queueId == null)
                return false;
            if (!this.queueId.equals(typed.queueId))
                return false;
        }
        else if (typed.queueId != null)
            return false;
        if (this.type != null) {
            if (typed.type == null)
                return false;
            if (!this.type.equals(typed.type))
                return false;
        }
        else if (typed.type != null)
            return false;
        if (this.prodId != null) {
            if (typed.prodId == null)
                return false;
            if (!this.prodId.equals(typed.prodId))
                return false;
        }
        else if (typed.prodId != null)
            return false;
        if (this.descript != null) {
            if (typed.descript == null)
                return false;
            if (!this.descript.equals(typed.descript))
                return false;
        }
        else if (typed.descript != null)
            return false;
        if (this.inststatus != null) {
            if (typed.inststatus == null)
                return false;
            if (!this.inststatus.equals(typed.inststatus))
                return false;
        }
        else if (typed.inststatus != null)
            return false;
        if (this.instDate != null) {
            if (typed.instDate == null)
                return false;
            if (!this.instDate.equals(typed.instDate))
                return false;
        }
        else if (typed.instDate != null)
            return false;
        if (this.instTime != null) {
            if (typed.instTime == null)
                return false;
            if (!this.instTime.equals(typed.instTime))
                return false;
        }
        else if (typed.instTime != null)
            return false;
        if (this.responsibl != null) {
            if (typed.responsibl == null)
                return false;
            if (!this.responsibl.equals(typed.responsibl))
                return false;
        }
        else if (typed.responsibl != null)
            return false;
        
        return true;
    }
    
    @Override
    public int hashCode() {
        int result = 0;
        
        if (this.id != null) {
            result += this.id.hashCode();
        }
        if (this.queueId != null) {
            result += this.queueId.hashCode();
        }
        if (this.type != null) {
            result += this.type.hashCode();
        }
        if (this.prodId != null) {
            result += this.prodId.hashCode();
        }
        if (this.descript != null) {
            result += this.descript.hashCode();
        }
        if (this.inststatus != null) {
            result += this.inststatus.hashCode();
        }
        if (this.instDate != null) {
            result += this.instDate.hashCode();
        }
        if (this.instTime != null) {
            result += this.instTime.hashCode();
        }
        if (this.responsibl != null) {
            result += this.responsibl.hashCode();
        }
        
        // Identical field values give identical sums, keeping hashCode consistent with equals for
        // use as a map key.
        return result;
    }
    
}
