package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTStyledTextIF;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.controls.text.GuiHTMLEditorKit;
import com.sap.sdt.gui.core.swing.help.GuiHelp;
import com.sap.sdt.util.misc.StringHelper;

import java.awt.Color;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Important Notes:
 * 1. At this moment only links to default browser should be opened.
 * 2. Client can create HTML tags himself, or can pass only normal text,
 *    which will be internally treated as html. (default)
 * 3. The text is not focusable by default; see setSelectable.
 */

public class GuiStyledText extends GuiComponent implements SDTStyledTextIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiStyledText.java#3 $";

  private JEditorPane tx;

  /** The hyperlink listener*/
  public final HyperlinkListener hyperlinkListener = new OpenBrowserHyperlinkListener();

  /** custom ediorkit */
  private static final HTMLEditorKit htmlKit = new GuiHTMLEditorKit();


  public GuiStyledText() {
    super(new JEditorPane ());
    tx = (JEditorPane) peer;
    createDefaultLayout();    
  }


  private void createDefaultLayout(){
    tx.setEditable(false);
    // setSelectable toggles only this flag.
    tx.setFocusable(false);
    tx.setBorder(null);
    tx.setOpaque(false); // in order to make the background transparent
    tx.setEditorKit(htmlKit);
    tx.addHyperlinkListener(hyperlinkListener);
  }

  public boolean validate() {
    return true;
  }

  public void setText(String text) {
    setText(text, false);
  }

  public void setText(String text, boolean isBold) {
    // null and empty both clear the pane, and the caret is left where it was.
    if ((text == null) || (text.length() == 0)) {
      tx.setText("");
      return;
    }

    String htmlText = createHTMLText(text, isBold);
    tx.setText(htmlText);
    tx.setCaretPosition(0); // scroll to Top
  }

  /**
   * Sets the selectable property.
   * @param mode The selectable properties mode.
   */
  public void setSelectable(boolean mode) {
    tx.setFocusable(mode);

  }

  public void setEnabled(boolean flag){
  }

  /**
   * Builds the String to set into the JEditorPane
   * @param text
   * @param isBold
   * @return the String to set
   */
  private String createHTMLText(String text, boolean isBold) {
    // Trimming first means text with whitespace before <html> is still recognised as HTML. It also
    // drops leading and trailing blank lines from plain text.
    text = text.trim();

    // no need to process if this is a HTML
    if (!BasicHTML.isHTMLString(text)) {
        // Plain text gets its angle brackets escaped so they show literally, so "a<b" becomes
        // "a&lt;b".
        StringBuffer quotedText = StringHelper.replace(text, '<', "&lt;");
        quotedText = StringHelper.replace(quotedText, '>', "&gt;");

        // The bold tags are added after escaping, so they stay markup.
        if (isBold) {
            quotedText.insert(0, "<b>");
            quotedText.append("</b>");
        }

        StringHelper.replace(quotedText, '\n', "<br>");

        // now make the HTML text
        text = "<html>" + quotedText.toString() + "</html>";
    }

    return text;
  }

  /**
   * Called when a link is clicked
   */
  private class OpenBrowserHyperlinkListener implements HyperlinkListener {
    public void hyperlinkUpdate(HyperlinkEvent e) {
      // Only clicks act, and hover enter and exit events are ignored.
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {

          String desc = e.getDescription();
          
          // extract the protocol
          switch (extractProtocol(desc)) {
                // The http case uses the resolved URL. The explanation case works only on the raw
                // description string.
                case 0: // HTTP
                    openBrowser(e.getURL().toExternalForm());
                    break;
                case 1: // Explanation
                    resolveHelpItemID(desc);
                    break;
                default:    
          }
      }
    }
    
    /**
     * Extracts the protocol from an URL.
     * The Protocol can be one of them:
     * <ul>
     * <li> 0 - for http</li>
     * <li> 1 - for explanation form the content help</li>
     * </ul>
     *
     * If protocol is not supported -1 is returned.
     */
    
    private int extractProtocol(String address) {
        if (address.startsWith("http://")) {
            return 0;
        } else 
        if (address.startsWith("explanation://")) {
            return 1;
        } else {
            return -1;
        }
    }
    
    /**
     * Opens the default browser (Windows only)
     */
    private void openBrowser(String address) {
        // ensure windows
        if (! GuiSettings.isWindows()) { // Handle only windows
            // On other platforms a link click opens nothing.
            return;
        }
            
        // the address is passed as a single argument, not parsed by a shell
        String [] cmdArray = new String[3];
        cmdArray[0] = "rundll32";
        cmdArray[1] = "url.dll,FileProtocolHandler";
        cmdArray[2] = address;
        
        Runtime rt = Runtime.getRuntime();
        try {
            // exec returns at once and does not wait for the browser.
            rt.exec(cmdArray);
        } catch (IOException eio) {

        }
    }
    
    /**
     * Assumes a help item id is the properly flaged address
     */
    private void resolveHelpItemID(String address) {
        GuiHelp.getInstance().resolveHelpItemID(GuiStyledText.this, address.substring(14, address.length() ));
    }
  }



    private static JPanel createTestPanel() {
        JPanel pn = new JPanel();
        pn.setLayout(new BoxLayout(pn, BoxLayout.Y_AXIS));
        pn.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));

        Border border = BorderFactory.createLineBorder(Color.red);
        // create my component 
        GuiStyledText st = new GuiStyledText();
        st.getPeer().setBorder(border);
        st.setText("Just a few lines of common text " +
            "plain font...");
        st.setSelectable(true);
        pn.add(new JLabel("Normal Text:"));
        pn.add(st.getPeer());

        // create my component
        st = new GuiStyledText();    
        st.getPeer().setBorder(border);  
        st.setText("Just a few lines of common text " +
            "in bold font...", true);
        st.setSelectable(false);
        pn.add(new JLabel("Normal bold Text:"));
        pn.add(st.getPeer());

        // create my component
        st = new GuiStyledText();
        st.getPeer().setBorder(border);
        st.setText("<html>Putting the text in some <b>style rules</b>" +
            " rocks <font size='+2' color='#0000DD'>all</font> " +
            "other layouts on your <a href='http://www.vendor.example/platform'>NetWeaver</a>"+
            " screen.<html>", true);
        pn.add(new JLabel("Styled Text:"));
        pn.add(st.getPeer());
    
        // add some empty space  
        pn.add(Box.createVerticalStrut(Short.MAX_VALUE));

        return pn;
    }

    private static JFrame m_fMain;
    
    public static void test() {
        JFrame f = new JFrame("Styled Text Test");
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
