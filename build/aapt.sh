#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/<scope>/, puts their classes on the class path,
# patches their resources for Debian's aapt 1, and makes R for the app and each library.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=$top/target
x=$t/aar/x
gen=$t/generated-sources/aapt
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$x" "$gen" "$t/classes" "$t/test-classes/com/android/tools" src/main/assets

res_dirs=()
packages=()
for aar in "$t"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  name=$(basename "$aar" .aar)
  d=$x/$name
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      rm -rf "$d"/res/*-v3[0-9]
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    fi
    classes=$t/classes
    [ "$scope" = test ] && classes=$t/test-classes
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" 2>/dev/null
    done
  fi
  if [ "$scope" != test ] && [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    res_dirs+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "com.aldatra.mobile.id.locator:${packages[*]}")
if ! out=$(aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
    "${res_dirs[@]}" -A src/main/assets -I "$framework" -J "$gen" -F "$t/resources.ap_" \
    --extra-packages "$extra" 2>&1); then
  echo "$out" >&2
  exit 1
fi

# The first commit holds this package's Manifest class itself.
rm -f "$gen/com/aldatra/mobile/id/locator/Manifest.java"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=in.mobilelocation.dad
EOF
