package com.sap.sdt.server.ext.jump.log;

import java.util.List;

/**
 * Contains a JUMP unit with its modules. (i.e. updates of 1 CD and name of this CD).
 */
public class JumpUnit {

	private String unitName;
	/**
	 * This is null until it is set. SAPJupLogTreeProvider calls size() on it, so it must be set
	 * before the unit is passed there.
	 */
	private List<JumpModule> modulList; 
	 
	public JumpUnit(String name){
		unitName = name;
	}
    
	public List<JumpModule> getModulList() {
		return modulList;
	}
	public void setModulList(List<JumpModule> modulList) {
		this.modulList = modulList;
	}
	public String getUnitName() {
		return unitName;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	
	   /**
	    * Check for same value of <tt>unitName</tt>.
	    * @param   arg reference object with which to compare.
	    * @return  <tt>true</tt> if the specified object is equal to this object.
	    *          <tt>false</tt> otherwise.
	    */
	   @Override
	   public boolean equals(Object arg) {
	   	
	   	if ((arg != null) && (arg instanceof JumpUnit)) {
	   		final JumpUnit other = (JumpUnit)arg;
	   		
	   		// A unit whose name is null is equal to no unit.
	   		if (getUnitName() != null && other.getUnitName() != null) {
			   	return unitName.equals(other.getUnitName());
	   		}
	   		else {
	   			return false;
	   		}	
	   	}
	   	else {
	   		return false;
	   	}
	   }


    /**
     * Returns hash code of the unit name.
     * @return hash code of the unit name.
     */
   @Override
   public int hashCode() {
   	// This agrees with equals, because equal names give equal hashes. A null name hashes to 0.
   	return unitName == null ? 0 : unitName.hashCode();
   }
}
