package com.sap.sdt.jspm.tools.eval;

/**
 * <p>Title: MsgIdConstants</p>
 * <p>Description: Contains message texts of the statistics evaluations.</p>
 */
public interface MsgIdConstants extends com.sap.sdt.jspm.MsgIdConstants
{		
	// RCS Version Info 
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/tools/eval/MsgIdConstants.java#1 $";
	
    /** Message format prefix constant. */
    public static final String JSPM_EVAL_PREFIX = "msg.jspm.eval." ;
    
    /* Evaluation messages. */
    /** msg.jspm.eval.001
        <ul><li>Das Evaluation-File ließ sich nicht erstellen.</li>
        <li>The evaluation file could not been created.</li>
        </ul> */
    public final static String MSG_JSPM_EVAL_001 = JSPM_EVAL_PREFIX + "001";    
    /** msg.jspm.eval.002
        <ul><li>Die Datei kann nicht aus dem xml erstellt werden</li>
        <li>The evaluation file could not been created.</li>
        </ul> */
    public final static String MSG_JSPM_EVAL_002 = JSPM_EVAL_PREFIX + "002";    
    /** msg.jspm.eval.003
        <ul><li>Die Statistik-Datei kann nicht transformiert werden.</li>
        <li>The statistics file could not been transformed.</li>
        </ul> */
    public final static String MSG_JSPM_EVAL_003 = JSPM_EVAL_PREFIX + "003" ;
    /** msg.jspm.eval.004
        <ul><li>The HTML Datei kann nicht erstellt werden aus der evaluierten Statistik-Datei und in JspmEvalForm.tem.</li>
        <li>The HTML file could not been created with the statistics file and JspmEvalForm.tem.</li>
        </ul> */
    public final static String MSG_JSPM_EVAL_004 = JSPM_EVAL_PREFIX + "004" ;
    /*  msg.jspm.eval.005
        <ul><li>Die JSPM evaluation HTML Datei wude often i {0}. In having compare mode delete the No. and make a new compare.</li>
        <li>The JSPM evaluation HTML file has been created in {0}. In having compare mode delete the No. and make a new compare.</li>
        </ul> */               
    public static final String MSG_JSPM_EVAL_005 = JSPM_EVAL_PREFIX + "005" ; 
    /*  msg.jspm.eval.006
        <ul><li>Die JSPM evaluation XML Datei wurde als {0} erstellt.</li>
        <li>The JSPM evaluation XML file has been created in {0}.</li>
        </ul> */               
    public static final String MSG_JSPM_EVAL_006 = JSPM_EVAL_PREFIX + "006" ; 
    /*  msg.jspm.eval.007
        <ul><li>Die JSPM statistics HTML Datei wurde nach {0} übertragen.</li>
        <li>The JSPM statistics HTML file has been transformed into {0}.</li>
        </ul> */               
    public static final String MSG_JSPM_EVAL_007 = JSPM_EVAL_PREFIX + "007" ; 
}
