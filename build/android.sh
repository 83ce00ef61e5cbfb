#!/usr/bin/env bash
# Android build steps Maven has no plugin for. The AARs that maven-dependency-plugin copied into
# target/aar/{main,test} are unzipped, their classes go into target/classes or target/test-classes,
# and Debian's aapt links their resources with the app's manifest into the R classes and the
# resource table that Robolectric reads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: folder of .aar files, $2: class folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        dir="${aar%.aar}"
        [ -d "$dir" ] && continue
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        # aapt 1 knows neither <id name=.../> in values nor the android:lStar attribute of API 31.
        for values in "$dir"/res/values*/*.xml; do
            [ -f "$values" ] || continue
            sed -i -e 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g' \
                -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' "$values"
        done
    done
}
unpack "$out/aar/main" "$out/classes"
unpack "$out/aar/test" "$out/test-classes"

args=() packages=()
for dir in "$out"/aar/*/*/; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$out/generated-sources/aapt" "$out/robolectric"
[ -d src/main/res ] && args=(-S src/main/res "${args[@]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${args[@]}" \
    -J "$out/generated-sources/aapt" -F "$out/robolectric/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
find "$out/generated-sources/aapt" -name R.java > "$out/generated-sources/r-files"
javac -nowarn -encoding UTF-8 -d "$out/classes" "@$out/generated-sources/r-files"

config="$out/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPERTIES
android_resource_apk=$PWD/$out/robolectric/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.example
PROPERTIES
