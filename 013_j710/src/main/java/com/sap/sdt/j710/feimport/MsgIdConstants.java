/*
 * Declares the message keys for the 710 importer classes. Each key is the shared prefix plus a
 * three-digit suffix, so MSG_FU_IMPORTER_710_003 is "msg.tools.fuimporter.710.003". Because the
 * interface extends the base interface, implementers see both the inherited keys and these.
 */
package com.sap.sdt.j710.feimport;

public interface MsgIdConstants extends
            com.sap.sdt.j2ee.tools.feimport.MsgIdConstants {

      /**
       * Changing this prefix changes all nine keys built from it.
       */
      static final String MSG_FU_IMPORTER_710_PREFIX                  = "msg.tools.fuimporter.710.";

      static final String MSG_FU_IMPORTER_710_001                     = MSG_FU_IMPORTER_710_PREFIX + "001";
      static final String MSG_FU_IMPORTER_710_002                     = MSG_FU_IMPORTER_710_PREFIX + "002";
      static final String MSG_FU_IMPORTER_710_003                     = MSG_FU_IMPORTER_710_PREFIX + "003";
      static final String MSG_FU_IMPORTER_710_004                     = MSG_FU_IMPORTER_710_PREFIX + "004";
      static final String MSG_FU_IMPORTER_710_005                     = MSG_FU_IMPORTER_710_PREFIX + "005";
      static final String MSG_FU_IMPORTER_710_006                     = MSG_FU_IMPORTER_710_PREFIX + "006";
      static final String MSG_FU_IMPORTER_710_007                     = MSG_FU_IMPORTER_710_PREFIX + "007";
      static final String MSG_FU_IMPORTER_710_008                     = MSG_FU_IMPORTER_710_PREFIX + "008";
      static final String MSG_FU_IMPORTER_710_009                     = MSG_FU_IMPORTER_710_PREFIX + "009";

}
