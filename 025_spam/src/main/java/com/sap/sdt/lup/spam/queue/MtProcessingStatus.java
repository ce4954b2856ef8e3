package com.sap.sdt.lup.spam.queue;

import com.sap.sdt.lup.spam.util.SpamStatusMessageIF;

/**
 * Result of a queue action, holding the queue state, an optional request id and whether the system
 * is a tenant.
 */
public class MtProcessingStatus {
	
	private boolean isTenant = false; 
	
	public MtProcessingStatus(boolean isTenant,
            QueueStatus state)
    {
		this.isTenant = isTenant;
		this.queueState       =   state;
    }
	
	/**
	 * @param isTenant
	 * @param state
	 * @param reqId
	 */
	public MtProcessingStatus(boolean isTenant, QueueStatus state, String reqId)
	{
		this.isTenant 		   = isTenant;
		this.queueState        = state;
		this.queueReqId		   = reqId;		
	}

	/**
	 * Field initializers run before the constructor bodies, so these nulls do not overwrite the
	 * values the constructors set.
	 */
	private QueueStatus queueState    = null;
	private String queueReqId		  = null;

	// used to store any errors or warnings
	private SpamStatusMessageIF[] extSpamMessages = null;	
	
	/**
	 * @return the extSpamMessages array first element
	 */
	public SpamStatusMessageIF getExtSpamMessage()
	{
		return extSpamMessages[0];
	}

	/**
	 * @param extSpamMessage the extSpamMessage to set
	 */
	public void setExtSpamMessage(SpamStatusMessageIF extSpamMessage)
	{
		this.extSpamMessages = new SpamStatusMessageIF[1]; 
		this.extSpamMessages[0] = extSpamMessage;
	}
	
	/**
	 * @return the extSpamMessages entire array
	 */
	public SpamStatusMessageIF[] getExtSpamMessageList()
	{
		return this.extSpamMessages;
	}

	/**
	 * @param extSpamMessages the extSpamMessages to set
	 */
	public void setExtSpamMessageList(SpamStatusMessageIF[] extSpamMessages)
	{
		this.extSpamMessages = extSpamMessages;
	}
	
	
	public String getMtReqId()
	{
		return queueReqId;
	}	
	
	public QueueStatus getMtActionState()
	{
		return queueState;
	}
		
	public boolean systemIsTenant()
	{
		return isTenant;
	}	
}
