#!/usr/bin/env bash
# Copies src/main/java into BUILD_DIR/app-src, leaving out the first-commit files listed in
# src/build/excluded-sources.txt (paths relative to src/main/java; '#' starts a comment).
# Those files are not in the build yet; each issue that brings a file in takes it off the list.
# src/build/placeholders/<same path> holds a placeholder for a few of them, which other files in
# the build already need: it is built only while its file is left out.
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
    if [ -e "$BASEDIR/src/build/placeholders/$f" ]; then cp "$BASEDIR/src/build/placeholders/$f" "$OUT/$f"; fi
  done < "$LIST"
fi
echo "sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) files in the build, $n left out"
