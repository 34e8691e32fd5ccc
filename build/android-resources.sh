#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin).  Args: <basedir> <target dir> <app package> <framework-res.apk>
# 1. puts every unpacked AAR's classes.jar (+ libs/*.jar) into target/aar-classes, given to javac, kotlinc and surefire
# 2. runs Debian's aapt once over app res + all AAR res: R.java for the app package and every library package,
#    and a binary resource apk (resources.ap_) that Robolectric loads via test_config.properties
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; FRAMEWORK=$4
AARS=$OUT/aars
ANDROID=$OUT/android
GEN=$OUT/generated-sources/r
mkdir -p "$OUT/aar-classes" "$ANDROID" "$GEN"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# --- 0. unzip AARs (copied by maven-dependency-plugin:copy-dependencies) -------------------------
for a in "$OUT"/aar-files/*.aar; do
  d="$AARS/$(basename "$a" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$a" -d "$d"; }
done

# --- 1. classes -------------------------------------------------------------------------------
stamp=$OUT/aar-classes/.aar-classes-unpacked
if [ ! -f "$stamp" ]; then
  for d in "$AARS"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$OUT/aar-classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null
    done
  done
  touch "$stamp"
fi

# --- 2. resources -----------------------------------------------------------------------------
# framework resource names of the -I apk (API 29), used to drop newer android: attributes (android:lStar, ...)
FW_LIST=$ANDROID/framework-resources.txt
[ -f "$FW_LIST" ] || aapt dump resources "$FRAMEWORK" | sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\):.*/\1/p' > "$FW_LIST"
fix_stamp=$AARS/.res-fixed
if [ ! -f "$fix_stamp" ]; then
  java "$BASE/build/FixAarRes.java" "$FW_LIST" 29 $(ls -d "$AARS"/*/res 2>/dev/null)
  touch "$fix_stamp"
fi
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$AARS"/*/; do
  m="$d"AndroidManifest.xml
  [ -f "$m" ] || continue
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && PKGS+=("$p")
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then RES_ARGS+=(-S "${d}res"); fi
done
# the app's own packages that import R; androidx.lifecycle.runtime.R is committed with a fixed id, so not generated
PKGS+=(io.norvaza.tvstartupshow io.norvaza.core io.norvaza.tvcoreui io.norvaza.tvchangelog io.norvaza.tvfakescreen io.norvaza.tvguideview io.norvaza.spinner)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx 'androidx.lifecycle.runtime' | sort -u | paste -sd: -)

# merged assets: app + libraries
rm -rf "$ANDROID/assets"; mkdir -p "$ANDROID/assets"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ANDROID/assets/"
for d in "$AARS"/*/; do [ -d "$d"assets ] && cp -rn "$d"assets/. "$ANDROID/assets/"; done

rm -f "$ANDROID/resources.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  -A "$ANDROID/assets" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$EXTRA" \
  -F "$ANDROID/resources.ap_"
