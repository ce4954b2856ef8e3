package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTStyledTextIF;
import com.sap.sdt.gui.core.settings.GuiSettings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

/**
 * Customized <tt>GuiStyledText</tt> with fixed wrapping properties.
 *
 * Automatically flows the text into a rectangle which has the specified ratio
 * and width. If the width is accomplished but the ratio is not reached then
 * the text is placed into a scroll pane.
 *
 * <b>Important</b>: This control is INTERNAL and should be used only in the
 * GUI Engine and not in forms directly.
 */
public class GuiScrollableStyledText extends GuiComponent implements SDTStyledTextIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiScrollableStyledText.java#2 $";
    private static final int MIN_WIDTH =  400;
    private static final int MAX_WIDTH = 600;
    private static final int INCREMENT_WIDTH = 100;
    private static final int RATIO = 15; // should be 15 for 1,5 ratio
    
    private static final GuiSettings settings = GuiSettings.getInstance();

    private JScrollPane sc;
    private GuiStyledText tx;
    private JTextComponent txPeer;

    /**
     * Construct a GuiScrollableStyledText instance.
     */
    public GuiScrollableStyledText() {
        super(new JScrollPane());
        sc = (JScrollPane) peer;
        createDefaultLayout();
    }

    /**
     * Create the default Swing look and feel
     */
    private void createDefaultLayout() {
        tx = new GuiStyledText();
        txPeer = (JTextComponent) tx.getPeer();
        txPeer.setBorder(new BasicBorders.MarginBorder());
        txPeer.setMargin(new Insets(
            settings.getInt("netweaver.form.space.top"),
            settings.getInt("netweaver.form.space.side"),
            settings.getInt("netweaver.form.space.bottom"),
            settings.getInt("netweaver.form.space.side")));
        sc.putClientProperty("scrollable_form", Boolean.FALSE);
        sc.setFocusable(true);
        sc.setViewportView(txPeer);
        // setText fixes the width, so any overflow is vertical.
        sc.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        sc.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        // One scroll unit is one line of the "text" font.
        sc.getVerticalScrollBar().setUnitIncrement(sc.getFontMetrics(GuiSettings.getInstance().getFont("text")).getHeight());
        sc.setBackground((GuiSettings.getInstance()).getBackground("summary"));
    }

    
    /**
     * Set the text that will be displayed
     *
     * @param text The text to display.
     */
    public void setText(String text) {
        // The text peer is detached while its root view is sized by hand below. It is reattached
        // once its preferred size is set.
        sc.setViewportView(null);
        
        // set text
        tx.setText(text);
        
        // margins of the text peer
        Insets margin = txPeer.getMargin();
        int xMargin = margin.left + margin.right;
        int yMargin = margin.top + margin.bottom;
        
        // compute ideal ratio
        View v = txPeer.getUI().getRootView(txPeer);
        // Starting one increment below MIN_WIDTH makes the first pass try 400. The passes try 400,
        // 500 and 600 and stop at the first width whose ratio exceeds 1.5.
        int width = MIN_WIDTH - INCREMENT_WIDTH;
        int height = 1;
        boolean nice = false;
        do {
            width += INCREMENT_WIDTH;
            // An unbounded height lets the view wrap at this width and report the height it needs.
            // The margins come off the width here and are added back to the height.
            v.setSize(width - xMargin, Integer.MAX_VALUE);
            height = (int)v.getPreferredSpan(View.Y_AXIS) + yMargin;
            // This is the integer form of width/height > 1.5, and height must be non-zero. At 400
            // wide and 250 high, 4000/250 = 16 is accepted. At 300 high the result is 13, so 500
            // is tried next.
            if (((width*10) / height) > RATIO) {
                nice = true;
                break;
            }
        }
        while (width + INCREMENT_WIDTH <= MAX_WIDTH);
        if (!nice) { // use standard max ratio
            // No width met the ratio, so width is 600 and height is capped at 6000/15 = 400.
            // Taller text scrolls.
            height = (width*10) / RATIO;
        }
        
        // Set Preferred size
        txPeer.setPreferredSize(new Dimension(width, height));
        sc.setViewportView(txPeer);
    }
    
    /**
     * Set the text with specified style. isBold is currently not supported.
     * The parameter remains to make interface consistent to original
     * swing GuiStyledText
     */
    public void setText(String text, boolean isBold) {
        setText(text);    
    }

    /**
     * Sets the selectable property.
     *
     * @param mode The selectable properties mode.
     */
    public void setSelectable(boolean mode) {
        tx.setSelectable(mode);
    }

    /**
     * This control cannot be disabled.
     */
    public void setEnabled(boolean flag) {
        return; // not disabled.
    }

    /**
     * Delegates validation to the styled text.
     */
    public boolean validate() {
        return tx.validate();
    }

    
    
     private static JPanel createTestPanel() {
        JPanel pn = new JPanel();
        pn.setLayout(new BorderLayout());
        pn.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));

        // create my component
        st = new GuiScrollableStyledText();
        st.setText("<html>Just a few lines <br>of <br>common text in <br>plain font...</html>");
        st.setSelectable(true);
        pn.add(st.getPeer());

        return pn;
    }

    private static GuiScrollableStyledText st;
    private static JFrame m_fMain;

    /**
     * Method for test
     */
    public static void test() {
        JFrame f = new JFrame("Scrollable Styled Text Test");
        JPanel pn = createTestPanel();
        f.setContentPane(pn);
        f.setLocation(300,100);
        f.setSize(250,300);
        f.show();
        m_fMain = f;
    }

    public static void main(String[] args){
        GuiSettings.getInstance();
        test();
        m_fMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

}
