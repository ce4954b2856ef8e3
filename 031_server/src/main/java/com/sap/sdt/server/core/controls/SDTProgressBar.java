package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTProgressBarIF;

/**
 * Displays a progress bar (without time information)
 *
 * {@link SDTControl}
 * {@link SDTForm}
 */
public final class SDTProgressBar extends SDTComponent
{
	/*==========================================================
	 * constructors
	 *==========================================================*/
	/**
	 * Default constructor
	 */
	public SDTProgressBar()
	{
		super(3);
	}

	/*==========================================================
	 * overridden methods
	 *==========================================================*/
	/**
	 * @hide (internal use only)
	 */
    @Override
    public void updateControl() {
    	// do nothing - there is no value to read back from the client
    }

	/*==========================================================
	 * public methods
	 *==========================================================*/
	/**
	 * Set the minimum value of the progressbar range
	 * <p>
	 * @param min
	 */
	public void setMinimum(final int min) {
		// Stored and sent to the client, like setValue.
		this.min = min;
		delegate().setMinimum(min);
	}

	/**
	 * Set the maximum value of the progressbar range
	 * <p>
	 * @param max
	 */
	public void setMaximum(final int max) {
		// Stored and sent, like the minimum.
		this.max = max;
		delegate().setMaximum(max);
	}

	/**
	 * Set the value of the progressbar
	 * <p>
	 * @param value The value to be set
	 */
	public void setValue(final int value) {
		// The value is not checked against the minimum or maximum.
		this.value = value;
	    delegate().setValue(value);
    }

	/*==========================================================
	 * protected methods
	 *==========================================================*/

	/**
	 * {@inheritDoc}
	 *
	 * @hide (for internal use only)
	 */
	@Override
	protected Class<?> getInterface()
	{
		return SDTProgressBarIF.class;
	}

	/*==========================================================
	 * protected methods - delegate handling (or SDTControlDelegateIF)
	 *==========================================================*/
	/**
	 * {@inheritDoc}
	 *
	 * @hide (for internal use only)
	 */
	@Override
	protected SDTBaseIF createDelegate(final ClientID cid)
	{
		return getFactory(cid).createProgressBar();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @hide (for internal use only)
	 */
	@Override
	protected void updateDelegate(final ClientID cid)
	{
		// The range is sent before the value.
		delegate(cid).setMinimum(min);
		delegate(cid).setMaximum(max);
		delegate(cid).setValue(value);
		super.updateDelegate(cid);
	}

	/*==========================================================
	 * private getters/setters
	 *==========================================================*/
	private SDTProgressBarIF delegate() {
		return (SDTProgressBarIF)getDelegate();
	}
	private SDTProgressBarIF delegate(final ClientID cid) {
		return (SDTProgressBarIF)getDelegate(cid);
	}

	/*==========================================================
	 * member variables
	 *==========================================================*/

	private int min = 0;
	/**
	 * Both ends of the range start at 0 until set.
	 */
	private int max = 0;
	private int value = 0;
}
