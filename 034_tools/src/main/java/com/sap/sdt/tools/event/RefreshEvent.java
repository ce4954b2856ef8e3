package com.sap.sdt.tools.event;

/**
 * Fired when system information or tool settings have to be refreshed.
 *
 * @version $Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/event/RefreshEvent.java#1 $
 */
public class RefreshEvent extends AbstractEvent
{
	/** types of the refresh event */
    public static String REFRESH_EVENT_TYPE_SYSTEM_INFO = "REFRESH_SYS_INFO";
    /**
     * Not final. The type is a free string, and values other than these are stored unchanged.
     */
    public static String REFRESH_EVENT_TYPE_TOOL_SETTINGS = "REFRESH_TOOL_SETTINGS";
    public static String REFRESH_EVENT_UNKNOWN = "UNKNOWN";  
        
    /** type of refresh event */
    private String type          	= REFRESH_EVENT_UNKNOWN;
    
    /** input text array which will be refreshed */
    private String[] refreshInfo 	= new String[0];
    

	/**
	 * This event is used for refreshing system informations and tool settings.
	 * @param source object of the event
	 * @param type type of the refresh event (system info, tool settings or unknown)
	 * @param refreshInfo the text array which should be refreshed
	 */
    public RefreshEvent(Object source, String type, String[] refreshInfo)
    {
	    // Text defaults to the source's string form.
	    super(source);
		
   		this.type        = type;
   		// The array is stored by reference and shared with the caller. Passing null replaces the
   		// empty-array default with null.
   		this.refreshInfo = refreshInfo;
    }

	/**
	 * @return text of the refresh event
	 */
	public String[] getRefreshInfo()
	{
		return refreshInfo;
	}


	/**
	 * @param refreshInfo - text of the refresh event
	 */
	public void setRefreshInfo(String[] refreshInfo)
	{
		this.refreshInfo = refreshInfo;
	}

	/**
	 * @return type of the refresh event
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * @param type - refresh event type
	 */
	public void setType(String type)
	{
		this.type = type;
	}
}
