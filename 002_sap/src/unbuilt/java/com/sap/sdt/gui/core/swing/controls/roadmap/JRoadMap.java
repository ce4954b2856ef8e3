package com.sap.sdt.gui.core.swing.controls.roadmap;

import com.sap.sdt.engine.core.controls.roadmap.RoadMapModel;
import com.sap.sdt.engine.core.controls.roadmap.RoadMapStep;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Draws a horizontal line with a triangular start point and a square end point. Between them sits
 * one box per model step, spaced evenly. Each box holds the step number, with the step text below
 * it. The selected step gets the selection colours and bold text.
 */
public class JRoadMap extends JComponent
{

    private static final long serialVersionUID = 4245985446789153838L;

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/roadmap/JRoadMap.java#1 $";

    /**
     * Modes for setVisible(int). BLANK keeps the current visibility and layout space but paints
     * nothing. NONE hides the component. VISIBLE shows and paints it.
     */
    public final static int BLANK = 0;

    public final static int NONE = 1;

    private static final Color FROG_LINE_COLOR = new Color(95, 134, 177);

    private static final Color FROG_STANDARD_BG_COLOR = new Color(131, 172, 216);

    private static final Color FROG_STANDARD_FG_COLOR = Color.BLACK;

    private static final Color FROG_SELECT_BG_COLOR = new Color(255, 197, 78);

    private static final Color FROG_SELECT_FG_COLOR = FROG_STANDARD_FG_COLOR;

    public final static int VISIBLE = 2;

    /**
     * Resolved once when the class loads, so every map shares this font.
     */
    private static final Font FONT = GuiSwingSettings.getInstance().getFont(
        "label");

    private static final Font BOLDFONT = FONT.deriveFont(Font.BOLD);

    private RoadMapModel model = new RoadMapModel();

    private int pointSize;

    private int stepWidth;

    private int stepHeight;

    private int vGap;

    private int halfPointSize;

    private int halfStepWidth;

    private int halfStepHeight;

    private boolean paint = true;

    private int minWidth;

    private Dimension minSize;

    private Dimension maxSize;

    private int stdLine;

    private int bottomLine;

    private int topPointLine;

    private int bottomPointLine;

    private int numberLine;

    private int textLine;

    private FontMetrics metrics;

    public JRoadMap()
    {
        init();
    }

    public void setModel(RoadMapModel model)
    {
        this.model = model;
    }

    public void setSelectedStep(String id)
    {
        // Selection is kept in the model. The repaint makes the highlight move at once.
        model.setSelectedStep(id);
        repaint();
    }

    public void setVisible(int mode)
    {
        switch (mode)
        {
        case BLANK:
            paint = false;
            break;
        case NONE:
            super.setVisible(false);
            paint = true;
            break;
        case VISIBLE:
            super.setVisible(true);
            paint = true;
            break;
        }

        repaint();
    }

    /**
     * Return the minimum size needed to display the map.
     *
     * @see javax.swing.JComponent#getMinimumSize()
     */
    public Dimension getMinimumSize()
    {
        // The same Dimension instance is returned on every call, so changing it changes the map's
        // size.
        return minSize;
    }

    /**
     * Return the preferred size needed to display the map.
     *
     * @see javax.swing.JComponent#getPreferredSize()
     */
    public Dimension getPreferredSize()
    {
        // The preferred width is only minWidth (50 px). The map gets wider only when the layout
        // stretches it toward the maximum width.
        return getMinimumSize();
    }

    /**
     * Return the maximum size needed to display the map.
     *
     * @see javax.swing.JComponent#getMaximumSize()
     */
    public Dimension getMaximumSize()
    {
        return maxSize;
    }

    /**
     * 
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        // In BLANK mode the component still takes its space, but nothing is drawn.
        if (!paint) return;

        final Color LINE_COLOR;
        final Color STANDARD_BG_COLOR;
        final Color STANDARD_FG_COLOR;
        final Color SELECT_BG_COLOR;
        final Color SELECT_FG_COLOR;

        if (GuiSwingSettings.isFrogLookAndFeel())
        {
            LINE_COLOR = FROG_LINE_COLOR;
            STANDARD_BG_COLOR = FROG_STANDARD_BG_COLOR;
            STANDARD_FG_COLOR = FROG_STANDARD_FG_COLOR;
            SELECT_BG_COLOR = FROG_SELECT_BG_COLOR;
            SELECT_FG_COLOR = FROG_SELECT_FG_COLOR;
        }
        else
        {
            // Without the Frog look and feel, the list colours of the current look and feel are
            // used.
            LINE_COLOR = UIManager.getColor("List.foreground");
            STANDARD_BG_COLOR = UIManager.getColor("List.background");
            STANDARD_FG_COLOR = LINE_COLOR;
            SELECT_BG_COLOR = UIManager.getColor("List.selectionBackground");
            SELECT_FG_COLOR = UIManager.getColor("List.selectionForeground");
        }

        Graphics2D g2D = (Graphics2D)g;

        // determine how wide the component is.
        int width = getWidth();
        int height = getHeight();

        // if the component is opaque, paint its background
        if (isOpaque())
        {
            g.setColor(getBackground());
            g.fillRect(0, 0, width, height);
        }

        // make sure that the width used for drawing is within the valid boundaries and
        // no less than the internally maintained minWidth (used for calculating text position and spacing).
        // -1 used to compensate for missing edge
        width = Math.max(width, minWidth);

        // draw full-width line
        g2D.setPaint(LINE_COLOR);
        // The last visible pixel column is width - 1.
        Line2D.Float line = new Line2D.Float(0, stdLine, width - 1, stdLine);
        g2D.draw(line);

        // draw the start point
        GeneralPath startPoint = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 4);
        startPoint.moveTo(0, topPointLine);
        startPoint.lineTo(halfPointSize, stdLine);
        startPoint.lineTo(0, bottomPointLine);
        startPoint.closePath();
        g2D.setPaint(STANDARD_BG_COLOR);
        g2D.fill(startPoint);
        g2D.setPaint(LINE_COLOR);
        g2D.draw(startPoint);

        // draw the end point
        int xEndPointStart = width - pointSize;
        int xEndPointEnd = xEndPointStart + pointSize - 1;

        GeneralPath endPoint = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 5);
        endPoint.moveTo(xEndPointStart, topPointLine);
        endPoint.lineTo(xEndPointEnd, topPointLine);
        endPoint.lineTo(xEndPointEnd, bottomPointLine);
        endPoint.lineTo(xEndPointStart, bottomPointLine);
        endPoint.closePath();
        g2D.setPaint(STANDARD_BG_COLOR);
        g2D.fill(endPoint);
        g2D.setPaint(LINE_COLOR);
        g2D.draw(endPoint);

        // calculate the size and position constants needed for the steps and the text.
        int innerWidth = xEndPointStart - halfPointSize;

        int stepCount = model.getStepCount();

        // Each step gets an equal slot and is centred in it. For 2 steps: 267 / 2 = 133, giving
        // centres at x 70 and 203. With zero steps the division is skipped and the loop does not
        // run.
        int stepGap = stepCount > 0 ? (innerWidth / stepCount) : innerWidth;

        int xFirstStep = halfPointSize + (stepGap / 2);
        int xStep = xFirstStep;

        Iterator it = model.iterator();
        while (it.hasNext())
        {
            // draw each of the steps
            RoadMapStep step = (RoadMapStep)it.next();
            // Step IDs must be non-null. When no step is selected, nothing is highlighted.
            boolean selected = step.getID().equals(model.getSelectedStepId());

            // calculate the position of the start and end points
            int xStepStart = xStep - halfStepWidth;
            // Inclusive end coordinate, so the box is exactly stepWidth pixels wide.
            int xStepEnd = xStepStart + stepWidth - 1;

            // construct the step box and paint it.
            GeneralPath stepBox = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 5);
            stepBox.moveTo(xStepStart, 0);
            stepBox.lineTo(xStepEnd, 0);
            stepBox.lineTo(xStepEnd, bottomLine);
            stepBox.lineTo(xStepStart, bottomLine);
            stepBox.closePath();
            g2D.setPaint(selected ? SELECT_BG_COLOR : STANDARD_BG_COLOR);
            g2D.fill(stepBox);
            g2D.setPaint(LINE_COLOR);
            g2D.draw(stepBox);

            // draw the step's numeral
            String number = step.getNumber();
            int numberWidth = metrics.stringWidth(number);
            g2D.setFont(FONT);
            g2D.setPaint(selected ? SELECT_FG_COLOR : STANDARD_FG_COLOR);
            g2D.drawString(number, (xStep - numberWidth / 2), numberLine);

            // draw the step's text
            String text = step.getText();
            // A step with null or empty text gets no label.
            if (text != null && text.length() != 0)
            {
                int textWidth = metrics.stringWidth(text);

                int xTextStart = xStep - textWidth / 2;

                // if this is the start then it should not spill over the start edge
                if (xStep == xFirstStep) xTextStart = Math.max(0, xTextStart);

                // if this is the end the text should not spill over the end edge
                if (!it.hasNext() && xTextStart + textWidth > width) xTextStart = width - textWidth;

                g2D.setFont(FONT);
                // if this is the current item, make the text bolder.
                if (selected)
                {
                    // The plain font is restored so the next step does not inherit bold.
                    g2D.setFont(BOLDFONT);
                    g2D.drawString(text, xTextStart, textLine);
                    g2D.setFont(FONT);
                }
                else
                {
                    g2D.drawString(text, xTextStart, textLine);
                }
            }

            xStep += stepGap;
        }
    }

    private void init()
    {
        // create the map as a non opaque item
        setOpaque(false);
        setAlignmentX(Component.LEFT_ALIGNMENT);

        // determine some basic sizes based on the font
        metrics = getFontMetrics(BOLDFONT);

        minWidth = 50; // arbitrarily chosen, based on the minimum width needed for a step and its point
        pointSize = 9; // number of pixels for the side of the point
        int stepMargin = 6; // arbitrary margin space
        // With a font height of 16: stepWidth = 24, stepHeight = 22, halfStepHeight = 11.
        stepWidth = metrics.getHeight() + 2 + stepMargin; // width of condenser and by trial & error + 2 pixels
        stepHeight = metrics.getHeight() + stepMargin; // height of condenser and by trial & error
        vGap = 4; // vertical gap between components.

        halfPointSize = pointSize / 2;
        halfStepWidth = stepWidth / 2;
        halfStepHeight = stepHeight / 2;

        // position of the middle line in vertical terms
        stdLine = halfStepHeight;
        // position of the bottom of the step
        bottomLine = stdLine + halfStepHeight;
        // top of the point
        topPointLine = stdLine - halfPointSize;
        // bottom of the point
        bottomPointLine = stdLine + halfPointSize;
        // position of the step numeral
        int ascent = metrics.getAscent();
        // Half the ascent below the middle line puts the numeral's baseline so the glyph sits
        // about centred in the box.
        numberLine = stdLine + (ascent / 2) - 1;
        // position of the step description text
        textLine = bottomLine + vGap + ascent;

        // create a total height for the map, by adding up the height of the
        // step, the vertical gap and the text.
        int height = stepHeight + 1 + vGap + metrics.getHeight();
        minSize = new Dimension(minWidth, height);
        // Maximum height equals minimum height, so layouts never stretch the map vertically.
        maxSize = new Dimension(Short.MAX_VALUE, height);
    }

    public static void test()
    {
        // Uses the frame set up by main if there is one, otherwise a new frame.
        final JFrame f = frameMain != null ? frameMain : new JFrame("GuiRoadmap Test");

        test(f);

    }

    /**
     * Builds a two-step map with the second step selected. It replaces the frame's content pane.
     */
    public static void test(JFrame frameMain)
    {
        final JRoadMap roadMap = new JRoadMap();

        final String[][] stepList =
            new String[][] { new String[] { "stepOne", "Step One Text" },
                new String[] { "stepTwo", "Step Two Text" }, };

        for (int i = 0; i < stepList.length; i++)
        {
            String[] stepAttributes = stepList[i];
            RoadMapStep step = new RoadMapStep(stepAttributes[0]);
            step.setText(stepAttributes[1]);
            roadMap.model.addStep(step);
        }

        roadMap.setSelectedStep("stepTwo");
        frameMain.setContentPane(roadMap);

        frameMain.setSize(280, 100);
        frameMain.setLocation(400, 200);
        frameMain.setVisible(true);

    }

    //
    // This section creates a test harness for the display of window.
    //

    private static JFrame frameMain = null;

    public static void main(String[] args)
    {
        GuiSwingSettings.setAccessible(false);
        // initialise the settings singleton before any frame is created
        GuiSwingSettings.getInstance();

        frameMain = new JFrame("GuiMenu Test");
        frameMain.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        test();
    }

}
