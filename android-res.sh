#!/bin/bash
# Called by Maven in generate-sources: ./android-res.sh <target dir> <extra R packages, colon-separated>
set -euo pipefail
T=$1 PKGS=$2
FW=/usr/share/android-framework-res/framework-res.apk
trap 'rm -rf "$T/aar"' EXIT
rm -rf "$T/aars" "$T/classes" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=()
for f in "$T"/aar/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/res" ] && RES+=(-S "$d/res")
done
# aapt2-era values that aapt v1 rejects: bare <id/> tags, and a format on android: attrs
find "$T/aars" -path '*/res/values*/*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' {} +
# one aapt run: R.java for the app package and the extra packages (same ids), plus the binary resource package
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$PKGS" -S src/main/res "${RES[@]}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ellenia.sushiRaoRecreio
PROPS
