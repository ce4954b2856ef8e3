#!/bin/sh
# Makes the input of the lifecycle update jobs below <dir>: a system LUP (instance DVEBMGS00 on
# host lupvm, profile usr/sap/LUP/SYS/profile), its kernel usr/sap/LUP/SYS/exe/run at patch 100
# and the instance's copy DVEBMGS00/exe (with sapcontrol and SAPCAR linked from stubs/bin), the
# kernel archives archives/SAPEXE.SAR and SAPEXEDB.SAR at patch 200 (made with the SAPCAR
# stand-in), the server root usr/sap/LUP/SYS/global/SDT with the LUP service, and reqlist.xml,
# a request list with one kernel patch request.   usage: mksystem.sh <dir>
set -e
HERE=$(cd "$(dirname "$0")" && pwd); BIN=$(cd "$HERE/../../stubs/bin" && pwd)
mkdir -p "$1"; W=$(cd "$1" && pwd); H=lupvm
K=$W/usr/sap/LUP/SYS/exe/run; X=$W/usr/sap/LUP/DVEBMGS00/exe; P=$W/usr/sap/LUP/SYS/profile; S=$W/usr/sap/LUP/SYS/global/SDT
mkdir -p $K $X $P $S/config $S/lib $S/plugin/KPM/config $S/plugin/KPM/lib $W/new/exe $W/new/db $W/archives
printf 'SAPSYSTEMNAME = LUP\nSAPSYSTEM = 00\nINSTANCE_NAME = DVEBMGS00\nSAPLOCALHOST = %s\nDIR_CT_RUN = %s\nDIR_EXECUTABLE = %s\nrdisp/j2ee_start = 0\n' $H $K $X > $P/LUP_DVEBMGS00_$H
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
echo "$S"
