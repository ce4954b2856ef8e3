#!/bin/sh
# Makes the input of the lifecycle update service below <dir>: a system LUP (instance DVEBMGS00 on
# host localhost, profile usr/sap/LUP/SYS/profile), its kernel usr/sap/LUP/SYS/exe/run at patch 100
# and the instance's copy DVEBMGS00/exe (with sapcontrol and SAPCAR linked from stubs/bin), the
# kernel archives archives/SAPEXE.SAR and SAPEXEDB.SAR at patch 200 (made with the SAPCAR
# stand-in), the server root usr/sap/LUP/SYS/global/SDT with the LUP service, and reqlist.xml,
# a request list with one kernel patch request. For the liveCache handler: the liveCache LUP of the
# DBM stand-in (sapdb/LUP.db, version 7.9.08.12, APO LC APPS 7.00.123), its package
# archives/LCAPPS.SAR (7.9.08.14, 7.00.124), the plug-in LC (config/LCParameters.xml), the DBM jar
# sapdb/sapdbc.jar made from the stand-in classes (j2ee/dbdriver; copied to tmp/JDBC) and the
# plug-in's logon in data/tempconfig.properties. For the host control patch: hostctrl/exe
# (saphostexec, host_profile, hostagent.mf at patch 10; copy it to /usr/sap/hostctrl, the path
# the patcher names) and archives/SAPHOSTAGENT.SAR (patch 20). lcreqlist.xml: a request list with
# a host control patch and a liveCache patch request. For the notes and support-package handlers:
# the note archives/0001234567.note (two manual activities), the package archives/KB70011.SAR,
# SAPCAR in abap/LUP/exe and abapws/LUP/exe (the systems of the JCo and the web-service stand-in,
# -Djco.standin.dir=<dir>/abap or <dir>/abapws), and abapreqlist.xml, a request list with an
# abapNTRequest and an abapSPRequest.   usage: mksystem.sh <dir>
set -e
HERE=$(cd "$(dirname "$0")" && pwd); BIN=$(cd "$HERE/../../stubs/bin" && pwd)
mkdir -p "$1"; W=$(cd "$1" && pwd); H=localhost
K=$W/usr/sap/LUP/SYS/exe/run; X=$W/usr/sap/LUP/DVEBMGS00/exe; P=$W/usr/sap/LUP/SYS/profile; S=$W/usr/sap/LUP/SYS/global/SDT
mkdir -p $K $X $P $S/config $S/lib $S/plugin/KPM/config $S/plugin/KPM/lib $W/new/exe $W/new/db $W/archives
printf 'SAPSYSTEMNAME = LUP\nSAPSYSTEM = 00\nINSTANCE_NAME = DVEBMGS00\nSAPLOCALHOST = %s\nDIR_CT_RUN = %s\nDIR_EXECUTABLE = %s\nrdisp/j2ee_start = 0\nj2ee/dbdriver = %s\n' $H $K $X $W/sapdb/sapdbc.jar > $P/LUP_DVEBMGS00_$H
exe() { printf '#!/bin/sh\n[ "$1" = -V ] || exit 0\necho "kernel release                720"\necho "compilation mode              Unicode"\necho "compiled for                  64 BIT"\necho "patch number                  %s"\necho "source id                     0.%s"\n' $3 $3 > $1/$2; chmod +x $1/$2; }
mf() { printf 'Manifest-Version: 1.0\nkernel release: 720\nkernel patch number: %s\ncompilation mode: Unicode\ncompiled for: 64 BIT\nkernel os: linuxx86_64\n' $2 > $1/sapmanifest.mf; }
for e in disp+work tp R3trans; do exe $K $e 100; done; echo old > $K/dbslib.so; mf $K 100
cp -p $K/* $X/; ln -sf $BIN/sapcontrol $X/sapcontrol; ln -sf $BIN/SAPCAR $X/SAPCAR
for e in disp+work tp; do exe $W/new/exe $e 200; done; mf $W/new/exe 200
exe $W/new/db R3trans 200; echo new > $W/new/db/dbslib.so
$BIN/SAPCAR -cvf $W/archives/SAPEXE.SAR -C $W/new/exe . >/dev/null
$BIN/SAPCAR -cvf $W/archives/SAPEXEDB.SAR -C $W/new/db . >/dev/null
rm -r $W/new
cp $HERE/config/sdtserver.xml $HERE/config/lup.xml $S/config/
cat > $W/reqlist.xml <<XML
<SDTRequestList requestListId="LUP_0001-UP" version="2.1">
  <SDTRequest type="kernelPatchRequest" version="1.0" requestId="KRN_JAVA" systemId="LUP" hostname="$H" instance="00">
    <software-component>
      <name>SAP KERNEL</name>
      <version>7.20</version>
      <support-package>
        <name>SAPEXE 200</name>
        <patch-level>200</patch-level>
        <archives>
          <os-set os="OSINDEP"><db-set db="DBINDEP"><archive-name>$W/archives/SAPEXE.SAR</archive-name></db-set></os-set>
          <os-set os="OSINDEP"><db-set db="DBINDEP"><archive-name>$W/archives/SAPEXEDB.SAR</archive-name></db-set></os-set>
        </archives>
      </support-package>
    </software-component>
    <kernel-directory>$K</kernel-directory>
    <instance restart="true"/>
  </SDTRequest>
</SDTRequestList>
XML
D=$W/sapdb; L=$W/new/lca700124_LVCAPPS70-linux-64bit-x86_64-7_9_08_14; mkdir -p $D $L $S/plugin/LC/config $S/plugin/LC/lib $S/tmp/JDBC $S/data
printf 'version=7.9.08.12\ninstroot=/sapdb/LUP/db\nstate=ONLINE\nauto_extend=ON 90\nlca=7.00.123\nuser.CONTROL=control\nparam.INSTANCE_TYPE=LVC\nparam.MCOD=NO\nparam._UNICODE=YES\nparam.MaxCPUs=2\nchange.MaxCPUs=RUNNING\nparam.CACHE_SIZE=50000\n' > $D/LUP.db
printf 'version=7.9.08.14\nlca=7.00.124\n' > $L/PACKAGEDATA
$BIN/SAPCAR -cvf $W/archives/LCAPPS.SAR -C $W/new . >/dev/null; rm -r $W/new
(cd $HERE/../../stubs/target/classes && jar cf $D/sapdbc.jar com/sap/dbtech); cp $D/sapdbc.jar $S/tmp/JDBC/
C=$W/hostctrl/exe; mkdir -p $C $W/new; exe $C saphostexec 10; mf $C 10; mv $C/sapmanifest.mf $C/hostagent.mf
printf 'SAPSYSTEMNAME = SAP\nSAPSYSTEM = 99\n' > $C/host_profile
exe $W/new saphostexec 20; mf $W/new 20; mv $W/new/sapmanifest.mf $W/new/hostagent.mf
$BIN/SAPCAR -cvf $W/archives/SAPHOSTAGENT.SAR -C $W/new . >/dev/null; rm -r $W/new
cat > $S/plugin/LC/config/LCParameters.xml <<XML
<lc-parameters type="BYD">
  <lc-parameter name="MaxCPUs" deprecatedname="" value="4" compare="LESS" detect="" dbcontext="ALL" lmcontext="ALL"/>
  <lc-parameter name="CacheMemorySize" deprecatedname="CACHE_SIZE" value="60000" compare="LESS" detect="" dbcontext="ONEDB" lmcontext="liveCachePatchRequest"/>
</lc-parameters>
XML
for k in abap.user=DDIC abap.password=ddic os.user=sapadm os.password=sapadm dbadmin.user=CONTROL dbadmin.password=control; do echo "SDT/SDTExecutionService/LC/$k"; done > $S/data/tempconfig.properties
cat > $W/lcreqlist.xml <<XML
<SDTRequestList requestListId="LUP_0002-LC" version="2.1">
  <SDTRequest type="hostctrlPatchRequest" version="1.0" requestId="HOSTCTRL" systemId="LUP" hostname="$H" instance="00">
    <software-component>
      <name>SAP HOST AGENT</name>
      <version>7.20</version>
      <support-package>
        <name>SAPHOSTAGENT 20</name>
        <patch-level>20</patch-level>
        <archives><os-set os="OSINDEP"><db-set db="DBINDEP"><archive-name>$W/archives/SAPHOSTAGENT.SAR</archive-name></db-set></os-set></archives>
      </support-package>
    </software-component>
  </SDTRequest>
  <SDTRequest type="liveCachePatchRequest" version="1.0" requestId="LC_PATCH" systemId="LUP" hostname="$H" instance="00">
    <lc systemId="LUP" hostname="$H"/>
    <software-component>
      <name>LIVECACHE</name>
      <version>7.9</version>
      <support-package><name>LCAPPS 7.00 124</name><archive-name>$W/archives/LCAPPS.SAR</archive-name></support-package>
    </software-component>
    <associated-instance hostname="$H" number="00"/>
  </SDTRequest>
</SDTRequestList>
XML
for a in abap abapws; do mkdir -p $W/$a/LUP/exe; ln -sf $BIN/SAPCAR $W/$a/LUP/exe/SAPCAR; done; mkdir -p $W/new/EPS/in
printf 'PATCH=SAPKB70011\nCOMPONENT=SAP_BASIS\nRELEASE=700\nLEVEL=0011\n' > $W/new/EPS/in/KB70011.PAT
$BIN/SAPCAR -cvf $W/archives/KB70011.SAR -C $W/new . >/dev/null; rm -r $W/new; mkdir $W/new
printf 'manual-activity: preprocessing PRE1\nmanual-activity: postprocessing POST1\n' > $W/new/0001234567
$BIN/SAPCAR -cvf $W/archives/0001234567.note -C $W/new . >/dev/null; rm -r $W/new
cat > $W/abapreqlist.xml <<XML
<SDTRequestList requestListId="LUP_0003-ABAP" version="2.1">
  <SDTRequest type="abapNTRequest" version="1.0" requestId="NT1" systemId="LUP" hostname="$H" instance="00">
    <note start="true"><name>0001234567</name><archive-name>$W/archives/0001234567.note</archive-name></note>
    <software-component><name>SAP_BASIS</name><version>700</version><support-package><name>SAPKB70010</name></support-package></software-component>
  </SDTRequest>
  <SDTRequest type="abapSPRequest" version="1.0" requestId="SP1" systemId="LUP" hostname="$H" instance="00">
    <caption>SP 11</caption>
    <software-component>
      <name>SAP_BASIS</name>
      <version>700</version>
      <support-package><name>SAPKB70011</name><sp-level>0011</sp-level><archive-name>$W/archives/KB70011.SAR</archive-name></support-package>
    </software-component>
  </SDTRequest>
</SDTRequestList>
XML
echo "$S"
