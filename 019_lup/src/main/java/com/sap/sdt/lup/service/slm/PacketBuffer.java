package com.sap.sdt.lup.service.slm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jms.TopicPublisher;

/**
 * A buffer for the packets of a fragmented message.
 * <br><br>
 * The <code>PacketBuffer</code> itself has got some information about the context of  
 * the packets, which is finally used in <code>Packet</code> to provide
 * all needed information.
 * 
 * @see Packet
 */
class PacketBuffer {
    /**
     * Representation of a packet that comes with
     * some extra information like content, topic publisher
     * and fragmentation information.
    */
    public class Packet {
    	/**
    	 * Each packet keeps the publisher that was set when it was created; a later
    	 * setTopicPublisher does not change it.
    	 */
    	private TopicPublisher tp;
    	private JMSMsgFragmentationInfo fragInfo;
    	private boolean secure;
    	private String content;
    	
    	private Packet(String content, boolean secure, int counter, 
    		int total, long packetSize, TopicPublisher tp) {
    		this.content = content;
    		this.secure = secure;
    		fragInfo = new JMSMsgFragmentationInfo(counter, total, packetSize);
    		this.tp = tp;
    	}
    	
    	public JMSMsgFragmentationInfo getFragmentationInfo() {
    		return fragInfo;
    	}
    	
    	public TopicPublisher getTopicPublisher() {
    		return tp;
    	}
    	
    	public boolean isSecure() {
    		return secure;
    	}
    	
    	public String getContent() {
    		return content;
    	}
    }
    
    private List<String> packets;    
    private TopicPublisher tp;
    private int numberOfPackets;
    private int counter = 0;
    private long packetSize;
    private boolean secure;
		
	/**
	 * The array is copied into an own list; numberOfPackets stays at the original length while the
	 * list shrinks.
	 */
	PacketBuffer(String[] packets, long packetSize, boolean secure) {
		numberOfPackets = packets.length;
		this.packets = new ArrayList<String>();
		this.packets.addAll(Arrays.asList(packets));
		this.packetSize = packetSize;
		this.secure = secure;
	}
	
	/**
	 * Set this before calling nextPacket, or the packets carry a null publisher.
	 */
	public void setTopicPublisher(TopicPublisher tp) {
	    this.tp = tp;	
	}
	
	/**
	 * First in, first out. Example: three strings give counts 0, 1 and 2 with total 3; after that
	 * every call returns null.
	 */
	public Packet nextPacket() {
	    if (!packets.isEmpty()) {
	    	String s = packets.get(0);
	    	packets.remove(0);
	    	Packet packet = new Packet(s, secure, counter, numberOfPackets, packetSize, tp);
	    	counter++;
	    	return packet;
	    }
	    else {
	    	return null;
	    }
	}
	
	
	
}
