package com.sap.sdt.util.stat;

/**
 * This interface includes all methods required to access detailed statistic
 * information, namely runtime and start time of a once executed request.
 * 
 */
public interface BasicStatisticDetailsIF extends BasicStatisticObjectIF {

	/**
	 * Returns the runtime of the individual, timed request in seconds.
	 * 
	 * @return the runtime of the request in seconds
	 */
	public abstract long getRuntimeSeconds();

	/**
	 * Returns the runtime of the individual, timed request in milliseconds.
	 * 
	 * @return the runtime of the request in milliseconds
	 */
	public abstract long getRuntimeMillis();
	
	/**
	 * Returns if the corresponding request has failed.
	 * 
	 * @return <code>true</code> if the request was failed, otherwise <code>false</code> 
	 */
	public abstract boolean hasFailed();
}
