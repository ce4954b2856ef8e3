/*
 * Server-side styled text control that caches its text, a bold flag and whether the text is
 * formatted, and forwards each change to its delegate. createDelegate picks a scrollable or plain
 * client widget from the constructor flag. updateDelegate replays the cached text on one client's
 * delegate, choosing setFormattedText or setText by whichever setter ran last.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTStyledTextIF;

public final class SDTStyledText
	extends SDTComponent
{
	/** RCS Info: This is for storing the version number of the file in RCS.  */
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTStyledText.java#1 $";

	public SDTStyledText(boolean isScrollable)
	{
		super(14);
		// Only createDelegate reads this flag, so it decides which widget every client gets.
		this.isScrollable = isScrollable;
	}

    public void updateControl()
    {
    }
	public void setText(String text)
	{
		// Plain text defaults to not bold.
		setText(text, false);
	}

	public void setText(String text, boolean bold)
	{
		this.text = text;
		this.bold = bold;

		// Clearing the flag makes updateDelegate replay this text through setText rather than
		// setFormattedText.
		isFormattedText = false;

		delegate().setText(text, bold);
	}

	public void setFormattedText(String text)
	{
		this.text = text;

		// bold keeps its old value here but is ignored while this flag is true.
		isFormattedText = true;

		delegate().setFormattedText(text);
	}

	protected Class getInterface()
	{
		return SDTStyledTextIF.class;
	}

	protected SDTBaseIF createDelegate(ClientID cid)
	{
		SDTStyledTextIF delegate = null;

		if (isScrollable)
		{
			delegate = getFactory(cid).createScrollableStyledText();
		}
		else
		{
			delegate = getFactory(cid).createStyledText();
		}

		return delegate;
	}

	protected void updateDelegate(ClientID cid)
	{
		if (isFormattedText)
		{
			delegate(cid).setFormattedText(text);
		}
		else
		{
			delegate(cid).setText(text, bold);
		}

		super.updateDelegate(cid);
	}

	private final SDTStyledTextIF delegate()
	{
		return (SDTStyledTextIF) getDelegate();
	}

	private final SDTStyledTextIF delegate(ClientID cid)
	{
		// getDelegate() is cast here to DelegateContainerIF and in delegate() to SDTStyledTextIF,
		// so it must implement both; get(cid) yields one client's delegate.
		DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();

		return (SDTStyledTextIF) cntr.get(cid);
	}

	private String text;
	private boolean bold = false;
	private boolean isScrollable = false;
	private boolean isFormattedText = false;
}
