/*
 * A horizontal roadmap bar drawn as a Swing component: a line with a triangle at the left end and
 * a square at the right, and one box per model step spread evenly between them, each box holding
 * its number with its text below. Geometry is computed once in init from the bold label font and
 * reused by every paint, while paintComponent reads the steps and the selected id from the
 * RoadMapModel on each paint. setSelectedStep and setVisible(int) change state and then repaint;
 * setModel only swaps the model. A static test window with two sample steps can be started through
 * main.
 */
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

public class JRoadMap extends JComponent
{
    private static final long serialVersionUID = 4245985446789153838L;

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/roadmap/JRoadMap.java#1 $";

    /**
     * Modes for setVisible(int), matched by its switch; VISIBLE is declared further down with
     * value 2.
     */
    public static final int BLANK = 0;
    public static final int NONE = 1;
    
    /**
     * The FROG colors are used only when GuiSwingSettings reports the Frog look and feel;
     * otherwise paintComponent takes its colors from the UIManager List keys.
     */
    private static final Color FROG_LINE_COLOR = new Color(95, 134, 177);
    private static final Color FROG_STANDARD_BG_COLOR = new Color(131, 172, 216);
    private static final Color FROG_STANDARD_FG_COLOR = Color.BLACK;
    private static final Color FROG_SELECT_BG_COLOR = new Color(255, 197, 78);
    private static final Color FROG_SELECT_FG_COLOR = FROG_STANDARD_FG_COLOR;
    
    public static final int VISIBLE = 2;
    /**
     * Resolved when the class is initialized, so GuiSwingSettings must be able to supply a "label"
     * font by then.
     */
    private static final Font FONT = GuiSwingSettings.getInstance().getFont("label");
    private static final Font BOLDFONT = FONT.deriveFont(Font.BOLD);

    private RoadMapModel model;
    /**
     * Sizes and y coordinates below are set once by init from the bold font metrics and are not
     * recomputed if the font or model changes.
     */
    private int pointSize;
    private int stepWidth, stepHeight;
    private int vGap;
    private int halfPointSize;
    private int halfStepWidth, halfStepHeight;
    /**
     * Cleared by the BLANK mode, so the component keeps its space in the layout but paintComponent
     * returns right after super.paintComponent.
     */
    private boolean paint;
    private int minWidth;
    private Dimension minSize, maxSize;

    private int stdLine, bottomLine;
    private int topPointLine, bottomPointLine;
    private int numberLine;
    private int textLine;

    private FontMetrics metrics;

    public JRoadMap()
    {
        model = new RoadMapModel();
        paint = true;

        init();
    }

    public void setModel(RoadMapModel model)
    {
        this.model = model;
    }

    public void setSelectedStep(String id)
    {
        // Paint compares each step's ID with the model's selected id using equals, so an id
        // matching no step leaves every box unhighlighted.
        model.setSelectedStep(id);
        repaint();
    }

    public void setVisible(int mode)
    {
        // Any other mode value changes nothing but still triggers a repaint; BLANK leaves the
        // Swing visibility as it was.
        switch (mode)
        {
            case BLANK:
            {
                paint = false;
                break;
            }
            case NONE:
            {
                super.setVisible(false);
                paint = true;
                break;
            }
            case VISIBLE:
            {
                super.setVisible(true);
                paint = true;
                break;
            }
        }

        repaint();
    }

    public Dimension getMinimumSize()
    {
        return minSize;
    }

    public Dimension getPreferredSize()
    {
        // Preferred size equals the minimum: width 50 and the fixed height from init; only the
        // maximum stretches horizontally, up to Short.MAX_VALUE.
        return getMinimumSize();
    }

    public Dimension getMaximumSize()
    {
        return maxSize;
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        if (!paint)
        {
            return;
        }
        
        final Color LINE_COLOR;
        final Color STANDARD_BG_COLOR;
        final Color STANDARD_FG_COLOR; 
        final Color SELECT_BG_COLOR;
        final Color SELECT_FG_COLOR;
        
        // Colors are chosen on every paint, so a look-and-feel change shows on the next repaint.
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
            LINE_COLOR = UIManager.getColor("List.foreground");
            STANDARD_BG_COLOR = UIManager.getColor("List.background");
            STANDARD_FG_COLOR = LINE_COLOR;
            SELECT_BG_COLOR = UIManager.getColor("List.selectionBackground");
            SELECT_FG_COLOR = UIManager.getColor("List.selectionForeground");
        }

        Graphics2D g2D = (Graphics2D)g;

        int width = getWidth();
        int height = getHeight();

        // init sets the component non-opaque, so this fill runs only if a caller turns opacity
        // back on.
        if (isOpaque())
        { // Fill background with component background color.
            g.setColor(getBackground());
            g.fillRect(0, 0, width, height);
        }

        // Below minWidth the drawing still uses 50 pixels and the excess is clipped by the
        // component bounds.
        width = Math.max(width, minWidth); // Calculate the complete painted width.

        // Main line.
        g2D.setPaint(LINE_COLOR); // Draw standard border line.
        Line2D.Float line = new Line2D.Float(0f, stdLine, width - 1, stdLine);
        g2D.draw(line);

        // Start point.
        GeneralPath startPoint = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 4);
        // Triangle with its flat side on the left edge and its tip halfPointSize in, on the main
        // line.
        startPoint.moveTo(0f, topPointLine);
        startPoint.lineTo(halfPointSize, stdLine);
        startPoint.lineTo(0f, bottomPointLine);
        startPoint.closePath();

        g2D.setPaint(STANDARD_BG_COLOR); // Fill standard background color.
        g2D.fill(startPoint);
        g2D.setPaint(LINE_COLOR); // Draw standard border line.
        g2D.draw(startPoint);

        // End point.
        int xEndPointStart = width - pointSize;
        // The -1 keeps the square's right outline inside the painted width.
        int xEndPointEnd = xEndPointStart + pointSize - 1;

        GeneralPath endPoint = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 5);
        endPoint.moveTo(xEndPointStart, topPointLine);
        endPoint.lineTo(xEndPointEnd, topPointLine);
        endPoint.lineTo(xEndPointEnd, bottomPointLine);
        endPoint.lineTo(xEndPointStart, bottomPointLine);
        endPoint.closePath();

        g2D.setPaint(STANDARD_BG_COLOR); // Fill standard background color.
        g2D.fill(endPoint);
        g2D.setPaint(LINE_COLOR); // Draw standard border line.
        g2D.draw(endPoint);

        // Steps.
        int innerWidth = xEndPointStart - halfPointSize;

        // Calculate step positions (x values).
        int stepCount = model.getStepCount();
        // The space between the start tip and the end square is split into one equal slot per
        // step; e.g. width 100 gives xEndPointStart 91, innerWidth 87, and with two steps stepGap
        // 43, xFirstStep 4 + 21 = 25 and the second step at 68.
        int stepGap = stepCount > 0 ? innerWidth / stepCount : innerWidth;
        int xFirstStep = halfPointSize + stepGap / 2;
        int xStep = xFirstStep;

        boolean selected;
        String number, text;
        int numberWidth, textWidth;
        int xStepStart, xStepEnd, xTextStart;
        Iterator it = model.iterator();
        while (it.hasNext())
        {
            RoadMapStep step = (RoadMapStep)it.next();

            // Test if this step is selected. 
            selected = step.getID().equals(model.getSelectedStepId());

            // The box is centred on xStep and runs from the top edge down to bottomLine, so it
            // covers the main line.
            xStepStart = xStep - halfStepWidth;
            xStepEnd = xStepStart + stepWidth - 1;

            GeneralPath stepBox = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 5);
            stepBox.moveTo(xStepStart, 0f);
            stepBox.lineTo(xStepEnd, 0f);
            stepBox.lineTo(xStepEnd, bottomLine);
            stepBox.lineTo(xStepStart, bottomLine);
            stepBox.closePath();

            g2D.setPaint(selected ? SELECT_BG_COLOR : STANDARD_BG_COLOR); // Fill standard or select background color.
            g2D.fill(stepBox);
            g2D.setPaint(LINE_COLOR); // Draw standard border line.
            g2D.draw(stepBox);

            // Draw number.
            number = step.getNumber();
            // Widths come from the bold font's metrics even when the regular font is drawn.
            numberWidth = metrics.stringWidth(number);

            g2D.setFont(FONT);
            g2D.setPaint(selected ? SELECT_FG_COLOR : STANDARD_FG_COLOR); // Test if this step is selected.
            g2D.drawString(number, xStep - numberWidth / 2, numberLine);

            // Draw text.
            text = step.getText();
            // Null or empty text skips only the label; the box and number are still drawn.
            if (text != null && text.length() != 0)
            {
                textWidth = metrics.stringWidth(text);

                xTextStart = xStep - textWidth / 2; // Place text centered to step.

                // Avoid text fading out before first step or after last step.
                if (xStep == xFirstStep)
                {
                    // Only the first step's text is pushed right to start at x 0; with a single
                    // step the last-step rule below may move it again.
                    xTextStart = Math.max(0, xTextStart);
                }

                // No further element means this is the last step; text that would pass the right
                // edge is aligned to end at it.
                if (!it.hasNext() && (xTextStart + textWidth > width))
                {
                    xTextStart = width - textWidth; // Current step is last step.
                }

                g2D.setFont(FONT); // Set regular font.

                // The regular font is restored after the bold label so the next step starts from
                // the regular font.
                if (selected)
                {
                    g2D.setFont(BOLDFONT); // Use bold font.
                    g2D.drawString(text, xTextStart, textLine);
                    g2D.setFont(FONT); // Set regular font.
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
        setOpaque(false);
        setAlignmentX(Component.LEFT_ALIGNMENT);

        // Every size below derives from these metrics, so they must be fetched first.
        metrics = getFontMetrics(BOLDFONT);

        minWidth = 50; // Minimum width for test windows.

        pointSize = 9; // Width and height of start and end point.
        int stepMargin = 6; // Distance between inner and outer border of step field.
        // E.g. font height 16 gives stepWidth 24 and stepHeight 22, so halfStepHeight is 11,
        // stdLine 11, bottomLine 22, topPointLine 7 and bottomPointLine 15.
        stepWidth = metrics.getHeight() + 2 + stepMargin; // Inner width is font height + 2, plus margin of 6 pixel.
        stepHeight = metrics.getHeight() + stepMargin; // Inner height is font height, plus margin of 6 pixel.
        vGap = 4; // Distance from bottom of step field to top of step description text.

        halfPointSize = pointSize / 2;
        halfStepWidth = stepWidth / 2;
        halfStepHeight = stepHeight / 2;

        stdLine = halfStepHeight;
        bottomLine = stdLine + halfStepHeight;
        topPointLine = stdLine - halfPointSize;
        bottomPointLine = stdLine + halfPointSize;

        int ascent = metrics.getAscent();
        // Puts the baseline so the number's ascent is roughly centred on the main line.
        numberLine = stdLine + ascent / 2 - 1;
        textLine = bottomLine + vGap + ascent; // 4 pixels distance between highlight field and text.

        // Box height, one extra pixel for its bottom outline, the gap and one text line; with font
        // height 16 this is 22 + 1 + 4 + 16 = 43.
        final int height = stepHeight + 1 + vGap + metrics.getHeight();
        minSize = new Dimension(minWidth, height);
        maxSize = new Dimension(Short.MAX_VALUE, height);
    }

    /** Shows a test window.
     */
    public static void test()
    {
        // Reuses the frame prepared by main when it exists, otherwise opens a fresh frame with
        // default close behaviour.
        JFrame f = frameMain != null ? frameMain : new JFrame("GuiRoadmap Test");
        test(f);
    }

    public static void test(JFrame frameMain)
    {
        final JRoadMap comp = new JRoadMap();

        String[][] stepList = { { "stepOne", "Step One Text" }, {
                "stepTwo", "Step Two Text" }
        };

        for (int i = 0; i < stepList.length; i++)
        {
            String[] stepAttributes = stepList[i];
            RoadMapStep step = new RoadMapStep(stepAttributes[0]);
            step.setText(stepAttributes[1]);
            // Steps are added straight to the component's own model, bypassing setModel.
            comp.model.addStep(step);
        }

        comp.setSelectedStep("stepTwo");

        frameMain.setContentPane(comp);
        frameMain.setSize(280, 100);
        frameMain.setLocation(400, 200);
        frameMain.setVisible(true);
    }

    /**
     * Set only by main, which gives it exit-on-close behaviour before test() picks it up.
     */
    private static JFrame frameMain = null;

    public static void main(String[] args)
    {
        // Settings are configured before the test window is built, then the window opens with two
        // steps and the second selected.
        GuiSwingSettings.setAccessible(false);
        GuiSwingSettings.getInstance();

        frameMain = new JFrame("GuiMenu Test");
        frameMain.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        JRoadMap.test();
    }
}
