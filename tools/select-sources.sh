#!/usr/bin/env bash
# Links every file of src/main/java into one source root for kotlinc and javac, leaving out the
# files and folders on the pom's list of what is not in the build yet (paths under src/main/java;
# Maven folds the '$$' of generated names to '$', so runs of '$' compare as one).
set -euo pipefail; base=$1; out=$2; list=$3
rm -rf "$out"; mkdir -p "$out"; cd "$base/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort | awk -v list="$list" '
  BEGIN { n = split(list, xs, /[ \t\n]+/); for (i = 1; i <= n; i++) { x = xs[i]; sub(/\/+$/, "", x); gsub(/\$+/, "$", x); if (x != "") out[x] = 1 } }
  { p = $0; gsub(/\$+/, "$", p); keep = 1
    while (p != "") { if (p in out) { keep = 0; break }; if (!sub(/\/[^\/]*$/, "", p)) break }
    if (keep) print }' | while read -r f; do
  mkdir -p "$out/$(dirname "$f")"; ln -s "$base/src/main/java/$f" "$out/$f"; done
