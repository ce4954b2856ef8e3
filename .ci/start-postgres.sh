#!/bin/bash
# Starts a PostgreSQL server on localhost for the database tools' tests (001_dmt, 006_db) and creates their
# database and user. Installs PostgreSQL from the Debian packages where missing. Idempotent: a server that
# already answers on the port is used as it is.
# Settings (also read by the tests): DMT_DB_PORT (5432), DMT_DB_NAME (dmt), DMT_DB_USER (dmt), DMT_DB_PASSWORD (dmt).
set -euo pipefail
PORT=${DMT_DB_PORT:-5432}
NAME=${DMT_DB_NAME:-dmt}
USR=${DMT_DB_USER:-dmt}
PW=${DMT_DB_PASSWORD:-dmt}

bindir() { ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -1; }
if [ -z "$(bindir)" ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
BIN=$(bindir)
# run as the postgres user when started as root (the server refuses to run as root)
as_pg() { if [ "$(id -u)" = 0 ]; then su postgres -s /bin/sh -c "$1"; else sh -c "$1"; fi; }

SOCK=""
if ! "$BIN/pg_isready" -q -h localhost -p "$PORT"; then
  DIR=$(mktemp -d "${TMPDIR:-/tmp}/dmt-pg.XXXXXX")
  [ "$(id -u)" = 0 ] && chown postgres "$DIR"
  as_pg "'$BIN/initdb' -D '$DIR/data' -U postgres --auth-local=trust --auth-host=scram-sha-256 >'$DIR/initdb.log'"
  as_pg "'$BIN/pg_ctl' -D '$DIR/data' -l '$DIR/server.log' -w -o \"-p $PORT -k '$DIR' -c listen_addresses=localhost\" start >/dev/null"
  SOCK=$DIR
  echo "PostgreSQL started on localhost:$PORT (data and log in $DIR)"
else
  # a server this script started before keeps its socket in its own directory
  for d in "${TMPDIR:-/tmp}"/dmt-pg.*; do [ -S "$d/.s.PGSQL.$PORT" ] && "$BIN/pg_isready" -q -h "$d" -p "$PORT" && SOCK=$d; done
  echo "PostgreSQL already answers on localhost:$PORT"
fi

# the superuser is reached over the socket of the server started here, else over the packaged server's socket
psql_su() { as_pg "'$BIN/psql' ${SOCK:+-h '$SOCK'} -p $PORT -U postgres -d postgres -q -v ON_ERROR_STOP=1 -v usr='$USR' -v pw='$PW' -v db='$NAME'"; }
psql_su <<'SQL'
SELECT format('CREATE ROLE %I LOGIN PASSWORD %L', :'usr', :'pw') WHERE NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = :'usr') \gexec
SELECT format('CREATE DATABASE %I OWNER %I', :'db', :'usr') WHERE NOT EXISTS (SELECT 1 FROM pg_database WHERE datname = :'db') \gexec
SQL
echo "database $NAME, user $USR ready"
