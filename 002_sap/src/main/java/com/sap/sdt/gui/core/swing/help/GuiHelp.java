/*
 * Provides a lazily created singleton that shows help in a non-modal window placed beside a parent
 * frame. Controls register it through setHelp. helpRequested then records the source and either
 * sends a help id to a resolver as a "resolveItem" event or displays the given text directly.
 * setText creates the window on first use, puts the source's additional help text before the given
 * text, and uses a placeholder when nothing remains. The owner and the bounds are fixed when the
 * window is created, so setParent must come before the first display.
 */
package com.sap.sdt.gui.core.swing.help;

import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.engine.core.help.SDTHelpCapableIF;
import com.sap.sdt.engine.core.help.SDTHelpIF;
import com.sap.sdt.gui.core.help.HelpListener;
import com.sap.sdt.gui.core.swing.controls.GuiBase;
import com.sap.sdt.gui.core.swing.controls.GuiControl;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class GuiHelp extends GuiBase implements HelpListener, SDTHelpIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/help/GuiHelp.java#1 $";

	private static GuiHelp instance;
	/**
	 * Set by helpRequested; setText reads its additional help text, so calling setText directly
	 * reuses the most recent source.
	 */
	private SDTControlIF lastSource;
	private GuiHelpWindow helpWindow;
	private JFrame parent;

	private GuiHelp()
	{
	}

	public static GuiHelp getInstance()
	{
		if (instance == null)
		{
			instance = new GuiHelp();
		}
		return instance;
	}

	/**
	 * Shows the help window with the given text, preceded by the additional help text of the last source.
	 * @param text help text to display
	 */
	public void setText(String text)
	{
		String helpText = "";
		if (helpWindow == null)
		{
			helpWindow = new GuiHelpWindow(parent);
			setDefaultBounds();
		}

		if (lastSource != null)
		{
			String additionalHelpText = lastSource.getAdditionalHelpText();
			if (additionalHelpText != null)
			{
				helpText = additionalHelpText;
			}
		}

		if (text != null)
		{
			helpText += text;
		}

		// For example, no additional text and a text of "  " gives the placeholder.
		if (helpText.trim().length() == 0)
		{
			helpText = "No help available.";
		}

		helpWindow.setText(helpText);
		helpWindow.setVisible(true);
	}

	public void helpRequested(SDTControlIF source, SDTInternalListenerIF resolver, String helpText, String helpId)
	{
		lastSource = source;
		
		// A non-empty id takes priority over the text. With a null resolver, nothing is shown.
		if (helpId != null && helpId.length() > 0)
		{
			resolveHelpItemId(resolver, helpId);
		}
		else
		{
			setText(helpText);
		}
	}

	public synchronized void resolveHelpItemId(SDTInternalListenerIF resolver, String helpId)
	{
		if (resolver != null)
		{
			SDTInternalEvent iE = new SDTInternalEvent(null, "resolveItem", helpId);
			resolver.eventPerformed(iE);
		}
	}

	public static void setHelp(SDTHelpCapableIF source)
	{
		((GuiControl)source).addHelpListener(GuiHelp.getInstance());
	}

	public JFrame getParent()
	{
		return parent;
	}

	public void setParent(JFrame parent)
	{
		this.parent = parent;
	}

	public void hideHelp()
	{
		if (helpWindow != null)
		{
			helpWindow.setVisible(false);
		}
	}

	private void setDefaultBounds()
	{
		// Without a parent, the window keeps its constructor size and default location.
		if (parent != null)
		{
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension parentSize = parent.getSize();

			int width = 300;
			int height = parentSize.height;
			int y = parent.getY();
			int x = parent.getX() + parentSize.width;

			// Keeps the window on screen. For example, a parent at x=100 that is 800 wide on a
			// 1024-wide screen gives x=900, and 900+300 > 1024 moves it to x=724.
			if (x + width > screenSize.width)
			{
				x = screenSize.width - width;
			}

			this.helpWindow.setSize(width, height);
			this.helpWindow.setLocation(x, y);
		}
	}
}
