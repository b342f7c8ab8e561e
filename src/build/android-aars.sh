#!/usr/bin/env bash
# Turns the AARs that Maven resolved into something javac/kotlinc/Robolectric can use:
#   1. unzips every AAR to target/android/aar/<artifact>-<version>/
#   2. extracts each classes.jar (and libs/*.jar) into target/classes (main AARs)
#      or target/test-classes (AARs only the tests depend on, e.g. androidx.test:monitor)
#   3. compiles src/main/res + every main AAR's res/ in one aapt (v1) run:
#      R.java for the app package and, via --extra-packages, for every library package
#      (same ids everywhere), plus the binary resource table target/android/resources.ap_
#
# Called by exec-maven-plugin in generate-sources; inputs come from two maven-dependency-plugin
# executions: `tree` (text, gives precedence order and scope) and `build-classpath` (file paths).
set -euo pipefail

usage() { echo "usage: $0 BASEDIR BUILD_DIR APP_PACKAGE AAPT FRAMEWORK_APK MIN_SDK TARGET_SDK [COMPAT=true|false] [APP_R_PACKAGES a:b:c]" >&2; exit 2; }
[ $# -ge 7 ] && [ $# -le 9 ] || usage
BASEDIR=$1 BUILD=$2 APP_PACKAGE=$3 AAPT=$4 FRAMEWORK=$5 MIN_SDK=$6 TARGET_SDK=$7 COMPAT=${8:-true} APP_R_PACKAGES=${9:-}

OUT=$BUILD/android
TREE=$OUT/aar-tree.txt          # dependency:tree output
PATHS=$OUT/aar-paths.txt        # dependency:build-classpath output, '|' separated
AAR_DIR=$OUT/aar
GEN=$BUILD/generated-sources/aapt
APK=$OUT/resources.ap_
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets

command -v "$AAPT" >/dev/null || { echo "error: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "error: $FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
[ -f "$TREE" ] && [ -f "$PATHS" ] || { echo "error: $TREE / $PATHS missing (maven-dependency-plugin executions)" >&2; exit 1; }

unzip_to() { # unzip_to ARCHIVE DEST
  local zip=$1 dest=$2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then
    unzip -q -o "$zip" -d "$dest"
  else
    (cd "$dest" && jar xf "$zip")
  fi
}

# aapt v1 predates a few spellings that AGP/aapt2 write into AAR res files; rewrite them to the
# equivalent old form (only in the unpacked copy under target/):
#   <id name="x"/>                                  -> <item type="id" name="x"/>
#   <attr format="..." name="android:x"/> (styleable) -> <attr name="android:x"/>  (framework attrs
#      can't be redefined; aapt2 ignores the format, aapt v1 says "already been defined")
#   <dimen name="x">30%</dimen>                       -> <item name="x" type="dimen" format="fraction">30%</item>
#      (aapt2 accepts a fraction in <dimen>; aapt v1 says "Fraction types not allowed")
#   "@id/x" in layouts etc. -> "@+id/x"  (aapt2 collects all ids first; aapt v1 needs the id
#      declared before a reference to it, e.g. a forward reference inside a ConstraintLayout)
aapt1_compat() {
  local res=$1/res
  [ "$COMPAT" = true ] && [ -d "$res" ] || return 0
  { grep -rl '"@id/' "$res" --include='*.xml' --exclude-dir='values*' || true; } |
    while read -r x; do sed -i 's#"@id/#"@+id/#g' "$x"; done
  { grep -rlE '<id name=|name="android:[^"]*" format=|format="[^"]*" name="android:|<dimen name="[^"]*">[-0-9.]+%p?<' "$res" --include='*.xml' || true; } |
    while read -r x; do
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g;
                 s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g;
                 s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g;
                 s#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "$x"
    done
}

# AAR files Maven resolved, by file name
declare -A aar_path
IFS='|' read -r -a all_paths < "$PATHS" || true
for p in "${all_paths[@]}"; do
  p=${p%$'\n'}; [ -n "$p" ] && aar_path[$(basename "$p")]=$p
done

# Dependency-tree order (pre-order, as on a Maven class path): dependents before their dependencies,
# which is the precedence aapt v1 needs (the first -S wins on a conflicting value).
main_aars=() test_aars=()
while read -r coord; do
  IFS=: read -r g a t v scope <<<"$coord"
  f="$a-$v.aar"
  [ -n "${aar_path[$f]:-}" ] || { echo "warning: $coord not in $PATHS" >&2; continue; }
  if [ "$scope" = test ]; then test_aars+=("$f"); else main_aars+=("$f"); fi
done < <(grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:aar:[^: ]+:(compile|runtime|provided|system|test)' "$TREE")

extract_aar() { # extract_aar FILE CLASSES_DEST -> prints the unpacked dir
  local f=$1 dest=$2 src=${aar_path[$1]} dir=$AAR_DIR/${1%.aar}
  if [ ! -f "$dir/.unpacked" ] || [ "$src" -nt "$dir/.unpacked" ] || [ "$(cat "$dir/.unpacked")" != "compat=$COMPAT" ]; then
    rm -rf "$dir"; unzip_to "$src" "$dir"; aapt1_compat "$dir"; echo "compat=$COMPAT" > "$dir/.unpacked"
  fi
  local mark=$dest/META-INF/aar-extracted/${1%.aar}
  if [ ! -f "$mark" ] || [ "$dir/.unpacked" -nt "$mark" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip_to "$jar" "$dest"
    done
    rm -f "$dest/META-INF/MANIFEST.MF"
    mkdir -p "$(dirname "$mark")"; touch "$mark"
  fi
}

res_args=(-S "$RES") packages=() asset_args=()
[ -d "$ASSETS" ] && asset_args+=(-A "$ASSETS")
for f in "${main_aars[@]}"; do
  extract_aar "$f" "$BUILD/classes"
  dir=$AAR_DIR/${f%.aar}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  # an R class for every library whose code refers to resources (non-empty R.txt)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && packages+=("$pkg")
  fi
done
for f in "${test_aars[@]}"; do extract_aar "$f" "$BUILD/test-classes"; done

# the app's code also imports R from a few packages of its own (same ids)
[ -n "$APP_R_PACKAGES" ] && IFS=: read -r -a app_r <<<"$APP_R_PACKAGES" && packages+=("${app_r[@]}")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt_cmd=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
  -M "$MANIFEST" -I "$FRAMEWORK"
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK"
  "${res_args[@]}" "${asset_args[@]}"
  -J "$GEN" --extra-packages "$extra"
  -F "$APK")

# Up to date? (same command line, same app res/manifest/assets files and times, same script)
STAMP=$OUT/aapt.inputs
inputs=$( { printf '%s\n' "${aapt_cmd[@]}" "compat=$COMPAT"; sha1sum "$0";
            find "$MANIFEST" "$RES" ${ASSETS:+$( [ -d "$ASSETS" ] && echo "$ASSETS")} -type f -printf '%p %s %T@\n' | sort; } | sha1sum)
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$inputs" ]; then
  echo "aapt: up to date ($APK)"
  exit 0
fi

rm -rf "$GEN" "$STAMP"; mkdir -p "$GEN" "$OUT"
echo "${aapt_cmd[*]}"
"${aapt_cmd[@]}"
# aapt's R.java carry ~80% javadoc (2.3 MB per package): strip it, javac/kotlinc read 1/6 as much
find "$GEN" -name R.java -exec sed -i '/^[[:space:]]*\/\*\*/,/\*\//d' {} +
echo "$inputs" > "$STAMP"
echo "aapt: ${#main_aars[@]} main AARs (${#res_args[@]} -S args incl. app), ${#test_aars[@]} test AARs, R for $APP_PACKAGE + ${#packages[@]} library packages -> $APK"
