package com.sap.sdt.jspm.tools.rec;

import com.sap.sdt.ucp.pce.build.Phase;

/**
 * A recorded JSPM step: the leaf of UseCaseUnit / StepGroup / Step. It is recorded under
 * "Step.&lt;useCase&gt;/&lt;group&gt;/&lt;step&gt;" (or under its own type string, e.g. "SubStep").
 */
public class Step extends Phase implements JspmActionConstantsIF {

	private int stepType = ATYPE_STEP;
	private String stepTypeStr = ATYPE_STEP_STR;

	public Step(String name)
	{
		super(name);
	}

	/**
	 * Creates a step of another action type, e.g. (name, ATYPE_SUBSTEP, ATYPE_SUBSTEP_STR).
	 */
	public Step(String name, int type, String typeStr)
	{
		super(name);
		this.stepType = type;
		this.stepTypeStr = typeStr;
		// renames the record element after the type string
		setType(type);
	}

	public int getType()
	{
		return stepType;
	}

	public String getTypeStr()
	{
		// the super constructor asks before the fields are set
		return (stepTypeStr != null) ? stepTypeStr : ATYPE_STEP_STR;
	}
}
