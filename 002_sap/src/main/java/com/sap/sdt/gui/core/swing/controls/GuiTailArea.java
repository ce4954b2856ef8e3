/*
 * Read-only log area in a scroll pane that moves the caret to the end after each append, so the
 * view follows new text. The JScrollPane is the peer. createDefaultLayout places the JTextArea
 * inside it, takes the margins from the shared settings, and sets the scroll step to one line of
 * the text font. A static test frame fills the area, then appends 30 more lines in three rounds of
 * ten.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTTailAreaIF;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.plaf.basic.BasicBorders;

/**
 * 
 * Provides TailArea functionality - a scrollable area which shows 
 * text following new added text.
 * 
 * @version $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiTailArea.java#1 $
 */

public class GuiTailArea extends GuiComponent implements SDTTailAreaIF 
{
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiTailArea.java#1 $";
  
	public GuiTailArea()
	{
		super(new JScrollPane());
		// The field initializers that set sc and tx to null have already run after super returned,
		// so assigning sc here sticks.
		sc = (JScrollPane)peer;
        
		createDefaultLayout();
	}
	
    /**
     * Appends text to the tail area and moves the caret to its end.
     *
     * @param text Text to append
     *
     */
    public void appendText(String text)
	{
        appendTextImpl(text);		
	}
    
    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTControlIF#setEnabled(boolean)
     */
    public void setEnabled(boolean isEnabled) {
        // Do nothing
    }


    /**
     * The validation is fully responsibility of the application building
     * upon the UI layer.
     */
    public boolean validate()
	{
		return true;
	}
	
	private void createDefaultLayout()
	{
		tx = new JTextArea();
		tx.setEditable(false);
		// The MarginBorder makes the area show the insets given by setMargin.
		tx.setBorder(new BasicBorders.MarginBorder());
		// Top, side, bottom and side spacing come from the shared settings keys.
		tx.setMargin(new Insets(settings.getInt("netweaver.form.space.top"), settings.getInt("netweaver.form.space.side"),
		settings.getInt("netweaver.form.space.bottom"), settings.getInt("netweaver.form.space.side")));
		sc.putClientProperty("scrollable_form", Boolean.FALSE); // we scroll
		// vertically -
		// not for unit
		// scrolling
		sc.setFocusable(true);
		sc.setViewportView(tx);
		sc.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		sc.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		// One scroll-arrow step equals the height of one line in the "text" font.
		sc.getVerticalScrollBar().setUnitIncrement(
				sc.getFontMetrics(
						GuiSwingSettings.getInstance().getFont("text")).getHeight());
		sc.setBackground(GuiSwingSettings.getInstance().getBackground("form"));
		
	}
		
    private void appendTextImpl(String text)
	{
		tx.append(text);
		// Moving the caret to the full text length makes the text area scroll to show the last
		// line.
		tx.setCaretPosition(tx.getText().length());
	}
	
	/**
	 * One static settings instance, read by createDefaultLayout for the margins.
	 */
	private static final GuiSwingSettings settings = GuiSwingSettings.getInstance();
	private JScrollPane sc = null;
	private JTextArea tx = null;
	
	/**
	 * Keeps the test instance so test can go on appending after the frame is shown.
	 */
	private static GuiTailArea st;
	
	private static JFrame m_fMain;
	
	private static JPanel createTestPanel()
	{
		JPanel pn = new JPanel();
		pn.setLayout(new BorderLayout());
		pn.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));
		
		st = new GuiTailArea();
		
		for (int i = 0; i < 20; i++ )
		{
			st.appendText(i + " Just a few lines of common text " + 
			"in plain font..." + '\n');
		}
		pn.add(st.getPeer());

		return pn;
	}

	public static void test() 
	{
		JFrame f = new JFrame("Tail Area Test");
		JPanel pn = createTestPanel();
		
		f.setContentPane(pn);
		f.setLocation(300,100);
		f.setSize(250,300);
		f.show();
		m_fMain = f;
		
		// Three rounds of ten lines, with a 5 ms pause before each, are appended from the thread
		// that called test.
		for (int j = 0; j < 3; j++)
		{
			for (int i = 0; i < 10; i++ )
			{
				try
				{
					Thread.sleep(5);
				}
				catch(InterruptedException e)
				{
					e.printStackTrace();
				}
				
				st.appendText(i + " Just a few lines of common text " + 
				"in plain font..." + '\n');
			}
		}		
	}
	
	public static void main(String[] args) 
	{
		// Obtains the settings singleton before the test controls are built.
		GuiSwingSettings.getInstance();
        test();
		m_fMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
