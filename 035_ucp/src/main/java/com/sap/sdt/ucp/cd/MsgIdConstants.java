package com.sap.sdt.ucp.cd;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * This is the central registry for the message ids of the cd 
 * package of the ucp.
 */
public interface MsgIdConstants extends MsgIdRegistry
{
  /** RCS ID. */
  static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/MsgIdConstants.java#1 $";

  /** The prefix of the cd messages. */
  static public final String CD = "msg.cd."; 
  
  /** The message id: "Invalid (euq the null) context was passed    to     CDAccess.". */
  static public final String MCD0001     = "msg.cd.0001";

  /** The message id: "CD-Access object already shutdown". */
  static public final String MCD0002     = "msg.cd.0002";

  /** The message id: "Timeout intput of a CD: "<arg1>":<arg2>   <arg3>.". */
  static public final String MCD0003     = "msg.cd.0003";

  /** The message id: "Could not open in read mode the file: <arg1>". */
  static public final String MCD0004     = "msg.cd.0004";

  /** The message id: "Could not open in write mode the file: <arg1>". */
  static public final String MCD0005     = "msg.cd.0005";

  /** The message id: "Could not obtain variable handler for storing    the cd data.". */
  static public final String MCD0006     = "msg.cd.0006";

  /** The message id: "No context for the DeviceManager     was given.". */
  static public final String MCD1101     = "msg.cd.1101";

  /** The message id: "JDBC error: <arg1> <arg2> <arg3> <arg4>". */
  static public final String MCD1102     = "msg.cd.1102";

  /** The message id: "No JDBC connection in CopyCDList; Wrong data or error from the jdbc   during connect of the jumpdatamodel.". */
  static public final String MCD1103     = "msg.cd.1103";

  /** The message id: "The cd_devices variable was not found in the     CDAL.". */
  static public final String MCD1104     = "msg.cd.1104";

  /** The message id: "The device iterator for the devices cannot be     opened.". */
  static public final String MCD1105     = "msg.cd.1105";

  /** The message id: "The device name column (cd_name) could not be     found in the cd_set variable.". */
  static public final String MCD1106     = "msg.cd.1106";

  /** The message id: "The cd_set label (cd_label) column could not be     found in the cd_set variable.". */
  static public final String MCD1107     = "msg.cd.1107";

  /** The message id: "The CDSet for the device with label <arg1> is not    present in the data directory.". */
  static public final String MCD1108     = "msg.cd.1108";

  /** The message id: "Invalid (null) context was passed to the    DeviceManager.". */
  static public final String MCD1109     = "msg.cd.1109";

  /** The message id: "The cdinfo file <arg1> could not be opened    for writing.". */
  static public final String MCD1110     = "msg.cd.1110";

  /** The message id: "There is a wrong amount of colums in     cdCDSet.lst: <arg1>". */
  static public final String MCD1111     = "msg.cd.1111";

  /** The message id: "Could not write the CD-Devices !". */
  static public final String MCD1112     = "msg.cd.1112";

  /** The message id: "Empty directory for CDSet.", entry in the table cdinfo.tab     was not found; this indicates a serious conceptual error.". */
  static public final String MCD1113     = "msg.cd.1113";

  /** The message id: "Could not open CDSet index file <arg1>; this    indicates a serious conceptual error.". */
  static public final String MCD1114     = "msg.cd.1114";

  /** The message id: "The cdinfo file <arg1> could not be     written to.", this indicates a serious conceptual error.". */
  static public final String MCD1115     = "msg.cd.1115";

  /** The message id: "Error while processing the cd_map.tab variable:   <arg1>.", this indicates a serious conceptual error.". */
  static public final String MCD1116     = "msg.cd.1116";

  /** The message id: "The cdinfo file <arg1> could not be     read.", this indicates a serious conceptual error.". */
  static public final String MCD1117     = "msg.cd.1117";

  /** The message id: "CDSet with the label <arg1> is not present     in the cdinfo file. Please verify your installation.". */
  static public final String MCD1118     = "msg.cd.1118";

  /** The message id: "The time where the media has to be inserted expired     (<arg1> minutes) ".". */
  static public final String MCD1119     = "msg.cd.1119";

  /** The message id: "The SAR installed from the the media     you had chosen does not work for this OS.". */
  static public final String MCD1120     = "msg.cd.1120";

  /** The message id: "Neither cdinfo nor cdinfo.dir     are contained in the configuration.zip. Maybe this -which is a mandatory    one- is a corrupted Zip file.  Note that for J2EE Systems, this     error can also happen when the J2EE class loader     decompresses the Zip archive e.g. download on a CI-Server.". */
  static public final String MCD1121     = "msg.cd.1121";

  /** The message id: "No CD mapping (cd_map) variable found; this     indicates a serious conceptual error.". */
  static public final String MCD1122     = "msg.cd.1122";

  /** The message id: "Unknown device for CD set with label <arg1>;     this indicates a serious conceptual error.". */
  static public final String MCD1123     = "msg.cd.1123";

  /** The message id: "A CD-set with label <arg1> is not contained      in the cdinfo, though the device is.". */
  static public final String MCD1124     = "msg.cd.1124";

  /** The message id: "Amount of devices and cd sets does not match   in the createCDSet call; this indicates a conceptual error   in the UCP.". */
  static public final String MCD1125     = "msg.cd.1125";

  /** The message id: "The cd set does not calculate a valid CRC.". */
  static public final String MCD1126     = "msg.cd.1126";

  /** The message id: "The cd list: <arg1> could not be written.". */
  static public final String MCD1127     = "msg.cd.1127";

  /** The message id: "The file <arg1> could not be read.", this is     due to a wrong amount of entries in the table cdinfo.lst;     this indicates a serious conceptual error.". */
  static public final String MCD1128     = "msg.cd.1128";

  /** The message id: "NoAltLocationsException: <arg1> <arg2>".". */
  static public final String MCD1129     = "msg.cd.1129";

  /** The message id: "Media set directory <arg1> empty or nonexistent     during remapping of location list data located on media sets.". */
  static public final String MCD1130     = "msg.cd.1130";
 
}
