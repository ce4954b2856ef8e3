/*
 * A pair of statuses, before and after, compared by value so that a run's transition can be
 * matched against the shared constants. Only RUNNING to ABORTED or RUNNING to COMPLETED counts as
 * measured runtime.
 */
package com.sap.sdt.lup.service.loganalyzer;

public class StatusTransitition {
	/**
	 * Reference transitions that are matched through equals, both here and in the analyzer's
	 * wait-time sum.
	 */
	public static StatusTransitition RUNNING2ABORTED = new StatusTransitition (RequestStatus.RUNNING, RequestStatus.ABORTED);
	public static StatusTransitition RUNNING2COMPLTED = new StatusTransitition (RequestStatus.RUNNING, RequestStatus.COMPLETED);
	public static StatusTransitition RUNNING2WAITING = new StatusTransitition (RequestStatus.RUNNING, RequestStatus.WAITING);
	
	private RequestStatus from;
	private RequestStatus to;

	public StatusTransitition(final RequestStatus from, final RequestStatus to) {
		this.from = from;
		this.to = to;
	}
	
	/**
	 * Leaves both ends null; the analyzer fills them later through setFrom and setTo.
	 */
	public StatusTransitition() {
		
	}

	/**
	 * @return the from
	 */
	public RequestStatus getFrom() {
		return from;
	}

	/**
	 * @param from the from to set
	 */
	public void setFrom(final RequestStatus from) {
		this.from = from;
	}

	/**
	 * @return the to
	 */
	public RequestStatus getTo() {
		return to;
	}

	/**
	 * @param to the to to set
	 */
	public void setTo(final RequestStatus to) {
		this.to = to;
	}
	
	public boolean isCountableRuntime() {
		if (equals (RUNNING2ABORTED) || equals (RUNNING2COMPLTED)) return true; 
		return false;
	}
	
	
    /**
     * Calls equals on the argument's ends, which the shared constants always set; null ends on
     * this object simply fail to match.
     */
    @Override
    public boolean equals(final Object o) {
    	if (o instanceof StatusTransitition) {
	        StatusTransitition st = (StatusTransitition)o;
	        if (st.from.equals (from) && st.to.equals(to)) {
	        	return true;
	        } else {
	        	return false;
	        }
	    }
	    else
	        return false;
    }
	
	/**
	 * Combines both ends with the usual multiplier of 31, counting null as 0, in line with equals.
	 */
	@Override
    public int hashCode()  {
		int hash = 7;
	    hash = 31 * hash + (null == from ? 0 : from.hashCode()); 
	    hash = 31 * hash + (null == to ? 0 : to.hashCode()); 
	    return hash;
	}

}
