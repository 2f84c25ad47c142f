#!/bin/bash
# Android side of the Maven build: puts the classes of each AAR dependency on the class paths
# (Maven puts no AAR there), runs aapt for R and the resource table, and writes the config that
# tells Robolectric where the manifest and the resources are.
set -euo pipefail
T="$1"
cd "$(dirname "$0")/.."
P=$(pwd)
FW=/usr/share/android-framework-res/framework-res.apk
R="$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-aar-classes" "$T/test-classes/com/android/tools" "$R" "$T/aar/x"
RES=()
PKGS=()
unpack() {
  local d="$T/aar/x/$(basename "$1" .aar)"
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$1")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$2" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF); fi
  done
  if [ "$2" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for a in "$T"/aar/main/*.aar; do unpack "$a" "$T/classes"; done
# Test AARs go on the test class path beside test-classes, where the test scan does not look.
for a in "$T"/aar/test/*.aar; do [ -f "$a" ] && unpack "$a" "$T/test-aar-classes"; done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
# The H5 bundle: the app copies assets/ROOT/<version>.zip out and serves it (NorsatiaApplication).
rm -rf "$T/assets" && mkdir -p "$T/assets/ROOT" && jar cfM "$T/assets/ROOT/1.zip" -C src/main/h5 .
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${RES[@]}" -A "$T/assets" --extra-packages "$EXTRA" \
  --custom-package com.calrenor.norsatia -J "$R" -F "$T/resources.ap_"
# Manifest.java is kept in the sources; aapt's copy would be a second class of that name.
rm -f "$R/com/calrenor/norsatia/Manifest.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.calrenor.norsatia
CFG
