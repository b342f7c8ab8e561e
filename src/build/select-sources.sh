#!/usr/bin/env bash
# Copies src/main/java into BUILD_DIR/app-src, leaving out the first-commit files listed in
# src/build/excluded-sources.txt (paths relative to src/main/java; '#' starts a comment).
# Those files are not in the build; the README says why for each.
set -euo pipefail
BASEDIR=$1 BUILD=$2
SRC=$BASEDIR/src/main/java
LIST=$BASEDIR/src/build/excluded-sources.txt
OUT=$BUILD/app-src
rm -rf "$OUT"; mkdir -p "$BUILD"
cp -a "$SRC" "$OUT"
n=0
if [ -f "$LIST" ]; then
  while read -r f; do
    f=${f%%#*}; f=${f%"${f##*[![:space:]]}"}
    [ -n "$f" ] || continue
    if [ -e "$OUT/$f" ]; then rm -f "$OUT/$f"; n=$((n + 1)); else echo "warning: listed but absent: $f" >&2; fi
  done < "$LIST"
fi
echo "sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) files in the build, $n left out"
