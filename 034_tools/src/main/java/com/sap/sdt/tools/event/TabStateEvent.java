package com.sap.sdt.tools.event;

/**
 * Event to be distributed via eventhandler, if a tab has to be enabled or disabled by ui. 
 */
public class TabStateEvent extends AbstractEvent {
	
	/**
	 * RCS information. 
	 */ 
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/event/TabStateEvent.java#1 $" ;

	/**
	 * Named aliases so callers can pass ENABLE or DISABLE instead of bare Boolean values.
	 */
	public static final Boolean ENABLE = Boolean.TRUE ;
	public static final Boolean DISABLE = Boolean.FALSE ;
	
	/**
	 * Boxed types, so both index and state may be null.
	 */
	private Integer tabIndex ;
	private Boolean tabState ;
	
	/**
	 * Construct tab state event.
     * 
	 * @param object the object raising this event
	 * @param index the index of the tab whose state has been changed.
	 * @param state TRUE if enabled, FALSE if disabled
	 */
	public TabStateEvent(Object object, Integer index, Boolean state) {
		// The event text comes from the source's toString.
		super(object) ;
		tabIndex = index ;
		tabState = state ;
	}

	/**
	 * Return tabIndex.
	 * 
	 * @return tabIndex.
	 */
	public Integer getTabIndex() {
		return tabIndex;
	}

	/**
	 * Return tabState.
	 * 
	 * @return tabState.
	 */
	public Boolean getTabState() {
		return tabState;
	}

}
