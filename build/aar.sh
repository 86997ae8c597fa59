#!/usr/bin/env bash
# Build step called by the pom (generate-sources). A plain Maven build knows nothing of Android archives, so this
# unpacks each AAR dependency that maven-dependency-plugin copied to target/aar (its classes into target/classes,
# test AARs into target/test-classes), then runs Debian's aapt over src/main/res and the AARs' res/ folders. aapt
# writes the R classes (for com.garvitia.android and every package whose code reads its own R) to
# target/generated-sources/r and the resource package target/app.ap_, which Robolectric loads through
# com/android/tools/test_config.properties.
set -euo pipefail
target=$1
base=$(pwd)
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar/x"
res=()
pkgs=(com.elrotec.commonsdk)
for scope in main test; do
  out=$target/classes
  [ "$scope" = test ] && out=$target/test-classes
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$target/aar/x/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
    fi
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'; fi
    for jar in "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$out" -x 'META-INF/*'; fi
    done
    [ "$scope" = main ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    # The androidx AARs repeat the resources of their support-28 twins, which aapt refuses to define twice.
    if [[ $name != androidx.* ]] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res+=(-S "$dir/res")
    fi
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^com.garvitia.android$' | sort -u | paste -sd:)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I "$fw" \
  -J "$target/generated-sources/r" -F "$target/app.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.garvitia.android
PROPS
