package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTStyledTextIF;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.View;

/**
 * Control that supports static styled text in a read-only text area.
 */

public class GuiScrollableStyledText extends GuiComponent implements SDTStyledTextIF {

    /**
     * RCS version info.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiScrollableStyledText.java#1 $";

    // Implementation details and layout specific parameters
    
    // Basic drawing metrics     
    private static final int MIN_WIDTH       = 400;
    private static final int MAX_WIDTH       = 600;
    private static final int INCREMENT_WIDTH =  50;
    /**
     * Width-to-height ratio times ten, compared with integer arithmetic in setTextImpl.
     */
    private static final int RATIO           =  15; // 1.5
    
    // helper data objects    
    private static final GuiSwingSettings settings = GuiSwingSettings.getInstance();
    
    // internal state of this control
    private JScrollPane sc;
    /**
     * tx is the styled text control shown as the scroll pane's view. txPeer is its Swing editor
     * pane, which is the component that is actually measured and sized.
     */
    private GuiStyledText  tx;
    private JEditorPane  txPeer;
    private boolean isFormattedText = false;
    
    // Testing 
    private static JFrame m_fMain;

    
    
    /**
     * Creates the control with its default layout.
     */         
    public GuiScrollableStyledText() {
        super(new JScrollPane());
        this.sc = (JScrollPane) peer;
        createDefaultLayout();
    }

    // Builds the layout
    private void createDefaultLayout() {
        tx = new GuiStyledText();
        txPeer = (JEditorPane) tx.getPeer();
        txPeer.setMargin(new Insets(settings.getInt("netweaver.form.space.top"),
                                    settings.getInt("netweaver.form.space.side"),
                                    settings.getInt("netweaver.form.space.bottom"),
                                    settings.getInt("netweaver.form.space.side")));
        // Tell the scroll pane that we do not longer work with forms....
        sc.putClientProperty("scrollable_form", Boolean.FALSE);
        
        // Peer does not support the standard event model
        peer.removeKeyListener(keyL);
        peer.removeMouseListener(mouseL);
        
        // build up the viewport     
        JViewport viewport = sc.getViewport();
        viewport.setView(txPeer);
        viewport.setOpaque(true);
        viewport.setBackground(settings.getBackground("form"));
        
        // Prepare the scroll pane
        sc.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        sc.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        // One arrow-key step scrolls by one line height of the "text" font.
        sc.getVerticalScrollBar().setUnitIncrement(sc.getFontMetrics(GuiSwingSettings.getInstance().getFont("text")).getHeight());
        // Scroll bars are kept out of focus traversal, so keyboard focus goes to the text.
        sc.getVerticalScrollBar().setFocusable(false);
        sc.getHorizontalScrollBar().setFocusable(false);
    }    
    
    // ---- Implementation of SDTStyledTextIF

    /**
     * Sets the text content.
     * @param str String the text to be displayed in the text area
     */     
     
    public void setText (String str) {
        setTextImpl(str, false);
    }
    
    
    /**
     * Sets the text content ignoring the specified parameter.
     * @param str String the text to be displayed in the text area
     * @param styled boolean ignored; the text is always treated as if it would be passed to 
     * <a href="#setText(java.lang.String)">setText(String)</a>.
     */     
     
    public void setText (String str, boolean styled) {
        setTextImpl(str, false);
    }
    

    /**
     * Sets the styled text content.
     * @param str String the text to be displayed in the text area
     */     

    public void setFormattedText (String str) {
        setTextImpl(str, true);
    }


    /**
     * Adds an image to this control.
     * @param img byte[] byte array which contains the image information.
     * @param alt String alternative text to be displayed if the image cannot be loaded.
     */      
    
    public void addImage (byte[] img, String alt) {
        tx.addImage(img, alt);
    }
  
 
  /**
   * Requests focus.
   */  
  
  public void requestFocus() {
      // Focus goes to the editor pane inside the scroll pane, not to the scroll pane peer.
      txPeer.requestFocusInWindow();
  }
  
  
  /**
   * Enablement changes are ignored.
   */
   
  public void setEnabled(boolean action) {}

  public void setSelectable(boolean mode) {
    tx.setSelectable(mode);
  }


    /**
   * Validates the control.
   */           
  
  public boolean validate() {
      return tx.validate();
  }

        /**
         * Enables or disables synchronous event handling.
         * @param isSync boolean <code>true</code>, if events shall be handled synchronously,    
         * <code>false</code> otherwise
         */
        
        public void setSynchronized (boolean isSync) {
            tx.setSynchronized(isSync);
        }
    
    
    // ---- intermal ------------------------------------------------------------------------------------------
    
    private void setTextImpl(String str, boolean formatted) {
        // 0. Release the viewport 
        sc.setViewportView(null);
        
        // 1. Pass the styled text to the styled text control        
        if (formatted)
            tx.setFormattedText(str);
        else
            tx.setText(str);
        
        // 2. Determine the best width for the styled text control
        Insets ins = (txPeer.getBorder() != null) ? txPeer.getBorder().getBorderInsets(txPeer) : new Insets(0, 0, 0, 0);
        // Border insets are removed from the layout width and added back to the measured height,
        // so the preferred size includes the border. A missing border counts as zero.
        int bdWidth  = ins.left + ins.right;
        int bdHeight = ins.top + ins.bottom;
        // Starts one increment below MIN_WIDTH because the loop adds the increment before
        // measuring, so the first trial width is 400.
        int prWidth  = MIN_WIDTH - INCREMENT_WIDTH;
        int prHeight = 1;   

        javax.swing.text.View v = txPeer.getUI().getRootView(txPeer);        
        boolean nice = false;
        // Trial widths are 400, 450, 500, 550 and 600. The loop stops after 600 because 650
        // exceeds MAX_WIDTH.
        do {
            prWidth += INCREMENT_WIDTH;
            // The height is unbounded so that only the width decides where lines wrap.
            // getPreferredSpan then gives the height the text needs at that width.
            v.setSize(prWidth - bdWidth, Integer.MAX_VALUE);
            prHeight = (int) v.getPreferredSpan(View.Y_AXIS) + bdHeight;
            // Accepts the first width whose width-to-height ratio exceeds 1.5, computed in integer
            // tenths. For example, 400 wide and 250 high gives 4000/250 = 16 > 15, so it is
            // accepted. 400 wide and 300 high gives 13, so 450 is tried next.
            if ((prWidth * 10 / prHeight) > RATIO)
                nice = true;
        } while (!nice && ((prWidth + INCREMENT_WIDTH) <= MAX_WIDTH));            
        // Here the width is 600 and the height is fixed to 600*10/15 = 400. The preferred size is
        // then exactly 3:2, and the scroll pane scrolls any text beyond that.
        if (!nice) // iff max width was set, we directly use *that* width
            prHeight = prWidth * 10 / RATIO;
                
        txPeer.setPreferredSize (new Dimension(prWidth, prHeight));
        // 3. Return the viewport to the scroll pane
        sc.setViewportView(txPeer);
    }

    
    // testing only ---------------------------------------------------------   
    private static JPanel createTestPanel() {

         JPanel pn = new JPanel();
         pn.setLayout(new BorderLayout());
         pn.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));

         GuiScrollableStyledText st = new GuiScrollableStyledText();
         st.setText("<html>Just a few lines <br>of <br>common text in <br>plain font...</html>");

         pn.add(st.getPeer());
         return pn;
    }

    
    public static void test() {
        JFrame f = new JFrame("Scrollable Styled Text Test");
        JPanel pn = createTestPanel();
        f.setContentPane(pn);
        f.setLocation(300,100);
        f.setSize(250,300);
        f.setVisible(true);
        m_fMain = f;
    }
    
    
    public static void main (String [] args) {
        GuiSwingSettings.getInstance(); // enforces initialization
        test();
        // Only main makes closing the frame exit the JVM. test() alone keeps the JFrame default of
        // hiding the frame.
        m_fMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
    
} // End of GuiScrollableStyledText class
