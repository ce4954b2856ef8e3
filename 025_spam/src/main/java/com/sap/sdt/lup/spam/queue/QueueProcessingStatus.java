package com.sap.sdt.lup.spam.queue;

import com.sap.sdt.lup.spam.util.SpamStatusMessageIF;

/**
 * <p>Title: LUPSPAM Queueverwaltung</p>
 * <p>Description: Queue Status an GUI zurck gelieferte Klasse</p>
 *
 */

public class QueueProcessingStatus {
    /**
     * Leaves every field null and the phase number at 0.
     */
    public QueueProcessingStatus() {
    }

    public QueueProcessingStatus(QueueStatus state)
    {
      this.queueState = state;
    }

    /**
     * The queue may be null; getQueue() then returns null as well.
     */
    public QueueProcessingStatus(QueueStatus state, String scenario, String phase, int imporPhaseNumber, String reqId, OCSQueueIF queue)
    {
      this.queueState        = state;
      this.queueScenario     = scenario;
      this.queueImportPhase  = phase;
      this.importPhaseNumber = imporPhaseNumber;
      this.queueReqId        = reqId;
      this.queue             = queue;
    }

    /**
     * Field initializers run before the constructor bodies, so these defaults do not overwrite the
     * values set above.
     */
    private QueueStatus queueState        = null;
    private String      queueScenario     = null;
    private String      queueImportPhase  = null;
	private int         importPhaseNumber = 0;
    private String      queueReqId        = null;
    private OCSQueueIF  queue             = null;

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
	
    public int getImportPhaseNumber()
    {
      return this.importPhaseNumber;
    }

  /**
   * @return Returns the queue.
   */
  public OCSQueueIF getQueue() {
    return queue;
  }

  public String getQueueImportPhase()
    {
      return queueImportPhase;
    }

    public String getQueueReqId()
    {
      return queueReqId;
    }

    public String getQueueScenario()
    {
      return queueScenario;
    }

    public QueueStatus getQueueState()
    {
      return queueState;
    }

}
