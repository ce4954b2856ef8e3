/*
 * A Swing panel that shows log analysis results: an HTML result pane fills the center, and a link
 * area sits at the bottom. The constructor builds the layout and then calls both setters with
 * null, so the panel starts out showing placeholder texts. setResultHTMLText only swaps the text
 * in the result pane. setBrowserHTMLText first deletes any earlier LogAnalyzer.html in the user's
 * home folder. For non-empty HTML it then writes a new file there and shows a link to it;
 * otherwise it shows a no-details message. test and main open the viewer in a frame with sample
 * content.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls;

import com.sap.sdt.engine.ext.sapinst.controls.SDTLogInquirerViewerIF;
import com.sap.sdt.gui.core.swing.controls.GuiComponent;
import com.sap.sdt.gui.core.swing.controls.GuiScrollableStyledText;
import com.sap.sdt.gui.core.swing.controls.GuiStyledText;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;
import com.sap.sdt.util.misc.StringHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Displays the result of the Log Inquirer
 *
 */
public class GuiLogInquirerViewer extends GuiComponent
                                  implements SDTLogInquirerViewerIF
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/GuiLogInquirerViewer.java#1 $";

  //--- Constants

  private static final String NO_RESULTS_TEXT       = "<html><body>No results available.</body></html>";
  private static final String NO_DETAILS_TEXT       = "<html><body>No detailed HTML results page available.</body></html>";
  /**
   * The ${PATH}, ${FOLDER} and ${FILE} placeholders are filled in by setBrowserHTMLText before
   * this text is shown.
   */
  private static final String DETAILS_TEXT          = "<html><body>" +
                                                      "For detailed information, see the <a href=\"file://${PATH}\">HTML results page</a>.<p>" +
                                                      "<u>Note:</u><br>" +
                                                      "The HTML page is saved in folder <tt>${FOLDER}</tt> in file <tt>${FILE}</tt>.<br>" +
                                                      "You can access the file independently from the tool." +
                                                      "</body></html>";
  /**
   * This one name serves both as the file written into the home folder and as the name shown in
   * the link text, so the two always match.
   */
  private static final String HTML_PAGE_FILE        = "LogAnalyzer.html";


  //--- Members

  private final JPanel pn = (JPanel) peer;
  /**
   * The bottom area, which shows either the link text or the no-details message.
   */
  private final GuiStyledText textBrowserLink = new GuiStyledText();
  /**
   * The center area holding the result HTML.
   */
  private final GuiScrollableStyledText textResult = new GuiScrollableStyledText();


  //--- Constructor(s)

  /**
   * Construct a new widget
   */
  public GuiLogInquirerViewer()
  {
    // Field initializers run right after this super call, so pn already holds the cast peer when
    // createDefaultLayout uses it.
    super(new JPanel());
    createDefaultLayout();
  }

  private void createDefaultLayout()
  {
    GuiSwingSettings settings = GuiSwingSettings.getInstance();

    textResult.setSynchronized(false);

    // Passing null shows the placeholder texts, and setBrowserHTMLText(null) also deletes a page
    // left over from an earlier run.
    setResultHTMLText(null);
    setBrowserHTMLText(null);

    // The gaps come from the look-and-feel settings. The side value is used both as the horizontal
    // layout gap and as the left and right border.
    int vgap = settings.getInt("netweaver.form.navigation.gap");
    int top = GuiSwingSettings.getInstance().getInt("netweaver.content.space.top");
    int bottom = settings.getInt("netweaver.content.space.bottom");
    int side = settings.getInt("netweaver.content.space.side");

    pn.setLayout(new BorderLayout(side, vgap));
    pn.setBackground(settings.getBackground("netweaver"));
    pn.setBorder(BorderFactory.createEmptyBorder(top, side, bottom, side));
    // The link sits in its own transparent BorderLayout panel, so the netweaver background shows
    // behind it.
    JPanel pnLink = new JPanel(new BorderLayout());
    pnLink.setOpaque(false);
    pnLink.add(textBrowserLink.getPeer());
    pn.add(textResult.getPeer(), BorderLayout.CENTER);
    pn.add(pnLink, BorderLayout.SOUTH);

    pn.putClientProperty("alignable_container", Boolean.FALSE);
    pn.putClientProperty("scrollable_form", Boolean.FALSE);

    // default size
    pn.setPreferredSize(new Dimension(700, 500));
  }


  //-- Abstract methods

  /**
   * Set a new HTML text for the result text pane
   * @param html New HTML text for the result text pane
   */
  public void setResultHTMLText(String html)
  {
    // Null and "" are treated alike, so setResultHTMLText("") shows the no-results message.
    textResult.setText((html == null || html.length() == 0 ? NO_RESULTS_TEXT : html));
  }

  /**
   * Set a new HTML text to be opened in a web browser
   *
   * @param html  New HTML text to be opened in a web browser
   */
  public void setBrowserHTMLText(String html)
  {
    // the HTML page is stored in the user's home folder
    String folder = System.getProperty("user.home");

    // delete any existing HTML page
    deleteBrowserHTMLFile(folder);

    // setup detailes text
    StringBuffer details = new StringBuffer(1000);
    details.append(DETAILS_TEXT);
    StringHelper.replace(details, "${PATH}", folder + '/' + HTML_PAGE_FILE);
    StringHelper.replace(details, "${FOLDER}", folder);
    StringHelper.replace(details, "${FILE}", HTML_PAGE_FILE);

    // The old page has already been deleted at this point, so empty input leaves no page on disk
    // at all.
    if (html == null || html.length() == 0)
    {
      textBrowserLink.setText(NO_DETAILS_TEXT);
    }
    else
    {
      textBrowserLink.setText(details.toString());

      // create HTML page
      createBrowserHTMLFile(folder, html);
    }
  }

  /**
   * Enabling is not supported by this component; the call is ignored.
   *
   * @param isEnabled ignored
   */
  public void setEnabled(boolean isEnabled)
  {

  }

  /**
   * Verify if the current component's values are correct.
   *
   * @return always <code>true</code>
   */
  public boolean validate()
  {
    // NA
    return true;
  }


  // --- Private methods

  private boolean deleteBrowserHTMLFile(String folder)
  {
    // Returns false when no file existed; the caller ignores the result.
    File f = new File(folder, HTML_PAGE_FILE);
    return f.delete();
  }

  private boolean createBrowserHTMLFile(String folder, String html)
  {
    File f = new File(folder, HTML_PAGE_FILE);
    
    Writer writer = null;
    try
    {
      // The FileWriter is opened in append mode, so the file holds only this html because
      // setBrowserHTMLText deletes it just before. The platform default encoding is used.
      writer = new BufferedWriter(new FileWriter(f, true));
      writer.write(html);
      return true;
    }
    catch(IOException ex)
    {
      // On a write error the method reports false instead of throwing.
      return false;
    }
    finally
    {
      try
      {
        // The writer stays null when the FileWriter constructor threw, so there is nothing to
        // close.
        if (writer != null)
        {
          // Closing flushes the BufferedWriter; an error on close is ignored.
          writer.close();
        }
      }
      catch(IOException ex)
      {
      }
    }
  }


  // --- Test

  private static JFrame m_fMain;

  /**
   * Shows the viewer in a frame with sample content; this also writes LogAnalyzer.html into the
   * home folder.
   */
  public static void test()
  {
    JFrame f = new JFrame("LogInquirer Viewer Test");
    GuiLogInquirerViewer viewer = new GuiLogInquirerViewer();
    viewer.setBrowserHTMLText("<html><body>Find the complete results <a href=\"file://c:/temp/test.html\">here</a></body></html>");
    viewer.setResultHTMLText("<html><body>Log Analyzer results...</body></html>");
    f.setContentPane(viewer.getPeer());

    // This is the 700x500 preferred size set in createDefaultLayout.
    Dimension prefSize = viewer.peer.getPreferredSize();
    
    SwingToolkit.setMaxPossibleWindowSize(f, prefSize.width, prefSize.height);

    SwingToolkit.setLocationRelativeTo(f, null);
    f.setVisible(true);
    // Kept so that main can set the close operation after test returns.
    m_fMain = f;
  }

  public static void main(String[] args)
  {
    // initialize the L&F class
    GuiSwingSettings.getInstance();
    
    test();
    // Closing the test frame ends the program.
    m_fMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }
}
