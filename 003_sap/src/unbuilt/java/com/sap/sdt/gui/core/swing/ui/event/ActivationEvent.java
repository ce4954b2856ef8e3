package com.sap.sdt.gui.core.swing.ui.event;

/**
 * Event indicating that activation status changed.
 */
public class ActivationEvent
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/ui/event/ActivationEvent.java#2 $";

	/** View was deactivated. */
	public final static int VIEW_DEACTIVATED = 0;
	/** View was activated.   */
	public final static int VIEW_ACTIVATED   = 1;

	/**
	 * Expected to hold VIEW_DEACTIVATED or VIEW_ACTIVATED, but the constructor and setType accept
	 * any int, so listeners must compare against the constants.
	 */
	private int type;
    private Object source;

    /**
     * Constructor.
     */
    public ActivationEvent( int _type, Object _source )
    {
        type   = _type;
        source = _source;
    }

    /**
     * Returns the source object of the event.
     */
    public Object getSource()
    {
        return source;
    }

    /**
     * Returns one of the constants VIEW_DEACTIVATED or VIEW_ACTIVATED.
     */
    public int getType()
    {
        return type;
    }

    public void setSource(Object source)
    {
        this.source = source;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
