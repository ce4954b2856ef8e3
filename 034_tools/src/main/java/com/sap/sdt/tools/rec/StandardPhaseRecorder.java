package com.sap.sdt.tools.rec;

import com.sap.sdt.util.misc.TimeStamp;
import com.sap.sdt.util.string.IncompletePairException;
import com.sap.sdt.util.string.PairSearcher;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Iterator;

/**
 * A phase recorder which records the states of recordable objects and gives additional information about 
 * start and duration of phases and the start and end of tasks within the phases. <br>
 * Levels are indicators to display tasks during a phase to a specified depth.
 * Each level indicates a sub phase
 * <br>
 * It extends the AbstractPhaseRecorder.
 * <br>
 * A (human readable) text stream is used as output for this recorder.
 * <br>
 * Summary of internal format. Line format as follows: <br>
 * a) lead character <br>
 * b) 1 blank    <br>
 * c) date 19 characters <br>
 * d) 1 blank <br>
 * e) Event             <br>
 * f) 1 blank <br>
 * g) Token 1 <br>
 * h) 1 blank <br>
 * i) Token 2 enclosed by parenthesis '(' ')'.
 * <br> The recorded elements can be evaluated as statistics.
 */
class StandardPhaseRecorder
	extends AbstractPhaseRecorder
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/StandardPhaseRecorder.java#1 $";

	/**
	 * Written for a null value in a name=value token. scanOutLine compares it ignoring case and
	 * turns it back into null, so a real value "<NULL>" also reads back as null.
	 */
	private static final String NULL_VALUE = "<null>";
			
	// -------------------- record functions /  convert in string

	/** 
	* Records a line. After the event with id 5 a new line follows
	* for elements up to the new line level.
	*/
	@Override
	void recLine(int recId, PhaseRecElemIF recElem, java.util.Date date)
	{
		if (recElem == null)
			{ return ;}
		recLine( getStarter(recId,recElem) 
					 , date
					 , getEvIdStr(recId)
					 , recElem
					 , null
					);
		// The extra empty line follows only event 5, and only for elements whose level is at most
		// the new line level.
		if ((recId == 5)&&
			(recElem.getLevel()<=getNewLineLevel()))
		{
			newLine();
    	}
	}

	/** 
	* Records a line with an id. After the event with id 5 a new line follows
	* for elements up to the new line level.
	*/
	@Override
	void recLine(int recId, PhaseRecElemIF recElem, java.util.Date date, int val)
	{
		if (recElem == null)
			{ return ;}
		recLine( getStarter(recId,recElem) 
					 , date
					 , getEvIdStr(recId)
					 , recElem
					 , "(" + getIdString(recId,val)+ ")"
					);
		if ((recId == 5)&&
			(recElem.getLevel()<=getNewLineLevel()))
		{
			newLine();
    	}
	}

	/**
	* Records a line with a name/value pair
	*/
	@Override
	void recLine(int recId, PhaseRecElemIF recElem,  java.util.Date date, String s1, String s2)
	{
		if (recElem == null)
			{ return ;}
		String s = null;
		// With s1 null no token is written, even if s2 is set. Example: s1 "k", s2 null gives
		// "(k=<null>)".
		if (s1!=null)
		{
			// Blanks inside s1 or s2 read back, because scanOutLine keeps everything after the
			// element name as the third part.
			s = "(" + s1  + "="
				+ ((s2 == null)?NULL_VALUE:s2)
				+ ")";
		}
		recLine( getStarter(recId,recElem) 
					 , date
					 , getEvIdStr(recId)
					 , recElem
					 , s
					);
		if ((recId == 5)&&
			(recElem.getLevel()<=getNewLineLevel()))
		{
			newLine();
    	}
	}

	///////////////  custom methods here:

	/**
	* Returns the lead character for the level of the record element
	*/
	private String getStarter(int recId, PhaseRecElemIF recElem)
	{
		char c;
		// Levels of 0 and below use column 0, levels above 9 use column 9. getMaxLevel must stay
		// within 0..9 to index the table.
		if (recElem == null)
			{ c = outStarter[0][0];}
		else if (recElem.getLevel() <=0)
			{ c = outStarter[getMaxLevel()][0];}
		else if (recElem.getLevel() > 9)
			{ c = outStarter[getMaxLevel()][9];}
		else
			{ c = outStarter[getMaxLevel()][recElem.getLevel()];}
		
		return "" + c;
	}

	/**
	* Get level of line
	*/
	private int getLevel(char starter)
	{
		// Reverse lookup in the current max-level row; the first matching column wins, and an
		// unknown character gives -1. Example with max level 4: '>' 0, '=' 1, '-' 2, ':' 3, '.' 4.
		for (int i=0; i<=getMaxLevel(); i++)
		{	if (starter == outStarter[getMaxLevel()][i])
			{	return i;
			}
		}
		return -1;
	}

	/**
	* Lead characters per maximum level (row) and element level (column)
	*/
	private char outStarter[][] =
			{
		{ '>',' ',' ',' ',' ',' ',' ',' ',' ',' ' }
	  , { '>','-',' ',' ',' ',' ',' ',' ',' ',' ' }
	  , { '>','-','.',' ',' ',' ',' ',' ',' ',' ' }
	  , { '>','=','-','.',' ',' ',' ',' ',' ',' ' }
	  , { '>','=','-',':','.',' ',' ',' ',' ',' ' }
	  , { '|','>','=','-',':','.',' ',' ',' ',' ' }
	  , { '0','1','2','3','4','5','6',' ',' ',' ' }
	  , { '0','1','2','3','4','5','6','7',' ',' ' }
	  , { '0','1','2','3','4','5','6','7','8',' ' }
	  , { '0','1','2','3','4','5','6','7','8','9' }
	  };

	
	/**
	 * Scans a single line out of the reader stream.
	 *
	 * Empty lines are ignored (the method returns immediately!).
	 *
	 * @param 	inLine 	the line to scan
	 * @param		mode 	the load mode
	 */	
	@Override
	void scanLine(String inLine, int mode) throws UnknownRecElemException
	{
		if ((inLine == null) || (inLine.length() == 0) )
			{ return ;}
		scanOutLine(inLine, mode);
	}


	/**
	* Scans an OUT line.<br>
	* The lead character gives the level. <br>
	* The date is between positions 2 and 20, followed by a blank. <br>
	* Then the event id, the element name and an optional token
	* '(id)' or '(name=value)' follow, separated by blanks.
	*
	* @param inLine 	the line to scan
	*/

	private void scanOutLine(String inLine, int mode) throws UnknownRecElemException
	{
		if ((inLine == null) || (inLine.length() == 0) )
			{ return ;}
		
		trc.debug(getClass(), "  Read line {0}", inLine);
		int beginIndex;
		int endIndex;
		String 	str;
		Date 	date;
		
		// Layout: lead at 0, blank at 1, date in 2..20, blank at 21, rest from 22. Shorter lines
		// throw StringIndexOutOfBoundsException.
		beginIndex = 2;
		endIndex = beginIndex + 19;
		int level = getLevel(inLine.charAt(0));
		date = TimeStamp.parseString(inLine.substring(beginIndex,endIndex));
		// Correct not increasing dates
		if ((lastDateSeen != null) &&
			 (date.before(lastDateSeen)))
		{	date = lastDateSeen;
		}
		
		// lastDateSeen lives across lines, so a date earlier than a previous line is clamped and
		// dates never decrease.
		lastDateSeen = date;

		// split the rest
		str = inLine.substring(endIndex+1);
		// At least two blank-separated parts are required; a name containing a blank shifts the
		// parts. Everything after the name is the third part, so a token may hold blanks.
		String[] s = str.split(" ", 3);
		int id = getEvId(s[0]);
		String name = s[1];

		boolean elemWasLoaded = false;
		int elemId = 0;
		String propName = null;
		String propId = null;
		if (s.length > 2)
		{
			String str1 = null;
			try
			{	
				PairSearcher ps = new PairSearcher(s[2], "(", ")");
				str1 = ps.getEnclosedString(0);
			}
			catch (IncompletePairException inc)
			{	str1 = null;
			}
			if (str1 != null)
			{
				try
				{	
					// "(42)" gives element id 42. "(42=x)" fails to parse and is handled as
					// name=value.
					elemId = Integer.parseInt(str1);
					elemWasLoaded = true;
				}
				catch (NumberFormatException numE)
				{
					String[] nameContentPair = SString.getPartsOfEquation(str1);
					if (nameContentPair[1] == null)
					{	// an id written by its name, e.g. "(error)"
						elemId = getIdInt(id, str1);
						elemWasLoaded = (elemId != -1);
					}
					else
					{
					propName = nameContentPair[0];
					if (nameContentPair[1].equalsIgnoreCase(NULL_VALUE))
					{	propId = null;
					}
					else
					{  propId = nameContentPair[1];
					}
					}
				}

			}
		}
		
		// search for record element
		PhaseRecElem re = getElemByName(name);

		// element not found. Create a mock element for the event with id 0. 
		if (re==null)
		{
			trc.info(getClass(),"  No recordable element found for event '{0}'", name);
			
			// Mode 0 fails on an unknown element, and mode 1 skips its line. Any other mode skips
			// it unless the event id is 0, which creates a placeholder. The placeholder is
			// registered with this recorder, so later lines with the same name find it.
			if (mode == 0)
				throw new UnknownRecElemException(name);
			else if (mode == 1)
			{
				trc.info(getClass(),"  Ignoring unknown event '{0}'", name);
				return;
			}
			else if (id != 0)
			{	
				return ;
			}
			else
			{
				re = RecorderFactory.getPhaseRecElemClass(this, name);
				re.setRecordableObj(new PhaseNullRecordable());
				re.setLevel(level);
			}
		}

		// Record these new data in the background
		re.setNoRecording();
		// A name=value token takes precedence over an id; with neither, a plain event is recorded.
		if (propName!=null)
		{
			re.recordEvent (id, date, propName, propId);
			trc.debug(getClass(), "  Event '{0}' '{1}' '{2}' '{3}'", new String[]{""+id, date.toString(), propName, propId});
		}
		else if (elemWasLoaded)
		{
			re.recordEvent(id, date, elemId);
			trc.debug(getClass(), "  Event '{0}' '{1}' '{2}' '{3}'", new String[]{""+id, date.toString(), ""+elemId, ""});
		}
		else
		{
			re.recordEvent (id, date);
			trc.debug(getClass(), "  Event '{0}' '{1}' '{2}' '{3}'", new String[]{""+id, date.toString(), "", ""});
		}
		re.setRecording();
	}

	/**
	* Creates the statistics as XML element
	*/
	public XMLElementIF createStatistics()
		throws XMLException
	{
		return createStatistics(null);
	}

	/**
	* Creates the statistics as XML element. Calls a collector method if an alternate 
	* detailed action is necessary for external tools instead or in addition
	* to the internal handling
	*/
	public XMLElementIF createStatistics (PhaseRecordCollectorIF collector)
		throws XMLException
	{

		// Create root element
		XMLElementIF root = XMLAdmin.createXMLElement();
		root.setName("units");
		// Index 0 collects the earliest start, index 1 the latest end.
		Date[] dates = new Date[2];
		dates[0] = dates[1] = null;
		
		// Iterate through all recordables
		Iterator it = orderedIterator();
		while (it.hasNext())
		{	String name = (String) it.next();
			PhaseRecElemIF phElem = getElemByName(name);
			// Name prefixes: "Unit.u" only goes to the collector, "Modul.u/m" ensures a module
			// node, and "Phase.u/m/p" adds a phase. Example: "Phase.U1/M1/P1" gives U1, M1, P1.
			// Too few '/' parts throw ArrayIndexOutOfBoundsException.
			if (name.startsWith("Unit."))
			{
				// not added to the statistics tree
				if (collector!=null)
				{
					collector.record(name.substring(5), null, null, phElem);
				}
			}
			else if (name.startsWith("Modul."))
			{
				String str = name.substring(6);
				String[] words = str.split("/");
				setUnitModulePhase(root, words[0], words[1], null, phElem);
				if (collector!=null)
				{
					collector.record(words[0], words[1], null, phElem);
				}
			}
			else if (name.startsWith("Phase."))
			{
				String str = name.substring(6);
				String[] words = str.split("/");
				setUnitModulePhase(root, words[0], words[1], words[2], phElem);
				if (collector!=null)
				{
					collector.record(words[0], words[1], words[2], phElem);
				}
			}
			// Every element widens the date range, including "Unit." and unprefixed ones.
			updateDateRange(phElem, dates);
		}

		// Append date attributes
		if (dates[0] != null)
		{
			TimeStamp tStamp = new TimeStamp(dates[0]);
			root.setAttr("startdate", tStamp.toString());
		}
		if (dates[1] != null)
		{
			TimeStamp tStamp = new TimeStamp(dates[1]);
			root.setAttr("enddate", tStamp.toString());
		}
		
		return root;
		
	}

	/**
	* Update the statistics tree with the components of one phase. 
	*/
	private void setUnitModulePhase(XMLElementIF units, String unitName,
		String moduleName, String phaseName, PhaseRecElemIF recElem)
	  throws XMLException
	{
		
		// find the right module or create a new one
		XMLElementIF module = null;
		Iterator it = units.getSubElements();
		while (it.hasNext())
		{
			XMLElementIF sub = (XMLElementIF) it.next();
			// Every child of units is created below with both attributes set, so neither lookup is
			// missing.
			if ((sub.getAttrString("group").equals(unitName)) &&
			    (sub.getAttrString("module").equals(moduleName)))
			{
				module = sub;
				break;
			}
		}
		// no unit or module found. Append a new one
		if (module==null)
		{
			module = XMLAdmin.createXMLElement();
			module.setName("phases");
			module.setAttr("group", unitName);
			module.setAttr("module", moduleName);
			module.setAttr("duration", "0");
			units.add(module);
		}
		// "Modul." entries only make sure the module node exists.
		if (phaseName == null) return;
		// create and append a child to the found module entry
		XMLElementIF phase = XMLAdmin.createXMLElement();
		// Integer division truncates: 2999 gives 2.
		long duration = recElem.getTotalDuration() / 1000;
		phase.setName("phase");
		phase.setAttr("name", phaseName);
		phase.setAttr("dialogs", (recElem.getTotalSuspendTime()>0)?"yes":"no");
		phase.setAttr("time", "" + duration);
		phase.setAttr("runs", ""+recElem.getNrOfRuns());
		phase.setAttr("failed", ""+recElem.getNrFailedRuns());
		phase.setContent(null);
		// The module total is the sum of its truncated phase times; phases of 2 and 3 give 5.
		duration += module.getAttrInteger("duration");
		module.setAttr("duration", "" + duration);
		module.add(phase);
	}
	
		
	/**
	 * Create a single phase node 
	 */
	protected XMLElementIF createSingleElement(PhaseRecElemIF recElem, String kind, String name)
	{
		XMLElementIF phase = XMLAdmin.createXMLElement();
		long duration = recElem.getTotalDuration() / 1000;
		phase.setName(kind);
		phase.setAttr("name", name);
		phase.setAttr("dialogs", (recElem.getTotalSuspendTime()>0)?"yes":"no");
		phase.setAttr("time", "" + duration);
		phase.setAttr("runs", ""+recElem.getNrOfRuns());
		phase.setAttr("failed", ""+recElem.getNrFailedRuns());
		phase.setContent(null);
		return phase;
	}

	/**
	* Updates the date attributes if necessary in method createStatistics
	*/
	protected void updateDateRange(PhaseRecElemIF recElem, Date[] dates)
	{
		// Null dates are skipped and leave the range unchanged.
		Date start = recElem.getStartDate();
		Date end   = recElem.getEndDate();

		if ((start != null) && 
			((dates[0] == null) || (start.compareTo(dates[0])<0)))
		{
			dates[0] = start;
		}

		if ((end != null) && 
			((dates[1] == null) || (end.compareTo(dates[1])>0)))
		{
			dates[1] = end;
		}
	}

	
	/**
	 * Loads the given record file and prints its statistics as XML 
	 */
	public static void main(String[] args)
		throws 	RecException
				,  XMLException
	{
		PhaseRecorderIF rec = RecorderFactory.getPhaseRecorder();
		if (args.length != 1)
		{
			// Exit code 5 means the argument count was not exactly one.
			System.exit(5);
		}
		// Mode 2 creates placeholders for unknown elements on event id 0.
		rec.loadFile (args[0], 2);
		XMLElementIF stat = rec.createStatistics ();
		PrintWriter out = new PrintWriter(System.out);
		stat.toXML(out);
		out.close();
	}
	

}
