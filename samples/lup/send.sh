#!/bin/sh
# Sends one command of the LUP remote protocol (LupServiceProtocol 2.1, key = the server's
# default password) to the server's HTTP port and prints the answer.
# usage: send.sh <http port> '<CmdGetStatus/>'
curl -s --data-urlencode "requestxml=<LupServiceProtocol version=\"2.1\" secure=\"false\" key=\"PLACEHOLDER\">$2</LupServiceProtocol>" "http://localhost:$1/"
echo
