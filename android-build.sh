#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): opens the AARs that copy-dependencies left in
# target/aar, runs aapt for R and the resource apk, and writes Robolectric's test config.
set -euo pipefail
target=$1
framework=$2
base=$(pwd)

# Classes of the compile-scope AARs go into target/classes (on the compile and test class path),
# those of the test-only ones into target/aar-test-classes (named by surefire).
open_aars() {
  local from=$1 to=$2
  mkdir -p "$to"
  for aar in "$from"/*.aar; do
    [ -f "$aar" ] || continue
    local dir="$target/aar/x/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # exit 11: nothing left to extract (a jar holding only META-INF)
      if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$to" || [ $? -eq 11 ]; fi
    done
  done
  return 0
}
open_aars "$target/aar/main" "$target/classes"
open_aars "$target/aar/test" "$target/aar-test-classes"

x="$target/aar/x/com.android.support"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res \
  -S "$x.appcompat-v7-28.0.0/res" -S "$x.support-compat-28.0.0/res" \
  -S "$x.coordinatorlayout-28.0.0/res" -S "$x.support-media-compat-28.0.0/res" \
  -I "$framework" \
  --extra-packages org.lanronix.gguilib:android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The app keeps its own Manifest class (org.pelvavo.client.Manifest) for the declared permission.
rm -f "$target/generated-sources/r/org/pelvavo/client/Manifest.java"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=org.pelvavo.client
EOF
