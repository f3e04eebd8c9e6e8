#!/usr/bin/env bash
# Makes R.java (for the app, every AAR's package, com.gallevio.data and com.example.versioncontrol) and the
# resources apk that Robolectric loads, with Debian's aapt 1 over the app's res/assets and every unpacked AAR's res.
# usage: aapt.sh BUILD_DIR   (the build copies the AARs into BUILD_DIR/aar-files; they are unpacked into BUILD_DIR/aars)
set -euo pipefail
T=$1; B=$(cd "$(dirname "$0")/.." && pwd)
W=$T/aapt; rm -rf "$W" "$T/generated-sources/r"; mkdir -p "$W/res" "$T/generated-sources/r"
for f in "$T"/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar); [ -f "$d/AndroidManifest.xml" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
done
ARGS=(-S "$B/src/main/res"); PKGS=(com.gallevio.data com.example.versioncontrol)
for d in "$T"/aars/*/; do
  n=$(basename "$d")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$W/res/$n"
  # aapt 1 rejects <id name="x"/> and a forward "@id/" reference: the two rewrites it needs.
  find "$W/res/$n" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
  find "$W/res/$n" -path '*layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  ARGS+=(-S "$W/res/$n")
done
[ -d "$B/src/main/assets" ] && ARGS+=(-A "$B/src/main/assets")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx 'net.gallevio.lw' | paste -sd: -)
aapt package -f -m -M "$B/src/main/AndroidManifest.xml" "${ARGS[@]}" --auto-add-overlay \
  --extra-packages "$EXTRA" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=net.gallevio.lw
P
# The AARs' classes: Maven puts no AAR on a class path, so their classes.jar and libs/*.jar go into the output folder.
mkdir -p "$T/classes"
for j in "$T"/aars/*/classes.jar "$T"/aars/*/libs/*.jar; do
  [ -f "$j" ] && unzip -qqo "$j" -x "META-INF/*" -d "$T/classes" 2>/dev/null
done
true
