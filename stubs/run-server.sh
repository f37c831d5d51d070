#!/usr/bin/env bash
# Starts the replacement server (stubs/server/StubServer.kt) on this machine: stubs/run-server.sh [port]
# [folder] (default 8080; the folder's files are served at their paths, as an outside site's). Point the app at it with -Dbravebex.server=http://127.0.0.1:<port>/.
set -euo pipefail
cd "$(dirname "$0")/.."
if [ ! -f target/test-classes/stubs/server/StubServer.class ]; then
  mvn -B -o -q test-compile
fi
mvn -B -o -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/stub-server.classpath
exec java -cp "target/test-classes:target/classes:$(cat target/stub-server.classpath)" stubs.server.StubServerKt "${1:-8080}" ${2:+"$(realpath "$2")"}
