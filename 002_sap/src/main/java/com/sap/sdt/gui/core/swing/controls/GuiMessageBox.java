/*
 * Builds a message panel with a type icon on the left, scrollable styled message text in the
 * center and a right-aligned row of equal-width buttons at the bottom. The panel is the peer
 * handed to GuiComponent, so callers place getPeer() into their own window or dialog, as test()
 * and the wizard's exit dialog do. The constructor creates the parts and lays them out once, and
 * after that setMessageText, setMessageType and addButton only change content. Title and modal
 * flag are only stored and logged here.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class GuiMessageBox extends GuiComponent implements SDTMessageBoxIF {

	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiMessageBox.java#1 $";

	private final static GuiSwingSettings settings = GuiSwingSettings.getInstance();

	/**
	 * Read once when the class loads; it is the width of the strut placed before every added
	 * button.
	 */
	private final static int buttonGap = settings.getInt("netweaver.button.gap");

	private final JPanel pn;

	private final JLabel lbImage;

	private final GuiScrollableStyledText tx;

	private final JPanel pnNavigation;

	/**
	 * Width of the widest button added so far; every button in the row is stretched to this width.
	 */
	private int maxWidth = 0;

	private String title;

	private boolean modal;

	public GuiMessageBox() {
		super(new JPanel());
		// pn is the same JPanel passed to super, cast back so its panel methods can be used.
		pn = (JPanel) peer;
		lbImage = new JLabel();
		tx = new GuiScrollableStyledText();
		pnNavigation = new JPanel();
		// Must run after all parts exist, since it adds them to pn.
		createDefaultLayout();
	}

	private void createDefaultLayout() {
		int vgap = settings.getInt("netweaver.form.navigation.gap");
		int top = GuiSwingSettings.getInstance().getInt("netweaver.content.space.top");
		int bottom = settings.getInt("netweaver.content.space.bottom");
		int side = settings.getInt("netweaver.content.space.side");
		pn.setLayout(new BorderLayout(side, vgap));
		pn.setBackground(settings.getBackground("netweaver"));
		pn.setBorder(BorderFactory.createEmptyBorder(top, side, bottom, side));
		// Every new box starts as INFO, so an icon is set even if the caller never chooses a type.
		setMessageType(MessageType.INFO);
		lbImage.setVerticalAlignment(SwingConstants.TOP);
		// Under the Windows look and feel the icon label is never added, so setMessageType still
		// sets an icon but it is not shown.
		if(!GuiSwingSettings.isWindowsLookAndFeel()) pn.add(lbImage, BorderLayout.WEST);
		pn.add(tx.getPeer(), BorderLayout.CENTER);
		pnNavigation.setLayout(new BoxLayout(pnNavigation, BoxLayout.X_AXIS));
		pnNavigation.setBackground(settings.getBackground("netweaver"));
		// The glue comes first in the horizontal box, so it takes up the spare width and pushes
		// the buttons to the right edge.
		pnNavigation.add(Box.createHorizontalGlue());
		pn.add(pnNavigation, BorderLayout.SOUTH);
	}

	public void setMessageText(String text) {
		log.info(this.getClass(), "messagebox " + this.hashCode() + " (" + title +  "): setMessageText() text=" + text);
		tx.setText(text);
	}
	
	/**
	 * Maps the type to its icon and a name for the log. PLAIN clears the icon, and any value not
	 * listed falls back to the INFO icon.
	 */
	public void setMessageType(MessageType type) {
		ImageIcon image = null;
		String typeText = null;
		
		switch(type){
			case ERROR:
				image = ImageHolder.ERROR_MESSAGE_ICON;
				typeText = "ERROR";
				break;
			case INFO:
				image = ImageHolder.INFO_MESSAGE_ICON;
				typeText = "INFO";
				break;
			case WARNING:
				image = ImageHolder.WARNING_MESSAGE_ICON;
				typeText = "WARNING";
				break;
			case QUESTION:
				image = ImageHolder.QUESTION_MESSAGE_ICON;
				typeText = "QUESTION";
				break;
			case PLAIN:
				image = null;
				typeText = "PLAIN";
				break;
			default:
				image = ImageHolder.INFO_MESSAGE_ICON;
				typeText = "INFO";	
		}
		
		log.info(this.getClass(), "messagebox " + this.hashCode() + " (" + title +  "): setMessageType() type=" + typeText + "_MESSAGE");
		lbImage.setIcon(image);
	}

	public void addButton(SDTButtonIF button) {
		// Only GuiButton instances are accepted; any other SDTButtonIF fails with a
		// ClassCastException at this cast.
		JButton bn = (JButton) ((GuiButton) button).getPeer();
		int width = bn.getPreferredSize().width;
		// Example: adding buttons of preferred width 40 and then 70 first sets 40, then raises
		// maxWidth to 70 and widens the earlier button to 70; a later 50-wide button is widened to
		// 70.
		if (width > maxWidth) {
			maxWidth = width;
			int n = pnNavigation.getComponentCount();
			for (int i = 0; i < n; i++) {
				JComponent comp = (JComponent) pnNavigation.getComponent(i);
				if (comp instanceof JButton) {
					comp.setPreferredSize(new Dimension(maxWidth, comp.getPreferredSize().height));
				}
			}
		}
		bn.setPreferredSize(new Dimension(maxWidth, bn.getPreferredSize().height));
		// Each button is preceded by a gap strut, so after the leading glue the row repeats strut,
		// button.
		pnNavigation.add(Box.createHorizontalStrut(buttonGap));
		pnNavigation.add(bn);
	}

	public void removeButton(SDTButtonIF button) {
		pnNavigation.remove(((GuiButton) button).getPeer());
	}

	public String getTitle() {
		return title;
	}

	public boolean isModal() {
		return modal;
	}

	public void setModal(boolean modal) {
		log.info(this.getClass(), "messagebox " + this.hashCode() + " (" + title +  "): setModal() modal=" + modal);
		this.modal = modal;
	}

	public void setTitle(String title) {
		log.info(this.getClass(), "messagebox " + this.hashCode() + " (" + title +  "): setTitle() title=" + title);
		this.title = title;
	}

	/**
	 * A message box does nothing on enabling, and validate always reports success.
	 */
	public void setEnabled(boolean isEnabled) {
	}

	public boolean validate() {
		return true;
	}

	// ---------------------------------------------------------------------------------------------
	// FOR TEST PURPOSE ONLY
	// ---------------------------------------------------------------------------------------------

	private static javax.swing.JFrame m_fMain; // frame for test

	/*
	 * Creates a frame window showing a message box for test purpose.
	 */

	public static void test() {
		// Builds a sample ERROR box with HTML text and two buttons inside a plain frame; m_fMain
		// keeps the frame so main can set its close operation afterwards.
		JFrame f = new JFrame("MessageBox Test");
		GuiMessageBox box = new GuiMessageBox();
		String text1 = "An error is occured that caused the installation to abort.";
		String text2 = "<html>The password of user ADS_AGENT does not meet the restrictions for a valid password.<p>Original message was:<pre>Password is not long enough (minimum length: 6 characters)\nDiagnosis\nThe password must have at least 3 characters. The minimum password\nlength can also be larger depending on the system parameter\nlogin/min_password_lng.\nProcedure\nChoose a longer password.\n[System: KGA(001), Message: 00 187]</pre></html>";
		String text3 = "<html>The password of user ADS_AGENT does not meet the restrictions for a valid password.<p>Original message was:Password is not long enough (minimum length: 6 characters)\nDiagnosis\nThe password must have at least 3 characters. The minimum password\nlength can also be larger depending on the system parameter\nlogin/min_password_lng.\nProcedure\nChoose a longer password.\n[System: KGA(001), Message: 00 187]</html>";
		box.setMessageText(text2);
		box.setMessageType(MessageType.ERROR);

		GuiButton bnOK = new GuiButton();
		bnOK.setCaption("OK", 'o');
		box.addButton(bnOK);

		GuiButton bnCancel = new GuiButton();
		bnCancel.setCaption("Cancel", 'c');
		box.addButton(bnCancel);

		f.setContentPane(box.getPeer());
		f.pack();
		f.setLocation(100, 100);
		f.setSize(500, 200);
		f.show();
		m_fMain = f;
	}

	public static void main(String[] args) {
		GuiSwingSettings.getInstance();
		test();
		// Closing the test frame ends the JVM.
		m_fMain.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	}

}
