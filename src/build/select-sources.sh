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
# The placeholders built last time: a real file that replaces one keeps its older date, so it is
# touched for javac to see it as changed (with no record yet, every Java file is).
STAMP=$BUILD/placeholders-built.txt
OLD=$(cat "$STAMP" 2>/dev/null || echo '*'); : > "$STAMP"
n=0
if [ -f "$LIST" ]; then
  while read -r f; do
    f=${f%%#*}; f=${f%"${f##*[![:space:]]}"}
    [ -n "$f" ] || continue
    if [ -e "$OUT/$f" ]; then rm -f "$OUT/$f"; n=$((n + 1)); else echo "warning: listed but absent: $f" >&2; fi
    if [ -e "$BASEDIR/src/build/placeholders/$f" ]; then cp "$BASEDIR/src/build/placeholders/$f" "$OUT/$f"; echo "$f" >> "$STAMP"; fi
  done < "$LIST"
fi
if [ "$OLD" = '*' ]; then find "$OUT" -name '*.java' -exec touch {} +
else for f in $OLD; do grep -qxF "$f" "$STAMP" || [ ! -e "$OUT/$f" ] || touch "$OUT/$f"; done; fi
echo "sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) files in the build, $n left out"
