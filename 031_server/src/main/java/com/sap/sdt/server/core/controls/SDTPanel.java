package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTPanelIF;

/**
 * Different types of panels are used for
 * grouping other controls on a form
 *
 * {@link SDTControl}
 * {@link SDTForm}
 */
public class SDTPanel extends SDTContainer
{
    /*==========================================================
     * constructors
     *==========================================================*/
    /**
     * Default constructor<p>
     */
    public SDTPanel()
    {
        super (2);
    }

    /*==========================================================
     * public methods
     *==========================================================*/

    /**
     * Set the way child controls are arranged within the Panel<p>
     *
     * @param layout The layout to be set
     */
    public void setLayout (final int layout) {
        // Stored only; layout reaches the client in updateDelegate, not through this setter.
        this.layout = layout;
    }

    /**
     * Set the preferred border of the panel<p>
     * (if supported by the underlying platform)
     *
     * @param border The border to be set
     */
    public void setBorder (final int border) {
        // Stored only, like the layout; the current delegate is not updated here.
        this.border = border;
    }

    /**
     * Set a title of the border<p>
     * (if the border supports a title - look at setBorder)<p>
     *
     * @see #setBorder
     * @param borderTitle The title to be set
     */
    public void setBorderTitle (final String borderTitle) {
        this.borderTitle = borderTitle;
        // Unlike layout and border, the title also goes to the current delegate at once.
        delegate().setBorderTitle (borderTitle);
    }

    /**
     * Add a control to the panel<p>
     *
     * @param      control   The control to be added
     * @see        SDTControl
     * @see        SDTContainer
     */
    @Override
    public void add(final SDTControl control) {
        super.add(control);

        // Propagate stretchability
        if (control.isStretchableHeight()) {
            // One child with stretchable height makes the panel stretchable too; nothing here
            // undoes this when the child is removed.
            setStretchableHeight(true);
        }
    }

    /*==========================================================
     * protected methods
     *==========================================================*/
    /**
     * Returns the delegate interface matching this class
	 *
     * @hide (for internal use only)
     */
    @Override
    protected Class<?> getInterface()
    {
        return SDTPanelIF.class;
    }

    /*==========================================================
     * protected methods - delegate handling (or SDTControlDelegateIF)
     *==========================================================*/
    /**
     * {@inheritDoc}
     * @hide (for internal use only)
     */
    @Override
    protected SDTBaseIF createDelegate(final ClientID cid)
    {
        return getFactory(cid).createPanel();
    }

    /**
     * {@inheritDoc}
     *
     * @hide (for internal use only)
     */
    @Override
    protected void updateDelegate(final ClientID cid)
    {
    	// Panel properties are sent before the base container update.
    	delegate(cid).setLayout(layout);
    	delegate(cid).setBorder(border);
        // A null title is skipped so the delegate keeps its own default.
        if (borderTitle != null)
            delegate(cid).setBorderTitle(borderTitle);
    	super.updateDelegate(cid);
    }

    /*==========================================================
     * private getters/setters
     *==========================================================*/
	private SDTPanelIF delegate() {
		return (SDTPanelIF)getDelegate();
	}
	private SDTPanelIF delegate(final ClientID cid) {
		return (SDTPanelIF)getDelegate(cid);
	}

    /*==========================================================
     * member variables
     *==========================================================*/
    // properties and info
	private int layout = 0;
	private int border = 0;
	private String borderTitle = null;
}
