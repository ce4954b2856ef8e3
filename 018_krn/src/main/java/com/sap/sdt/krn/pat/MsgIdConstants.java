/*
 * Defines the kernel patch message keys as string constants, each built by appending a letter and
 * a three-digit code to a shared prefix. PatchException implements this interface, so its
 * subclasses can use the keys without qualifying them. Several exception classes in this package
 * pass the same key text as literals instead, for example msg.krn.pat.E012.
 */
package com.sap.sdt.krn.pat;

/**
 * This interface defines the IDs of the kernel patch messages.
 */

public interface MsgIdConstants {

	/**
	 * Revision-control identifier rather than a message key; unlike every other constant here it
	 * does not start with the msg. prefix.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/pat/MsgIdConstants.java#1 $"; //$NON-NLS-1$
   /**
    * Root of every key below, because PKRNPAT builds on it; changing this text changes every
    * message key in the interface.
    */
   public static final String MSG_PREFIX = "msg."; //$NON-NLS-1$
   /**
    * Evaluates to msg.krn.pat. and each key appends its code, so MKRNPAT_L001 becomes
    * msg.krn.pat.L001 and MKRNPAT_E012 becomes msg.krn.pat.E012.
    */
   public static final String PKRNPAT   = MSG_PREFIX + "krn.pat."; //$NON-NLS-1$
   
   
   /**
    * Java-Messages:
    */
   public static final String MKRNPAT_L001 = PKRNPAT + "L001";
   /**
    * Each key is a compile-time constant, since it joins constant strings, so referencing classes
    * get the text inlined; a changed value reaches those classes only after they are recompiled.
    */
   public static final String MKRNPAT_L002 = PKRNPAT + "L002";
   public static final String MKRNPAT_L003 = PKRNPAT + "L003";
   public static final String MKRNPAT_L004 = PKRNPAT + "L004";
   public static final String MKRNPAT_L005 = PKRNPAT + "L005";
   public static final String MKRNPAT_L006 = PKRNPAT + "L006";
   public static final String MKRNPAT_L007 = PKRNPAT + "L007";
   public static final String MKRNPAT_L008 = PKRNPAT + "L008";
   public static final String MKRNPAT_L009 = PKRNPAT + "L009";
   /**
    * Interface fields are implicitly public, static and final, so the explicit modifiers change
    * nothing; any class can read a key as MsgIdConstants.MKRNPAT_L010.
    */
   public static final String MKRNPAT_L010 = PKRNPAT + "L010";
   public static final String MKRNPAT_L011 = PKRNPAT + "L011";
   public static final String MKRNPAT_L012 = PKRNPAT + "L012";
   public static final String MKRNPAT_L013 = PKRNPAT + "L013";
   public static final String MKRNPAT_L014 = PKRNPAT + "L014";
   public static final String MKRNPAT_L015 = PKRNPAT + "L015";
   public static final String MKRNPAT_L016 = PKRNPAT + "L016";
   public static final String MKRNPAT_L017 = PKRNPAT + "L017";
   public static final String MKRNPAT_L018 = PKRNPAT + "L018";
   public static final String MKRNPAT_L019 = PKRNPAT + "L019";
   public static final String MKRNPAT_L020 = PKRNPAT + "L020";
   public static final String MKRNPAT_L021 = PKRNPAT + "L021";
   public static final String MKRNPAT_L022 = PKRNPAT + "L022";
   public static final String MKRNPAT_L023 = PKRNPAT + "L023";
   public static final String MKRNPAT_L024 = PKRNPAT + "L024";
   public static final String MKRNPAT_L025 = PKRNPAT + "L025";
   public static final String MKRNPAT_L026 = PKRNPAT + "L026";
   public static final String MKRNPAT_L027 = PKRNPAT + "L027";
   public static final String MKRNPAT_L028 = PKRNPAT + "L028";
   public static final String MKRNPAT_L029 = PKRNPAT + "L029";
   public static final String MKRNPAT_L030 = PKRNPAT + "L030";
   public static final String MKRNPAT_L031 = PKRNPAT + "L031";
   public static final String MKRNPAT_L032 = PKRNPAT + "L032";
   public static final String MKRNPAT_L033 = PKRNPAT + "L033";
   public static final String MKRNPAT_L034 = PKRNPAT + "L034";
   public static final String MKRNPAT_L035 = PKRNPAT + "L035";
   public static final String MKRNPAT_L036 = PKRNPAT + "L036";
   public static final String MKRNPAT_L037 = PKRNPAT + "L037";
   public static final String MKRNPAT_L038 = PKRNPAT + "L038";
   public static final String MKRNPAT_L039 = PKRNPAT + "L039";
   public static final String MKRNPAT_L040 = PKRNPAT + "L040";
   public static final String MKRNPAT_L041 = PKRNPAT + "L041";
   public static final String MKRNPAT_L042 = PKRNPAT + "L042";
   public static final String MKRNPAT_L044 = PKRNPAT + "L044";
   public static final String MKRNPAT_L045 = PKRNPAT + "L045";
   public static final String MKRNPAT_L046 = PKRNPAT + "L046";
   public static final String MKRNPAT_L047 = PKRNPAT + "L047";
   public static final String MKRNPAT_L048 = PKRNPAT + "L048";
   public static final String MKRNPAT_L049 = PKRNPAT + "L049";
   public static final String MKRNPAT_L050 = PKRNPAT + "L050";
   public static final String MKRNPAT_L051 = PKRNPAT + "L051";
   public static final String MKRNPAT_L052 = PKRNPAT + "L052";
   public static final String MKRNPAT_L053 = PKRNPAT + "L053";
   public static final String MKRNPAT_L054 = PKRNPAT + "L054";
   public static final String MKRNPAT_L055 = PKRNPAT + "L055";
   public static final String MKRNPAT_L056 = PKRNPAT + "L056";
   public static final String MKRNPAT_L057 = PKRNPAT + "L057";
   public static final String MKRNPAT_L058 = PKRNPAT + "L058";
   /**
    * Last L-series key; a new key of the same form, such as code L060, would evaluate to
    * msg.krn.pat.L060.
    */
   public static final String MKRNPAT_L059 = PKRNPAT + "L059";
   
   /**
    * Start of the E-series keys; the exception classes in this package that name a key with this
    * prefix all name one from this series.
    */
   public static final String MKRNPAT_E001 = PKRNPAT + "E001";
   public static final String MKRNPAT_E002 = PKRNPAT + "E002";
   public static final String MKRNPAT_E003 = PKRNPAT + "E003";
   public static final String MKRNPAT_E004 = PKRNPAT + "E004";
   public static final String MKRNPAT_E005 = PKRNPAT + "E005";
   public static final String MKRNPAT_E006 = PKRNPAT + "E006";
   public static final String MKRNPAT_E007 = PKRNPAT + "E007";
   public static final String MKRNPAT_E008 = PKRNPAT + "E008";
   public static final String MKRNPAT_E009 = PKRNPAT + "E009";
   public static final String MKRNPAT_E010 = PKRNPAT + "E010";
   public static final String MKRNPAT_E011 = PKRNPAT + "E011";
   /**
    * Equal to the literal that KernelPropertiesException passes; its single message parameter is
    * the absolute path of a kernel directory.
    */
   public static final String MKRNPAT_E012 = PKRNPAT + "E012";
   public static final String MKRNPAT_E013 = PKRNPAT + "E013";
   public static final String MKRNPAT_E014 = PKRNPAT + "E014";
   public static final String MKRNPAT_E015 = PKRNPAT + "E015";
   public static final String MKRNPAT_E016 = PKRNPAT + "E016";
   public static final String MKRNPAT_E017 = PKRNPAT + "E017";
   public static final String MKRNPAT_E018 = PKRNPAT + "E018";
   public static final String MKRNPAT_E019 = PKRNPAT + "E019";
   public static final String MKRNPAT_E020 = PKRNPAT + "E020";
   public static final String MKRNPAT_E021 = PKRNPAT + "E021";
   public static final String MKRNPAT_E022 = PKRNPAT + "E022";
   public static final String MKRNPAT_E023 = PKRNPAT + "E023";
   public static final String MKRNPAT_E024 = PKRNPAT + "E024";
   public static final String MKRNPAT_E025 = PKRNPAT + "E025";
   public static final String MKRNPAT_E026 = PKRNPAT + "E026";
   public static final String MKRNPAT_E027 = PKRNPAT + "E027";
   /**
    * Equal to the literal that RemoteExtractOperationException passes; its single parameter is the
    * path of the kernel archive, and the causing diagnostic exception is attached.
    */
   public static final String MKRNPAT_E028 = PKRNPAT + "E028";
   /**
    * Equal to the literal that RemoteExecuteOperationException passes, with two parameters: an
    * output file's absolute path followed by a caller-supplied string.
    */
   public static final String MKRNPAT_E029 = PKRNPAT + "E029";
   public static final String MKRNPAT_E030 = PKRNPAT + "E030";
   public static final String MKRNPAT_E031 = PKRNPAT + "E031";
   public static final String MKRNPAT_E032 = PKRNPAT + "E032";
   public static final String MKRNPAT_E033 = PKRNPAT + "E033";
   public static final String MKRNPAT_E034 = PKRNPAT + "E034";
   public static final String MKRNPAT_E035 = PKRNPAT + "E035";
   public static final String MKRNPAT_E036 = PKRNPAT + "E036";
   public static final String MKRNPAT_E037 = PKRNPAT + "E037";
   public static final String MKRNPAT_E038 = PKRNPAT + "E038";
   public static final String MKRNPAT_E039 = PKRNPAT + "E039";
   public static final String MKRNPAT_E040 = PKRNPAT + "E040";
   public static final String MKRNPAT_E041 = PKRNPAT + "E041";
   public static final String MKRNPAT_E042 = PKRNPAT + "E042";
   public static final String MKRNPAT_E043 = PKRNPAT + "E043";
   public static final String MKRNPAT_E044 = PKRNPAT + "E044";
   public static final String MKRNPAT_E045 = PKRNPAT + "E045";
   public static final String MKRNPAT_E046 = PKRNPAT + "E046";
   public static final String MKRNPAT_E047 = PKRNPAT + "E047";
   public static final String MKRNPAT_E048 = PKRNPAT + "E048";
   public static final String MKRNPAT_E049 = PKRNPAT + "E049";
   public static final String MKRNPAT_E050 = PKRNPAT + "E050";
   /**
    * Highest E-series key, msg.krn.pat.E051; PatchException subclasses inherit it and all other
    * keys through PatchException's implements clause.
    */
   public static final String MKRNPAT_E051 = PKRNPAT + "E051";
}
