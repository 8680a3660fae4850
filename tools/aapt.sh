#!/usr/bin/env bash
# Compile app + library resources with aapt1: R.java for the app and every library package, and an
# APK-style resource file that Robolectric (binary resources) loads via com/android/tools/test_config.properties
set -euo pipefail
BASE=$1 AAR=$2            # app module dir, aar-prep output dir
T="$BASE/target"; rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
args=(); while read -r d; do args+=(-S "$d"); done < "$AAR/res-dirs.txt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(sort -u "$AAR/packages.txt" | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=fendanex.github.io.spacexboard
P
