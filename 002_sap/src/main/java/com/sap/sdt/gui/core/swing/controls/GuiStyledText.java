/*
 * Shows read-only HTML in a selectable editor pane. Plain strings are escaped and wrapped in HTML,
 * strings that already start as HTML pass through unchanged, and setFormattedText shows text
 * preformatted. Every text change goes through setTextSync, which either runs the update inside a
 * GuiRunnable or sets it directly, depending on the sync flag. Activated hyperlinks are routed by
 * the prefix of their raw href: web and file links open an external browser, and explanation links
 * go to GuiHelp. The browser path and the prompt flag are static, so one successful launch stops
 * the prompt for every instance.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTStyledTextIF;
import com.sap.sdt.gui.core.swing.controls.text.GuiHTMLEditorKit;
import com.sap.sdt.gui.core.swing.help.GuiHelp;
import com.sap.sdt.gui.core.swing.util.GuiRunnable;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.JSelectableEditorPane;
import com.sap.sdt.util.misc.StringHelper;

import java.awt.Color;
import java.io.IOException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * @version $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiStyledText.java#1 $
 */

public class GuiStyledText extends GuiComponent implements SDTStyledTextIF {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiStyledText.java#1 $";
	
	/**
	 * These prefixes are matched case-sensitively with startsWith against the hyperlink
	 * description in extractProtocol.
	 */
	private static final String HTTP_PROTOCOL = "http://";
	private static final String HTTPS_PROTOCOL = "https://";
	private static final String FILE_PROTOCOL = "file://";
    private static final String EXPLANATION_PROTOCOL = "explanation://";
	
	/**
	 * The same object as peer, cast once in the constructor so the editor-pane API is reachable
	 * without further casts.
	 */
	private JEditorPane tx;
	
	/**
	 * Defaults to true, so setText goes through a GuiRunnable; setSynchronized(false) makes
	 * setTextSync change tx on the caller's thread.
	 */
	private boolean sync = true;
	
    /**
     * One listener per control, added to tx in createDefaultLayout; as an inner class it reaches
     * tx and the enclosing control's resolver.
     */
    public final HyperlinkListener hyperlinkListener = new OpenBrowserHyperlinkListener();

    /**
     * A single editor kit shared by the panes of all instances.
     */
    private static final HTMLEditorKit htmlKit = new GuiHTMLEditorKit();

    /**
     * Shared by all instances: the default offered in the browser prompt, replaced by whatever the
     * user enters there.
     */
    private static String browserPath = "netscape";
    /**
     * Stays true until openBrowserGeneral launches a process; after that, links open without
     * prompting in every instance.
     */
    private static boolean askForBrowser = true;

	public GuiStyledText() {
		super(new JSelectableEditorPane());
		// Relies on peer being the JSelectableEditorPane just passed to super.
		tx = (JEditorPane)peer;
		
		createDefaultLayout();
	}
	
	/**
	 * Left alignment places the pane at the left edge inside a BoxLayout, as in the test panel.
	 */
	private void createDefaultLayout() {
		tx.setAlignmentX(0.0F);
		tx.addHyperlinkListener(hyperlinkListener);
        // Installing the HTML kit makes setText parse markup and makes getDocument return an
        // HTMLDocument, which the cast in addImage depends on.
        tx.setEditorKit(htmlKit);
        // Drops the key and mouse listeners held in keyL and mouseL from the peer.
        peer.removeKeyListener(keyL);
        peer.removeMouseListener(mouseL);
	}
	
	public boolean validate() {
		// There is no user input to check, so validation always passes.
		return true;
	} 

	/* (non-Javadoc)
	 * @see com.sap.sdt.engine.core.controls.SDTStyledTextIF#setText(java.lang.String)
	 */
	public void setText(String text) {
		setText(text, false);
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.engine.core.controls.SDTStyledTextIF#setText(java.lang.String, boolean)
	 */
	public void setText(String text, boolean bold) {
        // Null or empty text clears the pane instead of producing an empty HTML wrapper.
        if ((text == null) || (text.length() == 0)) {
            setTextSync("");
        } else {
            String htmlText = createHTMLText(text, bold);
            setTextSync(htmlText);
        }
	}    

	/* (non-Javadoc)
	 * @see com.sap.sdt.engine.core.controls.SDTStyledTextIF#setFormattedText(java.lang.String)
	 */
	public void setFormattedText(String text) {
        if ((text == null) || (text.length() == 0)) {
            setTextSync("");
            return;
        }
        // Angle brackets are escaped so tags show literally, for example "a<b>" becomes
        // "a&lt;b&gt;". The pre block keeps spaces and line breaks, so no br conversion is done
        // here.
        StringBuffer quotedText = StringHelper.replace(text, '<', "&lt;");
        StringHelper.replace(quotedText, '>', "&gt;");
        String htmlText = "<html><body><pre>" + quotedText.toString() + "</pre></body></html>";
        setTextSync(htmlText);
	}	

    public void setSelectable(boolean mode) {
        // Only focusability changes; the content stays the same.
        tx.setFocusable(mode);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sap.sdt.engine.core.controls.SDTStyledTextIF#setTooltipText(java.lang.String)
     */
    public void setTooltipText(String text) {
        tx.setToolTipText(text);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.engine.core.controls.SDTStyledTextIF#addImage(byte[], java.lang.String)
     */
    public void addImage(byte[] imageData, String description) {
        // The cast holds because createDefaultLayout installed the HTML kit. Each call builds a
        // new style under the name "icon" that carries an ImageIcon decoded from the bytes.
        HTMLDocument doc = (HTMLDocument)tx.getDocument();
        Style style = doc.addStyle("icon", null);
        StyleConstants.setIcon(style, new ImageIcon(imageData, description));        
        try {
            // A new paragraph is added after the one holding the last character, and a single
            // space with the icon style is appended, so the icon is drawn in place of that space.
            // On either exception the trace is printed and the method returns.
            Element el = doc.getParagraphElement(doc.getLength() - 1);
            doc.insertAfterEnd(el, "<p>");
            doc.insertString(doc.getLength(), " ", style);
        } catch (BadLocationException ble) {
            ble.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Sets the state of this StyledText to be synchronized or not. The default state is
     * <b>synchronized</b> 
     */
    void setSynchronized(boolean sync) {
    	// With false, the text is set on the calling thread, so the Swing rule that components
    	// change only on the event dispatch thread becomes the caller's duty.
    	this.sync = sync;
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTControlIF#setEnabled(boolean)
     */
    public void setEnabled(boolean isEnabled) {
        // Do nothing
    }
    
    /**
     * Sets the text on the editor pane either synchronized or asynchronized
     * according to the variable sync.
     * @param text	Text to set on the editor pane
     */
    private void setTextSync(String text) {
    	if (sync) {
            // The text enters the runnable through its constructor and comes back out through
            // getStringParameter.
            GuiRunnable setTextRun = new GuiRunnable(text) {
                public void run() {
                    tx.setText(getStringParameter());
                    // Resetting the caret in both branches keeps the view at the top of the new
                    // text.
                    tx.setCaretPosition(0);
                }
            };
            setTextRun.startAndWait();
    	} else {
            tx.setText(text);
            tx.setCaretPosition(0);
    	}
    }
    
    /**
     * Trimming first keeps leading whitespace from hiding an opening html tag from
     * BasicHTML.isHTMLString. Text that is already HTML is returned as is, and bold is then
     * ignored.
     */
    private String createHTMLText(String text, boolean bold) { 
        text = text.trim();
        if (!BasicHTML.isHTMLString(text)) {
            // Escaping runs before the b tags are inserted, so those tags stay real markup. For
            // example, "a<b\nc" with bold gives "<html><body><b>a&lt;b<br>c</b></body></html>".
            StringBuffer quotedText = StringHelper.replace(text, '<', "&lt;");
            StringHelper.replace(quotedText, '>', "&gt;");

            if (bold) {
                quotedText.insert(0, "<b>");
                quotedText.append("</b>");
            }

            StringHelper.replace(quotedText, '\n', "<br>");

            text = "<html><body>" + quotedText.toString() + "</body></html>";
        }
        return text;    
    }
    
    private class OpenBrowserHyperlinkListener implements HyperlinkListener {

        public void hyperlinkUpdate(HyperlinkEvent e) {
            // Only clicks (ACTIVATED) are handled; ENTERED and EXITED events are ignored.
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                // The raw href is used because an explanation link has no URL handler, so getURL
                // would be null for it.
                String desc = e.getDescription();
                switch (extractProtocol(desc)) {
                case 0:
                	openBrowser(e.getURL());
                    break;
                case 1:
                	GuiHelp.getInstance().resolveHelpItemId(resolver, desc.substring(EXPLANATION_PROTOCOL.length()));
                	break;
                // A file link opens the same way as a web link; code -1 (any other prefix) matches
                // no case, so nothing happens.
                case 2:
                	// Try to open a local or network HTML file 
                	openBrowser(e.getURL());
                }
            }
        }
        
        /**
         * Maps the prefix to the switch codes: 0 for http or https, 1 for explanation, 2 for file,
         * -1 otherwise.
         */
        private int extractProtocol(String address) {
            if (address.startsWith(HTTP_PROTOCOL) || address.startsWith(HTTPS_PROTOCOL)) {
                return 0;
            } else if (address.startsWith(EXPLANATION_PROTOCOL)) {
                return 1;
            } else if (address.startsWith(FILE_PROTOCOL)) {
            	return 2;
            } else {
                return -1;
            }
        }
        
        /**
         * Starts an external HTML browser with the given URL.
         * 
         * <p>
         * 
         * On Windows, the file association for HTML files will be used to open the  
         * external HTML browser. On other systems, a browser path must be set to start
         * the external HTML browser.
         * 
         * @param url The URL to open.
         */
        private void openBrowser(URL url) {
        	// On Windows first try to open the browser with the default file association
        	if (GuiSwingSettings.isWindows()) {
        		// Falls back to the prompted browser path only when exec threw, not when the
        		// started process fails later.
        		if (!openBrowserWindows(url)) {
        			openBrowserGeneral(url);
        		}
        	} 
            // On other systems use the configured browser path
            else {
        		openBrowserGeneral(url);
        	}
        }
        
        /**
         * Starts an external HTML browser with the given URL for Windows operating system.
         * The default file association will be used (i.e. to start the HTML browser).
         * 
         * @return <code>true</code> - if a HTML browser could be started, <code>false</code> - otherwise.
         */
        private boolean openBrowserWindows(URL url) {
        	
        	// Prefixes each cmd metacharacter with ^ so that start receives it literally, for
        	// example "a?x=1&y=2" becomes "a?x^=1^&y^=2". Twice the length is room for the case
        	// where every character is escaped.
        	String address = url.toExternalForm();
        	StringBuffer quotedAddress = new StringBuffer(address.length() * 2);
        	int n = address.length();
        	for (int i = 0; i < n; i++) {
        		char c = address.charAt(i);
            	if (c == '>' || c == '<' || c == '&' || c == '=' || c == '|' || c == '^'
            			|| c == '(' || c == ')' || c == '%' || c == '!' || c == '"') {
        			quotedAddress.append('^');
            	}
            	quotedAddress.append(c);
        	}
        	
        	String[] cmdArray = null;
        	if (quotedAddress.indexOf(FILE_PROTOCOL) == 0) {
        		// Start file in this case
        		cmdArray = new String[] {"cmd", "/c", "\"" + address.substring(FILE_PROTOCOL.length()) + "\"" };
        	} else {
		        cmdArray = new String[] {"cmd", "/c", "start", quotedAddress.toString() };
        	}
	        Runtime rt = Runtime.getRuntime();           
	        try {
	            rt.exec(cmdArray);
	            // True only means the process was started; its exit status is not checked.
	            return true;
	        } catch (IOException eio) {
	            System.err.println("Error: no HTML browser available via Windows file association: " + eio.getMessage());
	            return false;
	        }	        
        }
        
        /**
         * Starts an external HTML browser with the given URL for any operating system except
         * for Windows machines. 
         */
        private void openBrowserGeneral(URL url) {
        	
        	// Ask for the browser to start until one could be started
        	if (askForBrowser) {
                // Prompts with the last path as the default. Cancel or an empty entry returns
                // without launching, and the entered value is stored even if the launch then
                // fails.
                String selectedValue =
                    (String)JOptionPane.showInputDialog(
                        tx,
                        "HTML Browser Path:",
                        "Input",
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        null,
                        browserPath);
        	    if (selectedValue == null || selectedValue.length() == 0) {
        	    	return;
        	    } else {
        	        browserPath = selectedValue;
        	    }
        	}
        	// The array form of exec passes the URL as a single argument without a shell.
        	String[] cmdArray = {browserPath, url.toExternalForm() };
	        Runtime rt = Runtime.getRuntime();           
	        try {
	            rt.exec(cmdArray);
	            // Set only after a launch succeeds; on failure the flag stays true, so the next
	            // link prompts again.
	            askForBrowser = false;
	        } catch (IOException eio) {
	            openBrowserError(eio, url);
	        }	        
        }
        
        private void openBrowserError(IOException e, URL url) {
            
	        // Reports the failure on stderr and in a modal dialog placed over tx.
	        System.err.println("Error: could not open external HTML browser with URL=" + url.toExternalForm() + ": " + e.getMessage());
	        
	        JOptionPane.showMessageDialog(tx,
	                						"Unable to open external HTML browser with URL:\n"  
	                						  + url.toExternalForm(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Holds the frame built by test so main can set its close operation.
     */
    private static JFrame m_fMain;
    
    /**
     * Builds four sample controls: plain, bold, HTML (where bold has no effect), and a file link.
     * The red border wraps each pane's own border so the pane's bounds are visible.
     */
    private static JPanel createTestPanel() {
        JPanel pn = new JPanel();
        pn.setLayout(new BoxLayout(pn, BoxLayout.Y_AXIS));
        pn.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));
        
        Border border = BorderFactory.createLineBorder(Color.red);
        
        GuiStyledText st = new GuiStyledText();
        st.getPeer().setBorder(BorderFactory.createCompoundBorder(border, st.getPeer().getBorder()));
        st.setText("Just a few lines of common text " + 
        	"plain font...");
    
        pn.add(new JLabel("Normal Text:"));
        pn.add(st.getPeer());

        st = new GuiStyledText();
        st.getPeer().setBorder(BorderFactory.createCompoundBorder(border, st.getPeer().getBorder()));
        st.setText(
              "Just a few lines of common text " + 
        	      "in bold font...", true);
    
        pn.add(new JLabel("Normal bold Text:"));
        pn.add(st.getPeer());
        
        st = new GuiStyledText();
        st.getPeer().setBorder(BorderFactory.createCompoundBorder(border, st.getPeer().getBorder()));
        st.setText("<html>" +
               "Putting the text in some <b>style rules</b> " +
               "rocks <font size='+2' color='#0000DD'>all</font> other layouts on your " +  
               "<a href='http://www.vendor.example/netweaver'>NetWeaver</a> screen.<html>", true);

        pn.add(new JLabel("Styled Text:"));
        pn.add(st.getPeer()); 
        
        st = new GuiStyledText();
        st.getPeer().setBorder(BorderFactory.createCompoundBorder(border, st.getPeer().getBorder()));
        st.setText("<html>" + 
               "Test file protocol <a href=\"file://C:\\temp\\test=.html\">Open local file</a><html>", true);

        pn.add(new JLabel("Styled Text:"));
        pn.add(st.getPeer());        
        
        // The tall strut takes up the free space and keeps the samples at the top.
        pn.add(Box.createVerticalStrut(Short.MAX_VALUE));
        
        return pn;
    }

    public static void test() {
        JFrame f = new JFrame("Styled Text Test"); 
        JPanel pn = createTestPanel();
            
        f.setContentPane(pn);
        f.setLocation(300,100);
        f.setSize(250,300);
        f.show();
        m_fMain = f;
    }
    
    public static void main(String[] args) {
        // Obtains the settings singleton before any control is built.
        GuiSwingSettings.getInstance();
        test();
        m_fMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
