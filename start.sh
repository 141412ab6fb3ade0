#!/usr/bin/env bash
# Starts the stub service, then the app under Robolectric (its host) pointed at it, and prints its screens.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8123}
python3 stubs/service.py "$port" stubs/data/configuration.json stubs/data/channels.json 2>/dev/null &
stub=$!
trap 'kill $stub' EXIT
mvn -B -q -Dstyle.color=never test -Dtest=AppStart -Dbase.url="http://localhost:$port/" 2>&1 | sed 's/\x1b\[[0-9;]*m//g' | grep -E '^Screen'
