package com.sap.sdt.lup.spam.util;

/**
 * Holds the SID of one ABAP system plus three directory settings. Only the SID is set at
 * construction; the directories stay null until their setters are called.
 */
public class AbapSystemParameter
{	

	private String dirEpsRoot = null;
	private String dirTrans = null;
	private String dirExecutable = null;
	private String sid;
	

	public AbapSystemParameter(String _sid)	{
	super();
	// A null SID becomes the empty string, so getSid never returns null and belongsTo can call
	// equals without a null check.
	if (_sid == null)	
	sid = "";
	else
		sid = _sid;
	}

	

	/**
	 * @return Returns the dirEpsRoot.
	 */
	public String getDirEpsRoot() {
		return dirEpsRoot;
	}
	/**
	 * @param dirEpsRoot The dirEpsRoot to set.
	 */
	public void setDirEpsRoot(String dirEpsRoot) {
		this.dirEpsRoot = dirEpsRoot;
	}
	/**
	 * @return Returns the dirExecutable.
	 */
	public String getDirExecutable() {
		return dirExecutable;
	}
	/**
	 * @param dirExecutable The dirExecutable to set.
	 */
	public void setDirExecutable(String dirExecutable) {
		this.dirExecutable = dirExecutable;
	}
	/**
	 * @return Returns the dirTrans.
	 */
	public String getDirTrans() {
		return dirTrans;
	}
	/**
	 * @param dirTrans The dirTrans to set.
	 */
	public void setDirTrans(String dirTrans) {
		this.dirTrans = dirTrans;
	}
	/**
	 * @return Returns the sid.
	 */
	public String getSid() {
		return sid;
	}
	
	/**
	 * checks if the given SID equals this system ID
	 */
	public boolean belongsTo (String _sid)
	{
		// The comparison is case-sensitive, and a null argument yields false.
		return sid.equals(_sid);
	}
}
