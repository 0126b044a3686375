#!/usr/bin/env bash
# Run by Maven (generate-sources) in the project dir: bash android-res.sh <app package>
# Input: target/aars-main.txt, target/aars-test.txt (':'-separated AAR paths, from dependency:build-classpath).
#  1. each AAR's classes.jar (+ libs/*.jar) -> target/classes (test-scope AARs -> target/test-classes)
#  2. aapt: src/main/res + every AAR's res/ -> R.java (final ids) for the app and each AAR package,
#     and the resource apk target/resources.ap_
#  3. target/test-classes/com/android/tools/test_config.properties, which Robolectric reads
# Needs: aapt + android-framework-res (apt), unzip.
set -euo pipefail
PKG=$1
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "android-res.sh: needs 'apt-get install -y aapt android-framework-res'" >&2; exit 1
fi
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r
res=(-S src/main/res)
pkgs=

unpack() {  # unpack <aar> <classes dir>; leaves the unpacked AAR's dir in $d
  d=target/aar/$(basename "$1" .aar)
  rm -rf "$d"; unzip -qo "$1" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
}

for aar in $(tr ':' ' ' < target/aars-main.txt); do
  unpack "$aar" target/classes
  if [ -d "$d/res" ]; then
    # aapt (v1) rejects three things aapt2-built AARs contain: <id name=".."/> in values,
    # a format= on an android: attr inside a styleable, and @id/ references to ids declared later
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res+=(-S "$d/res")
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  fi
done
for aar in $(tr ':' ' ' < target/aars-test.txt); do
  unpack "$aar" target/test-classes
done

cmd=(aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res[@]}"
     -J target/generated-sources/r -F target/resources.ap_
     --extra-packages "${pkgs#:}:com.hyphenate.easeui:com.android.mymvp:butterknife:razerdp.library")
echo "${cmd[@]}"
"${cmd[@]}"

mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=$PKG
EOF
