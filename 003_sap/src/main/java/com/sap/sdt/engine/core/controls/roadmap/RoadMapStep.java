/*
 * Holds the data of one road-map step: an ID fixed by the constructor, plus a display text and a
 * number that can be changed later and are empty strings until set.
 */
package com.sap.sdt.engine.core.controls.roadmap;

import java.io.Serializable;

/**
 * One step of a road map: an ID to select it by, the text shown next to it and the number that
 * RoadMapModel assigns when the step is added.
 */
public class RoadMapStep implements Serializable
{
    /**
     * The ID must not be null, since RoadMapModel compares it with equals.
     */
    public RoadMapStep(String id)
    {
        this.id = id;
    }

    public String getID()
    {
        return id;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getNumber()
    {
        return number;
    }

    public void setNumber(String number)
    {
        this.number = number;
    }

    /**
     * Set only by the constructor and without a setter, so a step keeps its ID for its whole life.
     */
    private String id = null;

    private String text = ""; //$NON-NLS-1$

    private String number = ""; //$NON-NLS-1$
}
