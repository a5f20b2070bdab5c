#!/usr/bin/env bash
# Turns the AARs copied by maven-dependency-plugin (target/aar-files/*.aar) into
#  1. class files in target/classes (so javac and surefire see them),
#  2. R.java for the app, for com.alvaza.common (R and R2) and for every library package
#     (target/generated-sources/r),
#  3. a compiled resources apk for Robolectric's binary resources mode (target/android/resources.ap_).
# Usage: tools/android-prep.sh <project basedir> [build dir]   (called by exec-maven-plugin in generate-sources)
set -euo pipefail
BASE=${1:-$(pwd)}
cd "$BASE"
T=${2:-target}
mkdir -p "$T"; T=$(cd "$T" && pwd)
AAR=$T/aar
OUT=$T/classes
GEN=$T/generated-sources/r
APK=$T/android/resources.ap_
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
# unzip is faster than one JVM per archive; the JDK's jar tool is the fallback
if command -v unzip >/dev/null; then x() { unzip -qo "$1"; }; else x() { "$JAR" xf "$1"; }; fi

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

# Up to date? (stamp newer than every input)
STAMP=$T/android/.stamp
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -d "$OUT/android" ] \
   && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$T/aar-files" tools/android-prep.sh -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "android-prep: up to date"; exit 0
fi

mkdir -p "$OUT" "$GEN" "$(dirname "$APK")" "$AAR"

# unzip each AAR (target/aar-files/*.aar -> target/aar/<name>/)
for f in "$T"/aar-files/*.aar; do
  [ -f "$f" ] || continue
  d=$AAR/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && x "$f")
  fi
done

res_args=(-S src/main/res)
# the former library module com.alvaza.common shares the app's resources
pkgs=(com.alvaza.common)
for d in "$AAR"/*/; do
  d=${d%/}
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$OUT" && x "$j")
  done
  has_res=; [ -n "$(find "$d/res" -type f -print -quit 2>/dev/null)" ] && has_res=1
  [ -n "$has_res" ] && res_args+=(-S "$d/res")
  if { [ -s "$d/R.txt" ] || { [ ! -f "$d/R.txt" ] && [ -n "$has_res" ]; }; } && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
rm -rf "$OUT/META-INF"

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$GEN" \
  -F "$APK"
# R2: the same names and values as com.alvaza.common.R (int[] styleables included)
C=$GEN/com/alvaza/common
sed -e 's/\bclass R\b/class R2/' -e 's/\bR()/R2()/' "$C/R.java" > "$C/R2.java"
touch "$STAMP"
echo "android-prep: $(( ${#res_args[@]} / 2 )) res dirs, ${#pkgs[@]} extra R packages, $APK"
