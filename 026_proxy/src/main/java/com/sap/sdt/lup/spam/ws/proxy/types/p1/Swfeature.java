/*
 * Represents one software feature as nine String fields, each with a setter and getter that store
 * and return the value unchanged, and every field null until set. equals compares all nine fields
 * with String.equals, treating two nulls as equal. hashCode sums the hash codes of the same nine,
 * so equal instances always share a hash code. The date and time of change are held as text and
 * compared character by character like any other field.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Software feature
 */
public class Swfeature implements Serializable {
    /**
     * Fixed stream identifier. Keeping it unchanged lets previously serialized features
     * deserialize, provided the fields stay compatible.
     */
    private static final long serialVersionUID = 8539035309646405080L;
    
    /**
     * ID of the software feature
     */
    private String id;
    
    /**
     * Product ID
     */
    private String prodId;
    
    /**
     * Name of the software feature
     */
    private String name;
    
    /**
     * Version
     */
    private String version;
    
    /**
     * Vendor
     */
    private String vendor;
    
    /**
     * Description of the software feature
     */
    private String descript;
    
    /**
     * Installation status
     */
    private String inststatus;
    
    /**
     * Date of change
     */
    private String modDate;
    
    /**
     * Time of change
     */
    private String modTime;

    /**
     * No setter checks its argument; whatever is passed, null included, becomes part of equals and
     * hashCode. Change an instance only while it is outside any hash-based collection.
     */
    public void setId(String id) {
        this.id = id;
    }
    
    public String getId() {
        return id;
    }
    
    public void setProdId(String prodId) {
        this.prodId = prodId;
    }
    
    public String getProdId() {
        return prodId;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    /**
     * The version is a plain string, so "1.0" and "1.00" are different versions to equals.
     */
    public void setVersion(String version) {
        this.version = version;
    }
    
    public String getVersion() {
        return version;
    }
    
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
    
    public String getVendor() {
        return vendor;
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
    
    public void setModDate(String modDate) {
        this.modDate = modDate;
    }
    
    public String getModDate() {
        return modDate;
    }
    
    public void setModTime(String modTime) {
        this.modTime = modTime;
    }
    
    public String getModTime() {
        return modTime;
    }
    
    @Override
    public boolean equals(Object object) {
        if (object == null)
            return false;
        if (!(object instanceof Swfeature))
            return false;
        
        Swfeature typed = (Swfeature)object;
        // For each field, both null or both equal continues; a null on only one side fails at
        // once.
        if (this.id != null) {
            if (typed.id == null)
                return false;
            if (!this.id.equals(typed.id))
                return false;
        }
        else if (typed.id != null)
            return false;
        if (this.prodId != null) {
            if (typed.prodId == null)
                return false;
            if (!this.prodId.equals(typed.prodId))
                return false;
        }
        else if (typed.prodId != null)
            return false;
        if (this.name != null) {
            if (typed.name == null)
                return false;
            if (!this.name.equals(typed.name))
                return false;
        }
        else if (typed.name != null)
            return false;
        if (this.version != null) {
            if (typed.version == null)
                return false;
            if (!this.version.equals(typed.version))
                return false;
        }
        else if (typed.version != null)
            return false;
        if (this.vendor != null) {
            if (typed.vendor == null)
                return false;
            if (!this.vendor.equals(typed.vendor))
                return false;
        }
        else if (typed.vendor != null)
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
        if (this.modDate != null) {
            if (typed.modDate == null)
                return false;
            if (!this.modDate.equals(typed.modDate))
                return false;
        }
        else if (typed.modDate != null)
            return false;
        if (this.modTime != null) {
            if (typed.modTime == null)
                return false;
            if (!this.modTime.equals(typed.modTime))
                return false;
        }
        else if (typed.modTime != null)
            return false;
        
        return true;
    }
    
    @Override
    public int hashCode() {
        int result = 0;
        
        if (this.id != null) {
            result += this.id.hashCode();
        }
        if (this.prodId != null) {
            result += this.prodId.hashCode();
        }
        if (this.name != null) {
            result += this.name.hashCode();
        }
        if (this.version != null) {
            result += this.version.hashCode();
        }
        if (this.vendor != null) {
            result += this.vendor.hashCode();
        }
        if (this.descript != null) {
            result += this.descript.hashCode();
        }
        if (this.inststatus != null) {
            result += this.inststatus.hashCode();
        }
        if (this.modDate != null) {
            result += this.modDate.hashCode();
        }
        if (this.modTime != null) {
            result += this.modTime.hashCode();
        }
        
        // Because equal instances hold the same nine values, they always reach the same total
        // here.
        return result;
    }
    
}
