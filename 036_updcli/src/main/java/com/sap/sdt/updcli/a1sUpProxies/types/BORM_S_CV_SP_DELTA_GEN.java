/*
 * Holds one record of twelve values and compares and hashes those values. Ten of them are strings
 * and two are references to BORMSSTCK_O objects. Callers fill the record through the setters and
 * read it back through the getters. equals and hashCode both cover the same twelve fields, so
 * instances can serve as keys in hash-based collections as long as their fields are not changed
 * while stored.
 */
package com.sap.sdt.updcli.a1sUpProxies.types;

import java.io.Serializable;

/**
 * Because the class is Serializable, all twelve fields are written by Java serialization. Writing
 * fails at runtime if a non-null BORMSSTCK_O field holds an object that is not serializable.
 */
public class BORM_S_CV_SP_DELTA_GEN implements Serializable { 

  /**
   * Every string field starts as null. No setter checks its input, so null, empty or any other
   * string can be stored.
   */
  private java.lang.String _f_PVNR;
  private java.lang.String _f_MINST;
  private java.lang.String _f_CVNR;
  private java.lang.String _f_SP_NAME;
  private java.lang.String _f_SP_LEVEL;
  private java.lang.String _f_PSTATSC;
  private java.lang.String _f_FL_IMPLEMENTED;
  private java.lang.String _f_FL_REQ;
  private java.lang.String _f_FL_ADD;
  private java.lang.String _f_FL_RECOMM;
  /**
   * The two stack references are stored exactly as passed, with no copy. If the passed object is
   * mutable, later changes made through the caller's reference show up in this record's getters,
   * equals and hashCode.
   */
  private com.sap.sdt.updcli.a1sUpProxies.types.BORMSSTCK_O _f_S_STCK_O_FROM;
  private com.sap.sdt.updcli.a1sUpProxies.types.BORMSSTCK_O _f_S_STCK_O_TO;

  /**
   * Every setter and getter pair is a plain assignment and return, with no conversion or
   * validation.
   */
  public void setPVNR(java.lang.String _PVNR) {
    _f_PVNR = _PVNR; 
  }        
          
  public java.lang.String getPVNR() { 
    return _f_PVNR; 
  }
  
  public void setMINST(java.lang.String _MINST) {
    _f_MINST = _MINST; 
  }        
          
  public java.lang.String getMINST() { 
    return _f_MINST; 
  }
  
  public void setCVNR(java.lang.String _CVNR) {
    _f_CVNR = _CVNR; 
  }        
          
  public java.lang.String getCVNR() { 
    return _f_CVNR; 
  }
  
  public void setSP_NAME(java.lang.String _SP_NAME) {
    _f_SP_NAME = _SP_NAME; 
  }        
          
  public java.lang.String getSP_NAME() { 
    return _f_SP_NAME; 
  }
  
  public void setSP_LEVEL(java.lang.String _SP_LEVEL) {
    _f_SP_LEVEL = _SP_LEVEL; 
  }        
          
  public java.lang.String getSP_LEVEL() { 
    return _f_SP_LEVEL; 
  }
  
  public void setPSTATSC(java.lang.String _PSTATSC) {
    _f_PSTATSC = _PSTATSC; 
  }        
          
  public java.lang.String getPSTATSC() { 
    return _f_PSTATSC; 
  }
  
  public void setFL_IMPLEMENTED(java.lang.String _FL_IMPLEMENTED) {
    _f_FL_IMPLEMENTED = _FL_IMPLEMENTED; 
  }        
          
  public java.lang.String getFL_IMPLEMENTED() { 
    return _f_FL_IMPLEMENTED; 
  }
  
  public void setFL_REQ(java.lang.String _FL_REQ) {
    _f_FL_REQ = _FL_REQ; 
  }        
          
  public java.lang.String getFL_REQ() { 
    return _f_FL_REQ; 
  }
  
  public void setFL_ADD(java.lang.String _FL_ADD) {
    _f_FL_ADD = _FL_ADD; 
  }        
          
  public java.lang.String getFL_ADD() { 
    return _f_FL_ADD; 
  }
  
  public void setFL_RECOMM(java.lang.String _FL_RECOMM) {
    _f_FL_RECOMM = _FL_RECOMM; 
  }        
          
  public java.lang.String getFL_RECOMM() { 
    return _f_FL_RECOMM; 
  }
  
  public void setS_STCK_O_FROM(com.sap.sdt.updcli.a1sUpProxies.types.BORMSSTCK_O _S_STCK_O_FROM) {
    _f_S_STCK_O_FROM = _S_STCK_O_FROM; 
  }        
          
  public com.sap.sdt.updcli.a1sUpProxies.types.BORMSSTCK_O getS_STCK_O_FROM() { 
    return _f_S_STCK_O_FROM; 
  }
  
  public void setS_STCK_O_TO(com.sap.sdt.updcli.a1sUpProxies.types.BORMSSTCK_O _S_STCK_O_TO) {
    _f_S_STCK_O_TO = _S_STCK_O_TO; 
  }        
          
  public com.sap.sdt.updcli.a1sUpProxies.types.BORMSSTCK_O getS_STCK_O_TO() { 
    return _f_S_STCK_O_TO; 
  }
  
  /**
   * Fields are compared one at a time in declaration order, and the method returns false at the
   * first difference. Two nulls count as equal, while null against non-null counts as unequal. For
   * example, if both records have PVNR "1" but only one has MINST null, the method returns false
   * at the MINST block, and the later fields are never read.
   */
  @Override
  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    // Any object of another type is unequal. An instance of a subclass passes this check and is
    // compared by these twelve fields alone.
    if (!(object instanceof BORM_S_CV_SP_DELTA_GEN)) {
      return false;
    }
    BORM_S_CV_SP_DELTA_GEN typed = (BORM_S_CV_SP_DELTA_GEN) object;
    // The same three-way pattern repeats for each field: this side non-null with the other side
    // null, both non-null but different, and this side null with the other side non-null.
    if (_f_PVNR != null) {
      if (typed._f_PVNR == null) {
        return false;
      } else if (!_f_PVNR.equals(typed._f_PVNR)) {
        return false;
      }
    } else {
      if (typed._f_PVNR != null) {
        return false;
      }
    }
    if (_f_MINST != null) {
      if (typed._f_MINST == null) {
        return false;
      } else if (!_f_MINST.equals(typed._f_MINST)) {
        return false;
      }
    } else {
      if (typed._f_MINST != null) {
        return false;
      }
    }
    if (_f_CVNR != null) {
      if (typed._f_CVNR == null) {
        return false;
      } else if (!_f_CVNR.equals(typed._f_CVNR)) {
        return false;
      }
    } else {
      if (typed._f_CVNR != null) {
        return false;
      }
    }
    if (_f_SP_NAME != null) {
      if (typed._f_SP_NAME == null) {
        return false;
      } else if (!_f_SP_NAME.equals(typed._f_SP_NAME)) {
        return false;
      }
    } else {
      if (typed._f_SP_NAME != null) {
        return false;
      }
    }
    if (_f_SP_LEVEL != null) {
      if (typed._f_SP_LEVEL == null) {
        return false;
      } else if (!_f_SP_LEVEL.equals(typed._f_SP_LEVEL)) {
        return false;
      }
    } else {
      if (typed._f_SP_LEVEL != null) {
        return false;
      }
    }
    if (_f_PSTATSC != null) {
      if (typed._f_PSTATSC == null) {
        return false;
      } else if (!_f_PSTATSC.equals(typed._f_PSTATSC)) {
        return false;
      }
    } else {
      if (typed._f_PSTATSC != null) {
        return false;
      }
    }
    if (_f_FL_IMPLEMENTED != null) {
      if (typed._f_FL_IMPLEMENTED == null) {
        return false;
      } else if (!_f_FL_IMPLEMENTED.equals(typed._f_FL_IMPLEMENTED)) {
        return false;
      }
    } else {
      if (typed._f_FL_IMPLEMENTED != null) {
        return false;
      }
    }
    if (_f_FL_REQ != null) {
      if (typed._f_FL_REQ == null) {
        return false;
      } else if (!_f_FL_REQ.equals(typed._f_FL_REQ)) {
        return false;
      }
    } else {
      if (typed._f_FL_REQ != null) {
        return false;
      }
    }
    if (_f_FL_ADD != null) {
      if (typed._f_FL_ADD == null) {
        return false;
      } else if (!_f_FL_ADD.equals(typed._f_FL_ADD)) {
        return false;
      }
    } else {
      if (typed._f_FL_ADD != null) {
        return false;
      }
    }
    if (_f_FL_RECOMM != null) {
      if (typed._f_FL_RECOMM == null) {
        return false;
      } else if (!_f_FL_RECOMM.equals(typed._f_FL_RECOMM)) {
        return false;
      }
    } else {
      if (typed._f_FL_RECOMM != null) {
        return false;
      }
    }
    // The two nested stack fields are compared with BORMSSTCK_O's own equals, so that class
    // decides when two stacks match.
    if (_f_S_STCK_O_FROM != null) {
      if (typed._f_S_STCK_O_FROM == null) {
        return false;
      } else if (!_f_S_STCK_O_FROM.equals(typed._f_S_STCK_O_FROM)) {
        return false;
      }
    } else {
      if (typed._f_S_STCK_O_FROM != null) {
        return false;
      }
    }
    if (_f_S_STCK_O_TO != null) {
      if (typed._f_S_STCK_O_TO == null) {
        return false;
      } else if (!_f_S_STCK_O_TO.equals(typed._f_S_STCK_O_TO)) {
        return false;
      }
    } else {
      if (typed._f_S_STCK_O_TO != null) {
        return false;
      }
    }
    
    // Reached only when all twelve field pairs matched.
    return true;
  }

  /**
   * The result is the plain sum of the hash of each non-null field, and a null field adds 0.
   * Integer overflow wraps silently. The sum ignores which field holds which value: PVNR "A" (65)
   * plus MINST "B" (66) gives 131, and so do the swapped values, even though those two records are
   * unequal. Equal records still get equal sums, provided BORMSSTCK_O's hashCode agrees with its
   * equals.
   */
  @Override
  public int hashCode() {
    int result = 0;
    if (_f_PVNR != null) {
      result += _f_PVNR.hashCode();
    }
    if (_f_MINST != null) {
      result += _f_MINST.hashCode();
    }
    if (_f_CVNR != null) {
      result += _f_CVNR.hashCode();
    }
    if (_f_SP_NAME != null) {
      result += _f_SP_NAME.hashCode();
    }
    if (_f_SP_LEVEL != null) {
      result += _f_SP_LEVEL.hashCode();
    }
    if (_f_PSTATSC != null) {
      result += _f_PSTATSC.hashCode();
    }
    if (_f_FL_IMPLEMENTED != null) {
      result += _f_FL_IMPLEMENTED.hashCode();
    }
    if (_f_FL_REQ != null) {
      result += _f_FL_REQ.hashCode();
    }
    if (_f_FL_ADD != null) {
      result += _f_FL_ADD.hashCode();
    }
    if (_f_FL_RECOMM != null) {
      result += _f_FL_RECOMM.hashCode();
    }
    // The nested objects add their own hash codes, so changing a stack object after this record is
    // placed in a hash set or map changes the record's hash.
    if (_f_S_STCK_O_FROM != null) {
      result += _f_S_STCK_O_FROM.hashCode();
    }
    if (_f_S_STCK_O_TO != null) {
      result += _f_S_STCK_O_TO.hashCode();
    }
   
    return result;
  }
}
