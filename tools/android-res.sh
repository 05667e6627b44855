#!/usr/bin/env bash
# Build step for the Android side, run by Maven before compiling: the AARs that
# maven-dependency-plugin copied to target/aars put their classes into target/classes, their
# resources go with src/main/res into one resource table (aapt), and their R classes are written
# from that table. Robolectric finds the table through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r" "$T/r-all"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/r-all" "$T/test-classes/com/android/tools"

res_args=() packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt 1 with API 29's framework takes neither <id name=".."/> nor attributes newer than
        # 29, nor resource folders for API 30 and up.
        find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
        find "$dir/res" -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e '/<attr name="android:lStar"\s*\/>/d' \
            -e '/<item name="android:lStar">/d' \
            -e 's# android:lStar="[^"]*"##g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$FRAMEWORK" --extra-packages "$extra" \
    -J "$T/r-all" -F "$T/resources.ap_"

# The app's own R.java and the committed library R stay as committed.
rm -f "$T/r-all/com/teldalio/moviestelugu/R.java" "$T/r-all/com/google/accompanist/drawablepainter/R.java"
cp -r "$T/r-all/." "$T/generated-sources/r/"

root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_custom_package=com.teldalio.moviestelugu
EOF
