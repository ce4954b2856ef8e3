package com.sap.sdt.tools.rec;

/**
* This class serves to create a recorder.
* All recorders are interface based. 
* The real class is always coded in this class.
*/
public class RecorderFactory
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/RecorderFactory.java#1 $";
	
	// Public accessible elements    //

	/**
	* Gets an empty record element. 
	* 
	*/
	public static PhaseRecElemIF getPhaseRecElem(PhaseRecorderIF rec, String elementName)
	{
		// With a null recorder the element is still created but is not registered anywhere.
		PhaseRecElem pr = new PhaseRecElem(rec, elementName);
		if (rec!=null)
		{
			rec.addElement(pr);
		}
		return pr;
	}

	/**
	* Gets an empty record element. 
	* 
	*/
	public static RecElemIF getRecElem(RecorderIF rec, String elementName)
	{
		RecElem re = new RecElem(rec, elementName);
		if (rec!=null)
		{
			rec.addElement(re);
		}
		return re;
	}

	// Protected accessible elements  //

	/**
	* Gets an empty record element. 
	* 
	*/
	protected static PhaseRecElem getPhaseRecElemClass(PhaseRecorderIF rec, String elementName)
	{
		// Same as the public variant but returns the concrete class, so package code can call
		// setters such as setRecordableObj and setLevel.
		PhaseRecElem pr = new PhaseRecElem(rec, elementName);
		if (rec!=null)
		{
			rec.addElement(pr);
		}
		return pr;
	}

	/**
	* Gets an empty record element. 
	* 
	*/
	protected static RecElem getRecElemClass(RecorderIF rec, String elementName)
	{
		RecElem re = new RecElem(rec, elementName);
		if (rec!=null)
		{
			rec.addElement(re);
		}
		return re;
	}

	/**
	* Gets an empty record element with level setting. 
	* 
	*/
	public static PhaseRecElemIF getPhaseRecElem(PhaseRecorderIF rec, String elementName, int level)
	{
		PhaseRecElem pr = new PhaseRecElem(rec, elementName);
		// The level is set before the element is handed to the recorder.
		pr.setLevel(level);
		if (rec!=null)
		{
			rec.addElement(pr);
		}
		return pr;
	}

	/**
	* Gets a recorder which records start and end of phase
	*/
	public static PhaseRecorderIF getPhaseRecorder()
	{
		// Every call returns a new, independent recorder; nothing is shared between calls.
		return new StandardPhaseRecorder();
	}

	/**
	* Gets a recorder which records a step within a phase
	*/
	public static PhaseRecorderIF getStepRecorder()
	{
		return new StepRecorder();
	}

	/**
	* Gets a recorder which records the states of objects
	*/
	public static RecorderIF getRecorder()
	{
		return new StandardRecorder();
	}
}
