package com.sap.sdt.lup.service.slm;

/**
 * Stores information about the fragmentation of a jms  
 * message.
 */
class JMSMsgFragmentationInfo {
	private final int count;
	private final int total;
	private final long size;
	
	/**
	 * Immutable. PacketBuffer passes a zero-based count and the buffer-wide packet size, so size
	 * is the same for every fragment.
	 */
	JMSMsgFragmentationInfo (int count, int total, long size) {
		this.count = count;
		this.total = total;
		this.size = size;
	}
	
	/**
	 * count of the packet 	
	 */
	public int getCount() {
	    return count;
	}

	/**
     * size of message in byte 
    */
	public long getSize() {
		return size;
	}
	
	/**
	 * number of all packets 
	*/
	public int getTotal() {
	    return total;
	}
	
	@Override
	public String toString() {
	    // Example: the second of three packets with size 1000 gives count=1/total=3/size=1000.
	    return "JMSMsgFragmentationInfo: count=" + count + "/total=" + total + "/size="+ size;
	}
	
	
}
