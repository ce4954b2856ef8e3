package com.sap.sdt.gui.ext.sapinst.swing.controls.logbrowser;

import com.sap.sdt.gui.ext.sapinst.images.ImageHolder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;

/**
 * This control is used to display aternating text (colored and possibly with icons)
 * and looks like an interactive TextPane object
 *
 */
public class ColoredTextControl extends JComponent implements AdjustmentListener, ClipboardOwner {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/logbrowser/ColoredTextControl.java#2 $";
	
	// Grafic related parameters
	private Font stdFont;					// std font (non bold courier)
	private FontMetrics fontMetrics;		// fontmetric for std font
	private int charWidth;					// char width in stdFont
	private int lineHeight;					// height of one line (in pixel)
	private int iconHeight;					// standard height for showed icons
	private int iconWidth;					// standard width for showed icons
	private int marginLeft;					// margin to left border of control (where the text begins)
	private int marginRight;				// margin to right border
	private int marginTop;					// margin to top border of control (where the text begins)
	private int marginBottom;				// margin to bottom border
	private String iconSpace;				// spaces to show the icon
	private Color stdBGColor;				// std background color
	private Color selectedBGColor;			// bg color for selected lines
	private Color selectedFontColor;		// font color for selected lines
	private int blockSpace;					// Number of empty pixels between two messages
	// state related parameters
	private int stateOffset;				// first displayed number of messages
	private boolean autoScroll;				// autoscrolling enabled/disabled
	private ArrayList showedMessages = new ArrayList();    // List containing the messages currently displayed
	private ArrayList selectedMessages = new ArrayList();  // List containing indices of selected messages
	private int stateLastSelected;          // ID of the last message selected with a click or ctrl-Click
	private ArrayList messages = new ArrayList();		   // list of all messages
	private AutoScrollListener autoScrollListener = null;  // The listener for changes of AutoScroll status
	private CopyStatusListener copyStatusListener = null;	// The listener for changes of copyStatus
	private Thread logPrinter = null;		// Variable to hold the reference to the log printer thread
	private JScrollBar scrollBar;          // Vertical scrollbar to navigate the content

	/**
	 * Default Constructor for creating a ColoredTextControl with standard settings:
	 * standard font: Courier Normal 12
	 * standard background color: white
	 * standard selected background color: blue
	 * standard font color for selected lines: white
	 */
	public ColoredTextControl() {
		stdFont = new Font("Courier", Font.PLAIN, 12);
		stdBGColor = Color.white;
		selectedBGColor = Color.blue;
		selectedFontColor = Color.white;
		this.initControl();
	}

	/**
	 * Constructor for creating a ColoredTextControl with standard setting for font
	 * but user defined settings for standard bg color, selected bg color and selected
	 * font color.
	 * standard font: Courier Normal 12
	 * @param bgColor		std background color
	 * @param selectedBGColor	selected background color
	 * @param selectedFontColor	selected font color
	 */
	public ColoredTextControl(Color bgColor, Color selectedBGColor, Color selectedFontColor) {
		stdFont = new Font("Courier", Font.PLAIN, 12);
		stdBGColor = bgColor;
		this.selectedBGColor = selectedBGColor;
		this.selectedFontColor = selectedFontColor;
		this.initControl();
	}

	/**
	 * initialize internal variables and structures for later use
	 */
	private void initControl() {
		this.setLayout(new BorderLayout());
		this.addMouseListener( new MouseAdapter() {
			public void mousePressed( MouseEvent e ) {
				onMouseEvent(e);
			}
		});
		this.autoScroll = true;
		this.stateOffset = 0;
		this.stateLastSelected = -1;
		// fixed standard icon size
		this.iconHeight = 19;
		this.iconWidth = 21;
		this.iconSpace = "";
		fontMetrics = getFontMetrics(stdFont);
		lineHeight = fontMetrics.getHeight();
		charWidth = fontMetrics.charWidth('a'); // simple dummy since all letters are the same width
		// Integer division rounds down, and the +1 makes the padding always wider than the icon.
		// With a 7 px space: 21/7+1 = 4 spaces, 28 px.
		int tempIconSpace = iconWidth / fontMetrics.charWidth(' ') + 1;
		for (int i=0; i < tempIconSpace; i++) {
			this.iconSpace = this.iconSpace + " ";
		}
		this.scrollBar = new JScrollBar(JScrollBar.VERTICAL, 0 , 1, 0, 1);
		this.scrollBar.setValue(0);
		this.scrollBar.setMinimum(0);
		this.scrollBar.setMaximum(messages.size() - 1);
		this.scrollBar.addAdjustmentListener(this);
		this.add(scrollBar, BorderLayout.EAST);
		this.scrollBar.setVisible(true);
        this.marginLeft = 5;
        this.marginRight = 10;
        // drawString places text at its baseline, so putting the first baseline one lineHeight
        // down keeps the first line inside the control.
        this.marginTop = lineHeight;
        this.marginBottom = 0;
		this.blockSpace = lineHeight;  // = standard line feed
	}

	/**
	 * paint the control
	 */
	public void paint(Graphics graphic) {
		super.paint(graphic);

		graphic.setColor(stdBGColor);
		graphic.fillRect(0,0, this.getWidth() - this.scrollBar.getWidth(), this.getHeight() );

		graphic.setFont(stdFont);
		// The list is rebuilt on every paint, so mouse handling always works on the layout of the
		// last paint.
		showedMessages = new ArrayList();
		//paint the entries on the canvas
		if (messages.size() > 0){
			paintLines(graphic);
		}
		// super.paint has already drawn the scroll bar, and the fill above stops left of it.
		// Setting the scroll bar value fires adjustmentValueChanged, which copies the value back
		// into stateOffset and repaints. Setting it only when the two differ keeps that round trip
		// from running on forever.
		if (scrollBar.getValue() != stateOffset) {
			scrollBar.setValue(stateOffset);
		}
	}
	/**
	 * method to paint the text on the graphic
	 * left aligned text
	 * lines too long for the width are wrapped
	 *
	 * @param graphic  the graphic to paint the text
	 */
	private void paintLines(Graphics graphic) {

		int currentHeight = 0;
		int lastPixelSize = 0;

		int curMsgID = stateOffset;

		int maxHeight = this.getHeight()-marginTop-marginBottom;
		int maxWidth = this.getWidth()-marginLeft-marginRight;
		int curHeight = 0;		//=height of lines currently used
		boolean testHeight = true;

		ShowedMessage tempMsg = null;
		if (autoScroll) {
			// ---
			// paint the lines in the reverse order (= autoscroll with newest displayed on the bottom)
			// ->(Buffer variable showedLines filled backwards => using the ArrayList.add(0, ...) method
			// curMsgID is used as the counter to pass through the messages
			// ---
			curMsgID = messages.size()-1;
			while ((curMsgID >= 0) && (testHeight)) {
				tempMsg = new ShowedMessage();
				ColoredTextControlLine curMsg = (ColoredTextControlLine)this.messages.get(curMsgID);
				if (!curMsg.isParsed) {
					// the current logentry is not yet parsed --> parse it
					ColoredTextControlParser.parseLine(curMsg);
				}
				// split the line to fit to the displayed width (e.g. maybe the user
				// has made the browser very short => too long lines cannot be shown)
				tempMsg.lines = this.splitLines(curMsg.text,maxWidth,this.charWidth, curMsg.icon);

				// In autoscroll mode messages are fitted from the newest backwards, and each costs
				// its wrapped lines plus blockSpace. With lineHeight 15, blockSpace 15 and
				// maxHeight 285, a 2-line message costs 45 px, so six fit (270) and a seventh
				// would need 315. Fitting stops at the first message that does not fit, even if
				// older, shorter ones would. If the newest alone does not fit, nothing is shown
				// and stateOffset keeps its value.
				if ((tempMsg.lines.size() * this.lineHeight + curHeight + this.blockSpace) < maxHeight) {
					tempMsg.msgID = curMsgID;
					tempMsg.icon = curMsg.icon;
					tempMsg.color = curMsg.color;
					// stateOffset follows the oldest message fitted so far, so it ends as the top
					// of the view.
					this.stateOffset = curMsgID;
					curMsgID-=1;
					curHeight += tempMsg.lines.size() * this.lineHeight + this.blockSpace;
					this.showedMessages.add(0, tempMsg);
				}
				else {
					testHeight = false;
				}
			}
		}
		else {
			// print the lines beginning from stateOffset
			curMsgID = stateOffset;
			while ((curMsgID < messages.size()) && (testHeight)) {
				tempMsg = new ShowedMessage();
				ColoredTextControlLine curMsg = (ColoredTextControlLine)this.messages.get(curMsgID);
				if (!curMsg.isParsed) {
					// the current logentry is not yet parsed --> parse it
					ColoredTextControlParser.parseLine(curMsg);
				}
				// split the line to fit to the displayed width (e.g. maybe the user
				// has made the browser very short => too long lines cannot be shown)
				tempMsg.lines = this.splitLines(curMsg.text,maxWidth,this.charWidth, curMsg.icon);

				// Unlike the autoscroll branch, this fit test counts only text lines, not the
				// blockSpace drawn after each message.
				if(  (tempMsg.lines.size() * this.lineHeight + curHeight) < maxHeight){
					tempMsg.msgID = curMsgID;
					tempMsg.icon = curMsg.icon;
					tempMsg.color = curMsg.color;
					curMsgID+=1;
					curHeight += tempMsg.lines.size() * this.lineHeight;
					this.showedMessages.add(tempMsg);
				}
				else {
					testHeight = false;
				}
			}
			// One more message is added although it does not fit, so the bottom edge shows it cut
			// off instead of leaving blank space. This is reached only when the loop stopped on
			// height. tempMsg is then the ShowedMessage just rejected, and it is filled again
			// here.
			if (curMsgID < messages.size()) {
				// final position is not a perfect point to stop an entry
				ColoredTextControlLine curMsg = (ColoredTextControlLine)this.messages.get(curMsgID);
				if (!curMsg.isParsed) {
					// the current logentry is not yet parsed --> parse it
					ColoredTextControlParser.parseLine(curMsg);
				}
				// split the line to fit to the displayed width (e.g. maybe the user
				// has made the browser very short => too long lines cannot be shown)
				tempMsg.lines = this.splitLines(curMsg.text,maxWidth,this.charWidth, curMsg.icon);
				tempMsg.msgID = curMsgID;
				tempMsg.icon = curMsg.icon;
				tempMsg.color = curMsg.color;
				curMsgID++;
				curHeight += tempMsg.lines.size() * this.lineHeight;
				this.showedMessages.add(tempMsg);
			}
		}
		// now the Messages to display have been determined. On the next loop all messages will be
		// displayed
		currentHeight=marginTop;
		for (int i=0; i<this.showedMessages.size(); i++) {
			boolean selected = false;
			tempMsg = (ShowedMessage)this.showedMessages.get(i);
			int curLine = 0;
			// currentHeight is a text baseline, so yMin is the top of this message's first line
			// and yMax, set below, the baseline of its last line. Mouse hits test strictly between
			// the two, so the descent below the last line and the blockSpace gap select nothing.
			tempMsg.yMin = currentHeight-this.lineHeight;
			graphic.setColor(tempMsg.color);
			for (int m = 0; m < this.selectedMessages.size(); m++) {
				if (tempMsg.msgID == ((SelectedMessage)this.selectedMessages.get(m)).msgID) {
					// this message is selected so change fontColor and bgColor while drawing
					selected = true;
					break;
				}
			}
			if (tempMsg.icon != null) {
				// there is an icon for this message
				if (selected) {
					// this message is selected
					FontMetrics fontMetrics = graphic.getFontMetrics();
					int lineWidth = fontMetrics.stringWidth(
							(String) tempMsg.lines.get(curLine));
					// The highlight starts after the icon padding and is shortened by the same
					// width, so the icon stays on the normal background.
					lineWidth -= fontMetrics.stringWidth(this.iconSpace);

					graphic.setColor(this.selectedBGColor);
					graphic.fillRect(marginLeft+fontMetrics.stringWidth(this.iconSpace), currentHeight-this.lineHeight+2, lineWidth, this.lineHeight);
					graphic.setColor(this.selectedFontColor);
				}
				// The icon is drawn at the top of the first line, and that line already begins
				// with the iconSpace blanks added in splitLines, so the text starts to the right
				// of the icon.
				graphic.drawImage(tempMsg.icon.getImage(), marginLeft, currentHeight-this.lineHeight+2, this);
				graphic.drawString ( (String) tempMsg.lines.get(curLine), marginLeft, currentHeight);
				currentHeight += this.lineHeight;
				curLine++;
			}
			for (int j=curLine; j < tempMsg.lines.size(); j++) {
				if (selected) {
					// this message is a selected one so change fontColor and
					// bgCol while drawing
					FontMetrics fontMetrics = graphic.getFontMetrics();
					int lineWidth =
							fontMetrics.stringWidth((String) tempMsg.lines.get(curLine));
					graphic.setColor(this.selectedBGColor);
					graphic.fillRect(marginLeft, currentHeight-this.lineHeight+2,lineWidth, this.lineHeight);
					graphic.setColor(this.selectedFontColor);
				}
				graphic.drawString ( (String) tempMsg.lines.get(j), marginLeft, currentHeight);
				currentHeight += this.lineHeight;
				curLine++;
			}
			tempMsg.yMax = currentHeight-this.lineHeight;
			currentHeight += this.blockSpace;
		}
	}

	/**
	 * splits a line that is to long at the maximum possible linebreak. The linebreak should be at the end of a word
	 * (if possible!) and new line should start with first character of a word
	 *
	 * @param line		Line to break
	 * @param canvasWidth   the Width of the canvas
	 * @param charWidth     the width of a character in the std Font
	 */
	public ArrayList splitLines(String line, int canvasWidth, int charWidth, ImageIcon icon) {
		ArrayList lines2Show = new ArrayList();		// the array to store the lines to show

		// One character is held back from the width. A 385 px canvas at 7 px per char gives
		// 385/7-1 = 54 chars per line.
		int maxCharCount = canvasWidth/charWidth-1;		// determine max number of chars per display-line
		int lineStart = 0;						// the cursor poistion whlie splitting the line
		int curPos = 0;

		LinebreakPosition breakPos = null;

		// The icon padding counts as characters of the first line, so that line wraps earlier by
		// the width of the icon.
		if (icon != null) {
			line = this.iconSpace + line;
		}

		while (curPos < line.length()) {
			breakPos = new LinebreakPosition(curPos);
			while (!breakPos.executeBreak && curPos < lineStart + maxCharCount && curPos < line.length()) {
				// first find the maximum word boundary
				if (!breakPos.breakFound) {
					if (line.charAt(curPos) == ' ') {
						breakPos.position = curPos;
					}
					if (line.charAt(curPos) == '\n') {
						// a line feed in the current line -> break directly here and remove the linefeed
						breakPos.position = curPos - 1;
						breakPos.breakFound = true;
					}
				}
				else { // a linebreak-position has already been found - remove subsequent spaces from line
					// After a newline the scan moves on over whitespace so the next line starts at
					// real text. It still stops at the width limit.
					if ((line.charAt(curPos) != '\n') && (line.charAt(curPos) != '\r') && (line.charAt(curPos) != ' ')) {
						// any not empty character found - break
						breakPos.executeBreak = true;
						continue;
					}
				}
				curPos++;
			}
			if (breakPos.breakFound) {
				// a wordbreak has been found; if the line-break-char is a linefeed, this has to be removed
				lines2Show.add(line.substring(lineStart,breakPos.position+1));
				lineStart = curPos;
				// Spaces, CR and LF at the start of the next line are dropped, so indentation
				// after a newline is not kept.
				while ((lineStart < line.length()) && ((line.charAt(lineStart) == '\n') || (line.charAt(lineStart) == '\r') || (line.charAt(lineStart) == ' '))) {
					lineStart++;
				}
			}
			else {
				if (curPos >= line.length()) {
					lines2Show.add(line.substring(lineStart));
				} else {
					// A word break is used only if the last space lies in the second half of the
					// window. With 54 chars, a space at offset 40 breaks just after the space,
					// which stays at the line end. A space at offset 20 gives a hard cut at 54
					// chars in the middle of a word.
					if (breakPos.position < lineStart + maxCharCount/2) {
						// no complete word can be shown in linewidth / 2 - simply break it
						// at the current position
						breakPos.position = curPos-1;
						lines2Show.add(line.substring(lineStart,breakPos.position+1));
						lineStart = curPos;
					}
					else {
						// a final linebreak for this line has already been found
						lines2Show.add(line.substring(lineStart, breakPos.position+1));
						lineStart = breakPos.position+1;
					}
					while ((lineStart < line.length()) && ((line.charAt(lineStart) == '\n') || (line.charAt(lineStart) == '\r') || (line.charAt(lineStart) == ' '))) {
						lineStart++;
					}
				}
			}
			// The scan cursor never stays behind the start of the next line.
			if (curPos < lineStart) {
				curPos = lineStart;
			}
		}// end while
		return lines2Show;
	}// end splitLines(...)

	/**
	 * Simple helper class to get the position of the next word end when
	 * splitting the lines
	 * If a next word cannot be found within the defined borders, a break will be executed
	 */
	class LinebreakPosition {
		int  position;

		int  skipChars; //number of char to skip right before beginning the next line

		boolean executeBreak; //indicator, if a break has to be executed
		boolean breakFound;		// indicator, if the current position is a final position for a break

		LinebreakPosition() {
			this.position = 0;
			this.executeBreak = false;
			this.skipChars = 0;
		}

		LinebreakPosition(int pos) {
			this.position = pos;
			this.skipChars = 0;
			this.breakFound = false;
			this.executeBreak = false;
		}
	}// end inner class LinebreakPosition

	/**
	 * Method to append a complete array  of complete split log lines
	 *
	 * @param appLines  a List containing a complete 'set' of log lines
	 */
	public void appendLines(List appLines) {
		Object cur = null;
		ColoredTextControlLine newLine = null;

		for (int i = 0; i < appLines.size(); i++) {
			cur = appLines.get(i);
			if (cur instanceof ColoredTextControlLine) {
				this.messages.add(cur);
			} else {
				// append Objects to be parsed
				this.messages.add(ColoredTextControlParser.parseLine((String) cur));
			}
		}
		this.scrollBar.setMinimum(0);
		this.scrollBar.setMaximum(this.messages.size()-1);
		if (this.autoScroll) {
			// set the pointer to the last entry in the list
			this.scrollBar.setValue(messages.size());
			repaint();
		}
	}

	/**
	 * appends the content of text to the object. New lines are performed at the appropriate
	 * place
	 *
	 * @param text		the string to append
	 */
	public void appendText(String text) {
		// handle '\n\r' and '\n' linefeeds
		int min = 0;
		int max = 0;
		// The text splits on "\n" and on "\n\r" as one break, and each piece becomes a gray
		// message without an icon. "a\n\rb\n\nc" gives "a", "b", "", "c", and a trailing newline
		// adds no empty message. A "\r\n" pair leaves its "\r" at the end of the first piece.
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '\n') {
				if (((i+1) < text.length()) && (text.charAt(i+1) == '\r')) {
					if (min < i) {
						this.messages.add(new ColoredTextControlLine(null,text.substring(min,i),Color.gray));
					}
					else {
						this.messages.add(new ColoredTextControlLine(null, "", Color.gray));
					}
					min = i + 2;
				}
				else {
					if (min < i) {
						this.messages.add(new ColoredTextControlLine(null, text.substring(min,i), Color.gray));
					}
					else {
						this.messages.add(new ColoredTextControlLine(null, "", Color.gray));
					}
					min = i + 1;
				}
			}
		}
		if (min < text.length()) {
			this.messages.add(new ColoredTextControlLine(null, text.substring(min), Color.gray));
		}
		this.scrollBar.setMinimum(0);
		this.scrollBar.setMaximum(this.messages.size()-1);
		if (this.autoScroll) {
			// set the pointer to the last entry in the list (for scrollBar.setValue calls
			// implcit a update of the 'value' property of the vsb the call of the adjustmentValueChanged-handler
			// for this vSb (it is not allowed to create an endless loop adjustmentValueChanged => setValue
			// => adjustmentValuechanged => setValue
			this.scrollBar.setValue(this.messages.size());
			repaint();
		}
	}

	/**
	 * resets the content of the logbrowser and all offset-, cursor- and other status-variables
	 */
	public void reset() {
		this.messages = new ArrayList();
		this.stateLastSelected = -1;
		this.selectedMessages = new ArrayList();
		this.showedMessages = new ArrayList();
		this.stateOffset = 0;
		this.scrollBar.setMinimum(0);
		this.scrollBar.setMaximum(0);
		this.scrollBar.setValue(0);
		// Switching autoscroll back on notifies the listener only if it was off.
		this.setAutoScroll(true);
		repaint();
	}

	/**
	 * Method to select all lines in the LogBrowser
	 */
	public void selectAll() {
		boolean messagesSelectedPrevious = false;
		boolean messagesSelectedAfter = false;
		if (this.selectedMessages.size() > 0) {
			messagesSelectedPrevious = true;
		}
		this.selectedMessages = new ArrayList();
		// Every message is selected, not only the visible ones. On an empty control the selection
		// stays empty and no event fires.
		for (int i=0; i<this.messages.size(); i++) {
			this.selectedMessages.add(new SelectedMessage(i));
		}
		if (this.copyStatusListener != null) {
			if (this.selectedMessages.size() > 0) {
				messagesSelectedAfter = true;
			}
			if (messagesSelectedAfter != messagesSelectedPrevious) {
				// inform the listener about the change
				this.copyStatusListener.copyStatusChanged(this, messagesSelectedAfter);
			}
		}
		repaint();
	}

	/**
	 * returns the complete log content as a string
	 *
	 * @return returns the log content as a string
	 */
	public String getText() {
		StringBuffer buffer = new StringBuffer();
		// Each message ends with '\n'; with no messages the result is "".
		for (int i=0; i < messages.size(); i++) {
			buffer.append(((ColoredTextControlLine)messages.get(i)).text);
			buffer.append('\n');
		}
		return buffer.toString();
	}

	/**
	 * Method to return all lines that should be printed if the printout of selected lines is
	 * chosen.
	 * It is assumed, the font is a non prop font!!!
	 *
	 * @param paperSize  the paper width
	 * @param charWidth    the width of one char of non prop Font, that is used
	 *
	 * @return ArrayList containing the selected text messages
	 */
	public ArrayList getPrintableText(int paperSize, int charWidth) {
		ArrayList printableLines = new ArrayList();
		ColoredTextControlLine curLine = null;

		for (int i = 0; i < this.messages.size(); i++ ) {
			boolean selected = false;
			for (int j = 0; j < this.selectedMessages.size(); j++) {
				if (i == ((SelectedMessage)this.selectedMessages.get(j)).msgID) {
					selected = true;
					break;
				}
			}
			if (selected) {
				// split the current line into lines as they should be displayed in the log browser
				// (important as some messages are indented) on the printout
				curLine = (ColoredTextControlLine)this.messages.get(i);
				// Lines are wrapped to the paper width without icon padding. Messages come out in
				// index order whatever the selection order.
				printableLines.addAll(
					this.splitLines(curLine.text,paperSize,charWidth,null));
				if  (this.blockSpace > 0) {
					// add an empty line if the linefeed between messages is larger than 0 pixel
					printableLines.add(" ");
				}
			}
		}
		return printableLines;
	}

	/**
	 * Method to return the number of selected messages in the log browser
	 *
	 * @return the number of selected messages
	 */
	public int countSelectedMessages() {
		return this.selectedMessages.size();
	}

	/**
	 * The event handler for changes of the vertical scrollBar
	 *
	 * @param e		Adjustmentvent
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {
		// Only scrolling above the current top turns autoscroll off. Scrolling down never turns it
		// back on; that is left to setAutoScroll.
		if (this.autoScroll && (e.getValue() < this.stateOffset)) {
			this.autoScroll = false;
			if (this.autoScrollListener != null) {
				this.autoScrollListener.autoScrollChanged(this,false);
			}
		}
		// Every change of the scroll bar value lands here, including those made in code by paint
		// and the append methods.
		this.stateOffset = e.getValue();
		repaint();
	}

	/**
	 * Eventhandler for MouseEvents in the Component
	 *
	 * @param e	Mouse event
	 */
	public void onMouseEvent(MouseEvent e) {
		ColoredTextControlLine msg = null;
		ShowedMessage curMsg = null;
		SelectedMessage selMsg = null;
		int mousePosition = e.getY();
		int curID = -1;
		int lastID = -1;
		boolean messagesSelectedPrevious = false;
		boolean messagesSelectedAfter = false;
		if (this.selectedMessages.size() > 0) {
			messagesSelectedPrevious = true;
		}
		// A plain click replaces the selection with the message under the pointer; a click in a
		// gap leaves nothing selected. The clicked message becomes the anchor for shift clicks.
		if (!e.isControlDown() && !e.isShiftDown()) {
			// normal Mouse Click without control or shift key
			this.selectedMessages = new ArrayList();
			for (int i = 0; i < this.showedMessages.size(); i++) {
				curMsg = (ShowedMessage)this.showedMessages.get(i);
				if ((mousePosition > curMsg.yMin) && (mousePosition < curMsg.yMax)) {
					this.stateLastSelected = curMsg.msgID;
					this.selectedMessages.add(new SelectedMessage(curMsg.msgID));
				}
			}
		}
		// Shift selects every message index from anchor to click inclusive, including rows now off
		// screen, and keeps the anchor. If either end is -1 (no anchor, or a click in a gap), the
		// range starts at message 0. An anchor of 5 and a gap click select 0 to 5.
		if (!e.isControlDown() && e.isShiftDown()) {
			// point has been selected with shift only -> all messages between the
			// last selected message and the clicked one are selected
			lastID = this.stateLastSelected;
			for (int i = 0; i < this.showedMessages.size(); i++) {
				curMsg = (ShowedMessage)this.showedMessages.get(i);
				if ((mousePosition > curMsg.yMin) && (mousePosition < curMsg.yMax)) {
					curID = curMsg.msgID;
					break;
				}
			}
			if (curID < lastID) {
				int temp = curID;
				curID = lastID;
				lastID = temp;
			}
			this.selectedMessages = new ArrayList();
			for (int i = Math.max(lastID, 0); i <= curID; i++) {
				this.selectedMessages.add(new SelectedMessage(i));
			}
		}
		// Ctrl toggles the clicked message, and removing one also clears the anchor. Ctrl together
		// with Shift matches no branch and leaves the selection unchanged.
		if (e.isControlDown() && !e.isShiftDown()) {
			// control has been pressed, but shift has not ---> reverse the current state of the selected message
			curID = -1;
			for (int i = 0; i < this.showedMessages.size(); i++) {
				curMsg = (ShowedMessage)this.showedMessages.get(i);
				if ((mousePosition > curMsg.yMin) && (mousePosition < curMsg.yMax)) {
					this.stateLastSelected = curMsg.msgID;
					curID = curMsg.msgID;
					break;
				}
			}
			for (int i = 0; i < this.selectedMessages.size(); i++) {
				selMsg = (SelectedMessage)this.selectedMessages.get(i);
				if (curID == selMsg.msgID) {
					this.selectedMessages.remove(selMsg);
					this.stateLastSelected = -1;
					curID = -1;
					break;
				}
			}
			if (curID >= 0) {
				this.selectedMessages.add(new SelectedMessage(curID));
			}
		}
		// The listener hears only when the selection goes from empty to non-empty or back, not on
		// every change.
		if (this.copyStatusListener != null) {
			// copyStatusListener set, so check if the status of the
			// selected logs has been changed
			// if the copyStatus changed, the listener will be informed
			if (this.selectedMessages.size() > 0) {
				messagesSelectedAfter = true;
			}
			if (messagesSelectedAfter != messagesSelectedPrevious) {
				// inform the listener about the change
				this.copyStatusListener.copyStatusChanged(this, messagesSelectedAfter);
			}
		}
		repaint();
	}

	/**
	 * 	Definition of KeyEvents in the canvas - to be able to access the
	 *  dialoges in the canvas also per keyboard interface we have
	 *  to define the KeyEvents here
	 *
	 * @param e		KeyEvent
	 */
	protected void processComponentKeyEvent(KeyEvent e) {
		// The page keys move by one message, like the arrow keys. Any of these keys ends
		// autoscroll, even at the first or last message.
		if (e.getKeyCode() == KeyEvent.VK_PAGE_UP) {
			this.setAutoScroll(false);
			if (this.stateOffset > 0) {
				this.stateOffset--;
				this.repaint();
			}
		}
		if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
			this.setAutoScroll(false);
			if (this.stateOffset < (this.messages.size() - 1)) {
				this.stateOffset++;
				this.repaint();
			}
		}
		if (e.getKeyCode() == KeyEvent.VK_UP) {
			this.setAutoScroll(false);
			if (this.stateOffset > 0) {
				this.stateOffset--;
				this.repaint();
			}
		}
		if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			this.setAutoScroll(false);
			if (this.stateOffset < (this.messages.size() - 1)) {
				this.stateOffset++;
				this.repaint();
			}
		}
		if ((e.getKeyCode() == KeyEvent.VK_A) && (e.isControlDown()) ) {
			this.selectAll();
			this.repaint();
		}
		super.processComponentEvent(e);
	}

	public void sendToClipBoard() {
		if (this.selectedMessages.size() > 0) {
			Clipboard clip = getToolkit().getSystemClipboard();

			StringBuffer stringBuffer = new StringBuffer();
			ColoredTextControlLine curMsg;
			for (int i = 0; i < this.selectedMessages.size(); i++) {
				// Text is copied in selection-list order: ascending for shift ranges and select
				// all, click order for ctrl toggles. Each message ends with a newline.
				curMsg = (ColoredTextControlLine)this.messages.get(((SelectedMessage)this.selectedMessages.get(i)).msgID);
				stringBuffer.append(curMsg.text + '\n');
			}
			StringSelection cont = new
					StringSelection(stringBuffer.toString());
			clip.setContents(cont, this);
		}
	}

	public void lostOwnership(Clipboard clipboard, Transferable contents) {
	}


	public void registerAutoScrollListener(AutoScrollListener listener) {
		this.autoScrollListener = listener;
	}

	public void registerCopyStatusListener(CopyStatusListener listener) {
		this.copyStatusListener = listener;
	}

	/* sets the autoscroll mode of the control
	 *
	 * @param enabled		autoscroll mode active/inactive
	 */
	public void setAutoScroll(boolean enabled) {
		if (this.autoScroll != enabled) {
			this.autoScroll = enabled;
			if (this.autoScrollListener != null) {
				this.autoScrollListener.autoScrollChanged(this,enabled);
			}
		}
	}

	/**
	 * Method to set the linfeed to standard line break for sapinst.log
	 */
	public void setStdLinefeed() {
		this.blockSpace = this.lineHeight;
	}

	/**
	 * Method to set the linfeed to a given pixel value. A negative or zero value
	 * inhibites the output of the empty lines when printing
	 *
	 * @param pixel   the pixel numbers to be set
	 */
	public void setLinefeed(int pixel) {
		this.blockSpace = pixel;
	}

	/**
	 * Method to set the linfeed of the browser to a value that is suitable for
	 * a logtype. For all log-files, but sapinst.log this will set the linebreak to
	 * a blocksize of 0
	 *
	 * @param type		the type of log
	 */
	public void setLogfileType(String type) {
		// Any type other than "sapinstlog", in any case, gets no gap between messages.
		if (type.equalsIgnoreCase("sapinstlog")) {
			this.setStdLinefeed();
		}
		else {
			this.setLinefeed(0);
		}
	}

	/**
	 * Method to print the selected messages in the log
	 */
	public void printSelected() {
		PrinterJob printJob = PrinterJob.getPrinterJob();
		if (this.countSelectedMessages() < 1) {
			Object[] options = {"Ok", "Cancel"};
			int returnValue = JOptionPane.showConfirmDialog(
					this,
					"Do you really want to print the entire document?\n\nThis may take a long time!",
					"No Messages selected.",
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.WARNING_MESSAGE);
			// 0 is OK_OPTION. Confirming selects every message first, and that selection stays
			// even if the print dialog is then cancelled.
			if (returnValue != 0) {
				return;
			}
			else {
				this.selectAll();
				repaint();
			}
		}
		// While an earlier print thread is still alive, a new request is dropped without any
		// dialog.
		if (this.logPrinter == null || !this.logPrinter.isAlive()) {
			// only use printer if there is no other printer running
			if (printJob.printDialog()) {
				// print only, when dialog is granted
				this.logPrinter = new Thread(new LogPrinter(printJob, this));
				this.logPrinter.start();
			}
		}
	}

	/***********************************************************************
	 INNER CLASSES
	 ***********************************************************************/

	class LogPrinter implements Printable, Runnable {
		PrinterJob printJob;    // the printjob to be handled by this printer
		ArrayList lines;        // the lines to print (retrieved from the text control)
		ColoredTextControl textControl;		// the textControl whose text should be printed

		/**
		 * Constructor with PrinterJob as parameter. Also the text-control that
		 * should be printed has to be given!
		 *
		 * @param printJob   the printJob where the printer will print to
		 * @param textControl the textControl lines should be retrieved form
		 */
		LogPrinter(PrinterJob printJob, ColoredTextControl textControl) {
			this.printJob = printJob;
			// Registering this object as the Printable means printJob.print() calls back into
			// print below for every page.
			this.printJob.setPrintable(this);
			this.textControl = textControl;
			this.printJob = printJob;
		}

		/**
		 * Thread method that starts the print. This executes the print method
		 * from the printJob. Print errors are written to the error stream.
		 */
		public void run() {

			try {
				// print() runs on this thread, not on the caller's.
				this.printJob.print();
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}


		/**
		 * print method called by the printJob
		 * Prints the lines as retrievd from the textControl in a Monospaced Font
		 * 8 point resolution. The lines for the screen are already split accordingly
		 * to be displayed several lines to!
		 *
		 * @param graphic    graphic object to write to the printer
		 * @param pf     pageFormat - here given
		 * @param pageIndex index of the page to be printed
		 *
		 * @return NO_SUCH_PAGE, if pageIndex > pages to be printed
		 *         PAGE_EXISTS, if all lines are printed and pageIndex is not reached yet
		 * @throws PrinterException when there is a problem with the printer
		 */
		public int print(Graphics graphic, PageFormat pf, int pageIndex) throws PrinterException {

			//for page scale down in printout...
			int factor = 4;
			Graphics2D scaledGraphic = (Graphics2D)graphic;
			// Drawing at a quarter scale with an 8*4 pt font gives 8 pt text placed in quarter
			// points, so every page measure below is multiplied by 4. An imageable width of 468 pt
			// becomes 468*4-10 = 1862 units for splitLines.
			scaledGraphic.scale(1.0/factor, 1.0/factor);

			int pageWidth = (int)pf.getImageableWidth()* factor - 10;	// get width for page as factor (tested as best compromise between size and line length...
			int pageHeight = (int)pf.getImageableHeight()*factor;

			scaledGraphic.setFont(new Font("Monospaced", Font.PLAIN, 8*factor));
			FontMetrics fm = scaledGraphic.getFontMetrics();

			int maxCharWidth = fm.charWidth('m');
			int lineHeight = fm.getAscent() + fm.getDescent();

			// determine max number of lines per page
			int linesPerPage = pageHeight/lineHeight;
			// currentIndex is used to find the lines that are currently printed
			int currentIndex = pageIndex*linesPerPage;
			// Pages are cut at fixed multiples of linesPerPage. If lineHeight were 40 units, a 648
			// pt page gives 2592/40 = 64 lines, and page index 2 starts at line 128.
			int currentPosX = (int)pf.getImageableX()*factor + 5;	// set some margin to left border
			int currentPosY = (int)pf.getImageableY()*factor + lineHeight;

			// The lines are fetched once, on the first call. All pages and any repeated calls for
			// the same page then use the same list, even if the selection changes while printing.
			if (lines == null) {  // lines not yet set ?
				lines = this.textControl.getPrintableText(pageWidth, maxCharWidth);
			}
			// Returning NO_SUCH_PAGE once the start index passes the end is what ends the job.
			if (currentIndex >= lines.size()) {
				// no further lines to print !
				return Printable.NO_SUCH_PAGE;
			}
			scaledGraphic.setColor(Color.black);
			// now write the lines to the printer
			while ((currentIndex < (pageIndex + 1) * linesPerPage) && (currentIndex < lines.size())) {
				// graphic is the same object as scaledGraphic, so the scale applies here as well.
				graphic.drawString((String)lines.get(currentIndex), currentPosX, currentPosY);
				currentPosY += lineHeight;
				currentIndex++;
			}
			return Printable.PAGE_EXISTS;
		}
	}

	/**
	 * Inner class to sore some importnat information for the entries currently
	 * shown by the guiLogBrowser
	 */
	class ShowedMessage {
		int yMax;				// max Y value in canvas for this entry
		int yMin;               // the minimum Y-value in the canvas for this entry
		int msgID;              // the msgID for this entry
		ArrayList lines;        // the lines showed for this message
		ImageIcon icon;         // icon for message
		Color color;            // color for message

		ShowedMessage(int min, int max, int messageID, ArrayList lines, ImageIcon icon, Color color) {
			this.yMax = max;
			this.yMin = min;
			this.msgID = messageID;
			this.lines = lines;
			this.icon = icon;
			this.color = color;
		}

		ShowedMessage() {
		}
	}// end of ShowedMessage

	/**
	 * Simple class to handle selected entries in the list of messages
	 */
	class SelectedMessage {
		int msgID;    // indicator for msg
		SelectedMessage(int msgID) {
			this.msgID = msgID;
		}
	}// end of SelectedMessage


	// for test purposes only
	public static void main(String[] args) {
		JFrame bspFrame = new JFrame();
		ArrayList myLines = new ArrayList();
		ColoredTextControl myTextControl = new ColoredTextControl();
		ColoredTextControlLine myLine = new ColoredTextControlLine(ImageHolder.LOG_BROWSER_ERROR_ICON,"0123456789_0123456789_0123456789_0123456789_0123456789_0123456789_0123456789_0123456789_0123456789_0123456789_0123456789_0123456789_0123456789_0123456789_0123456789_0123456789_0123456789", Color.black);
		myLines.add(myLine);
		myLine = new ColoredTextControlLine(ImageHolder.LOG_BROWSER_INFO_ICON,"INFO 2003-04-11 12:14:31\n Installation start: Friday, 11 April 2003, 12:12:50; installation directory: /tmp/demo_user; product to be installed: Dialog Instance", Color.black);
		myLines.add(myLine);
		myLine = new ColoredTextControlLine(ImageHolder.LOG_BROWSER_ERROR_ICON,"Hallo Test! Zeile 1 ... Da bin ich mal gespannt, wie des jetzt angezeigt wird...", Color.black);
		myLines.add(myLine);
		myLine = new ColoredTextControlLine(ImageHolder.LOG_BROWSER_ERROR_ICON,"Hallo Test! Zeile 1b... Da bin ich mal gespannt,           wie des jetzt angezeigt wird...", Color.black);
		myLines.add(myLine);
		myLine = new ColoredTextControlLine(ImageHolder.LOG_BROWSER_ERROR_ICON,"Hallo Test! Zeile 2", Color.black);
		myLines.add(myLine);
		myLines.add("TRACE test\noder nicht \n Hallo alles klar !!!!");
		myLines.add("Dies ist ein Text\nmit verschiedenen ZeilenumbrLchen...\n\n\r\nBin mal gespannt, ob des richtig dargestellt wird.\n\rEigentlich sollte er die Dinger finden...\n");
		String text = "Dies ist ein Text\nmit verschiedenen ZeilenumbrLchen...\n\n\r\nBin mal gespannt, ob des richtig dargestellt wird.\n\rEigentlich sollte er die Dinger finden...\n";
		myTextControl.appendText(text);
		text = "INFO 2003-04-11 12:14:31\n Installation start: Friday, 11 April 2003, 12:12:50; installation directory: /tmp/demo_user; product to be installed: Dialog Instance";
		myTextControl.appendText(text);
		myTextControl.appendLines(myLines);

		bspFrame.getContentPane().add(myTextControl);
		bspFrame.addWindowListener(
				new WindowAdapter() {public void windowClosing(WindowEvent event){System.exit(0);}}
		);
		bspFrame.setSize(400,300);
		bspFrame.show();
	}
}
