/*
 * Builds a non-modal dialog titled "Help" that holds scrollable styled text above a right-aligned
 * Close button. The background and padding come from the "netweaver" settings. The button, the
 * close listener and the escape key all close it through one action that only hides the window, so
 * GuiHelp can show the same instance again. setText replaces the content and moves focus to it.
 */
package com.sap.sdt.gui.core.swing.help;

import com.sap.sdt.gui.core.swing.controls.GuiButton;
import com.sap.sdt.gui.core.swing.controls.GuiScrollableStyledText;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.JGuiDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class GuiHelpWindow extends JGuiDialog
{
	private static final long serialVersionUID = 7533982003822618744L;
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/help/GuiHelpWindow.java#1 $";
	private static final GuiSwingSettings settings = GuiSwingSettings.getInstance();
	private GuiScrollableStyledText help_text;

	public GuiHelpWindow(JFrame parent)
	{
		super(parent, "Help", false);

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBackground(settings.getBackground("netweaver"));
		panel.setBorder(BorderFactory.createEmptyBorder(settings.getInt("netweaver.content.space.top"), settings.getInt("netweaver.content.space.side"), settings.getInt("netweaver.content.space.bottom"), settings
		    .getInt("netweaver.content.space.side")));

		JPanel pnNavigation = new JPanel();

		pnNavigation.setLayout(new BoxLayout(pnNavigation, BoxLayout.X_AXIS));
		pnNavigation.setBackground(settings.getBackground("netweaver"));
		pnNavigation.setBorder(BorderFactory.createEmptyBorder(settings.getInt("netweaver.form.navigation.gap"), 0, 0, 0));

		// The glue takes up the free width, pushing the Close button to the right edge.
		pnNavigation.add(Box.createHorizontalGlue());

		Action closeAction = new AbstractAction()
		{
			private static final long serialVersionUID = 3240773548002000906L;

			public void actionPerformed(ActionEvent e)
			{
				// The event may come from the dialog itself or from a component inside it; either
				// way, the containing window is found and hidden, not disposed.
				Component source = (Component) e.getSource();
				Window w;
				if (source instanceof Window)
				{
					w = (Window) source;
				}
				else
				{
					w = SwingUtilities.windowForComponent(source);
				}
				w.setVisible(false);
			}
		};

		GuiButton closeButton = new GuiButton(closeAction);
		closeButton.setCaption("Close", 'c');
		closeButton.setToolTip("Press <ESC> to close the help window");
		pnNavigation.add(closeButton.getPeer());

		panel.add(pnNavigation, BorderLayout.SOUTH);

		help_text = new GuiScrollableStyledText();
		help_text.setSynchronized(false);
		panel.add(help_text.getPeer(), BorderLayout.CENTER);

		// Makes Enter press Close.
		setDefaultButton((JButton) closeButton.getPeer());

		setCloseListener(closeAction);
		activateEscapeKeyToClose();
		setContentPane(panel);
		// Initial size, which GuiHelp overrides with its own bounds when a parent frame is set.
		setSize(300, 200);
	}

	public void setText(String text)
	{
		help_text.setText(text);
		// Moves focus to the help text, so that keyboard input goes to the new content.
		help_text.requestFocus();
	}
}
