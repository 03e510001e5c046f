#!/usr/bin/env bash
# Starts the back end's stand-in (stubs/BackendStub.java) for the tests. The pom calls it in the
# process-test-classes phase, before surefire, as:
#   tools/backend-stub.sh <basedir> <work-dir> [java-home] [data-dir]
#   (defaults: the java on PATH, <basedir>/stubs/data)
# - It ends this checkout's stub left over from an earlier run (same --work folder).
# - The stub serves port 443 on a loopback address of this checkout's own (127.x.y.z, from the
#   checkout's path), so builds in other checkouts don't collide on the port.
# - It waits until the stub serves: the stub then has written the hosts file and trust store that
#   the test JVM reads (surefire argLine), and jvm.options last.
# - A watcher stops the stub when Maven (this script's parent) exits, whatever the tests' outcome.
set -euo pipefail
base=$(cd "$1" && pwd)
mkdir -p "$2"
work=$(cd "$2" && pwd)
maven=$PPID
java=${3:+$3/bin/}java
data=$(cd "${4:-$base/stubs/data}" && pwd)

# true if process $1 runs the stub (or its watcher) with this --work folder
ours() {
  local args i
  mapfile -d '' args 2>/dev/null < "/proc/$1/cmdline" || return 1
  [[ " ${args[*]} " == *BackendStub.java* ]] || return 1
  for ((i = 0; i + 1 < ${#args[@]}; i++)); do
    [ "${args[i]}" = --work ] && [ "${args[i + 1]}" = "$work" ] && return 0
  done
  return 1
}
stop_ours() {
  local dir pid
  for dir in /proc/[0-9]*; do
    pid=${dir#/proc/}
    if [ "$pid" != $$ ] && ours "$pid"; then
      kill "$pid" 2>/dev/null || true
      while kill -0 "$pid" 2>/dev/null; do sleep 0.2; done
    fi
  done
}
stop_ours

h=$(printf '%s' "$base" | cksum | cut -d' ' -f1)
addr=127.$((h >> 16 & 255)).$((h >> 8 & 255)).$((h % 254 + 1))

rm -f "$work/jvm.options"
cd "$base"
bash -c '"$@" & stub=$!
  while kill -0 '"$maven"' 2>/dev/null && kill -0 $stub 2>/dev/null; do sleep 1; done
  kill $stub 2>/dev/null' backend-stub-watcher \
  "$java" stubs/BackendStub.java "$data" 443 --work "$work" --bind "$addr" \
  > "$work/stub.log" 2>&1 < /dev/null &
watcher=$!

for _ in $(seq 1 240); do
  if [ -s "$work/jvm.options" ]; then
    echo "BackendStub serves https://$addr:443 (log: $work/stub.log)"
    exit 0
  fi
  kill -0 "$watcher" 2>/dev/null || break
  sleep 0.5
done
echo "BackendStub did not start:" >&2
cat "$work/stub.log" >&2
stop_ours
exit 1
