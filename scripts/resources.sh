#!/bin/bash
# Build step (generate-sources): puts the AARs' classes on the class path, runs Debian's aapt over
# src/main/res and the AARs' res, writes R.java for the app and the library packages, the resource
# package Robolectric reads and its test_config.properties.
set -e
BUILD="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$BUILD/classes" "$BUILD/generated-sources/r" "$BUILD/generated-test-resources/com/android/tools"

for aar in "$BUILD"/aar-files/*.aar; do
    dir="$BUILD/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    fi
done
for jar in "$BUILD"/aar/*/classes.jar "$BUILD"/aar/*/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qqo "$jar" -x "META-INF/*" -d "$BUILD/classes" 2>/dev/null || [ $? -eq 11 ]; }
done

RES=(-S "$ROOT/src/main/res")
PKGS=io.dcloud.H57AFCC47
for dir in "$BUILD"/aar/*; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
    fi
done

rm -rf "$BUILD/generated-sources/r"; mkdir -p "$BUILD/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$ROOT/src/main/AndroidManifest.xml" "${RES[@]}" -A "$ROOT/src/main/assets" -I "$FRAMEWORK" \
    -J "$BUILD/generated-sources/r" --extra-packages "$PKGS" \
    -F "$BUILD/resources.ap_"
# the checked-in Manifest.java stays
rm -f "$BUILD/generated-sources/r/com/belrotia/androidshenzan/Manifest.java"

cat > "$BUILD/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$BUILD/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.belrotia.androidshenzan
PROPS
