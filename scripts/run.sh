#!/usr/bin/env bash
# The project's one entry point.
#   bash scripts/run.sh test                     builds the app and runs its tests
#   bash scripts/run.sh start [waiter|terminal]  starts the app under Robolectric against the
#                                                stand-in server, from fresh preferences or a
#                                                signed-in waiter (with a terminal chosen)
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v aapt > /dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res > /dev/null
fi

case "${1:-test}" in
  test) mvn -B test ;;
  start) mvn -B -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dstart.as="${2:-}" \
           -Dsurefire.printSummary=false ;;
  *) echo "usage: bash scripts/run.sh [test | start [waiter|terminal]]" >&2; exit 2 ;;
esac
