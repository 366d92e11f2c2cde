#!/usr/bin/env bash
# Build step run by Maven (maven-antrun-plugin, generate-sources): unpacks the AARs that Maven copied,
# puts their classes on the class path (the test runner's into test-classes) and makes R with final ids
# plus the resource APK that Robolectric loads in its binary resource mode.
# Usage: tools/aapt.sh <project dir> <build dir>
set -euo pipefail
base=$1
out=$2
framework=/usr/share/android-framework-res/framework-res.apk

stamp=$out/aars/.unpacked
if [ ! -e "$stamp" ] || [ -n "$(find "$out"/aar-files* -name '*.aar' -newer "$stamp")" ]; then
    rm -rf "$out/aars" "$out/aars-test"
    mkdir -p "$out/classes" "$out/test-classes" "$out/aars" "$out/aars-test"
    for file in "$out"/aar-files-all/*.aar; do
        name=$(basename "$file" .aar)
        if [ -e "$out/aar-files/$name.aar" ]; then
            aar=$out/aars/$name/ dest=$out/classes
        else
            aar=$out/aars-test/$name/ dest=$out/test-classes
        fi
        unzip -qo "$file" -d "$aar"
        for jar in "$aar"classes.jar "$aar"libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$dest"
        done
    done
    touch "$stamp"
fi

# the app's res first, then each AAR's res as an overlay; R for the app, each AAR's package and dzpdf
res=(-S "$base/src/main/res")
packages=com.garmetix.dzpdf
for aar in "$out"/aars/*/; do
    [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ] && res+=(-S "${aar}res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
gen=$out/aapt-r
rm -rf "$gen"
mkdir -p "$gen" "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    "${assets[@]}" -I "$framework" -J "$gen" --extra-packages "$packages" -F "$out/resources.ap_"
# copy only what changed, so that javac does not rebuild everything on each run
(cd "$gen" && find . -name R.java) | while read -r f; do
    mkdir -p "$(dirname "$out/generated-sources/r/$f")"
    cmp -s "$gen/$f" "$out/generated-sources/r/$f" || cp "$gen/$f" "$out/generated-sources/r/$f"
done

# Robolectric's binary resource mode reads this from the test class path
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.evririx.qyoa
PROPS
