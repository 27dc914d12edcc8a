#!/usr/bin/env bash
# Links the app resources with aapt and puts the AAR classes on the class path.
# Usage: android-res.sh <basedir> <target-dir> <framework-res.apk> [AndroidManifest.xml]
# Run by maven-antrun-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies
# has copied every runtime AAR to target/aars/main/ and every AAR (incl. test scope) to target/aars/test/.
set -euo pipefail
base=$1 target=$2 fw=$3
manifest=${4:-$base/src/main/AndroidManifest.xml}
gen=$target/generated-sources/r
ex=$target/aars/exploded
mkdir -p "$gen" "$ex" "$target/classes" "$target/test-classes/com/android/tools"
shopt -s nullglob
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

# 1. AAR classes onto the class path: runtime AARs -> target/classes, test-only AARs -> target/test-classes
for aar in "$target"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "${ex:?}/$name"; unzip -qo "$aar" -d "$ex/$name"
  if [ -f "$target/aars/main/$name.aar" ]; then out=$target/classes; else out=$target/test-classes; fi
  for j in "$ex/$name"/classes.jar "$ex/$name"/libs/*.jar; do
    unzip -qo "$j" -d "$out"
    unzip -qo "$j" -d "$target/aar-classes"
  done
  # aapt v1 does not know the short <id name="x"/> form that newer AARs use in values
  if [ -d "$ex/$name/res" ]; then
    find "$ex/$name/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
done

# 2. aapt: app res first (highest priority), then each runtime AAR's res as overlay;
#    one R class per AAR package (--extra-packages), all with final ids.
res_args=(-S "$base/src/main/res")
extra=()
for aar in "$target"/aars/main/*.aar; do
  d=$ex/$(basename "$aar" .aar)
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then extra+=("$(pkg_of "$d/AndroidManifest.xml")"); fi
done
extra+=(org.jalmeno.yar.mandala)
extra_arg=()
if [ ${#extra[@]} -gt 0 ]; then extra_arg=(--extra-packages "$(IFS=:; echo "${extra[*]}")"); fi

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay "${assets[@]}" \
  -M "$manifest" "${res_args[@]}" -I "$fw" \
  -J "$gen" "${extra_arg[@]}" \
  -F "$target/resources.ap_"

# 3. tell Robolectric (binary resources mode) where the manifest and resource apk are
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$(pkg_of "$manifest")
PROPS
