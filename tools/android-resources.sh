#!/usr/bin/env bash
# Part of the Maven build (pom.xml, generate-sources): does what Android's Gradle plugin would.
# 1. Puts the classes of every AAR (classes.jar, libs/*.jar) on the class paths: main AARs in
#    target/classes, test AARs in target/test-classes.
# 2. Makes, with Debian's aapt and one resource table of src/main/res and the AARs' res, the
#    resource apk and the R classes of the app and of every library that has resources.
# 3. Tells Robolectric where the apk and the manifest are (com/android/tools/test_config.properties).
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
app_package=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)

extract() { # aar folder, classes folder
  mkdir -p "$2"
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  return 0
}

res_args=()
[ -d "$base/src/main/res" ] && res_args+=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && res_args+=(-A "$base/src/main/assets")
packages=()
rm -rf "$target/res-libs" "$target/aar" "$target/aar-test"
for file in "$target"/aar*-files/*.aar; do
  folder=${file%.aar}
  folder=${folder/-files\//\/}
  mkdir -p "$folder"
  unzip -qo "$file" -d "$folder"
done
for aar in "$target"/aar/* "$target"/aar-test/*; do
  [ -d "$aar" ] || continue
  case "$aar" in */aar-test/*) extract "$aar" "$target/test-classes" ;; *) extract "$aar" "$target/classes" ;; esac
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    copy=$target/res-libs/$(basename "$aar")
    mkdir -p "$copy"
    cp -r "$aar/res/." "$copy"
    # This framework-res is API 29: folders for later APIs name attributes that it lacks.
    find "$copy" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -r {} +
    # aapt1 with this framework-res knows neither android:lStar nor the short <id name="x"/> form.
    { grep -rlE 'lStar|<id name=' "$copy" || true; } | xargs -r sed -i -E \
      -e 's/ android:lStar="[^"]*"//g' -e '/android:lStar/d' \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
    res_args+=(-S "$copy")
    package=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$package" ] && [ "$package" != "$app_package" ] && packages+=("$package")
  fi
done

# The app's R is made under each package that the code imports it from.
for extra in app app.labels app.resources app.ui app.uikit designsystem fr.valvolio.labaz.features meltevan resources tb; do
  packages+=("$extra")
done

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_custom_package=$app_package
PROPS
