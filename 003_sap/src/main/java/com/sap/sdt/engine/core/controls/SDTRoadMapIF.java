/*
 * A step sequence control: steps are added by name, optionally numbered, and one is marked active.
 */
package com.sap.sdt.engine.core.controls;

import java.util.List;

public interface SDTRoadMapIF extends SDTComponentIF {

    void addStep(String name);

    void addStep(String name, int stepnumber);

    void setActive(String name);

    void setActive(int stepnumber);

    void setSteps(List lstSteps);
}
