#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml). Stages the sources to compile, unpacks the AARs that
# Maven lists and runs Debian's aapt for R.java and the resources APK that Robolectric loads.
#   $1 = true: stage every source file (profile all-sources); otherwise leave out those that
#   build/not-compiled.txt lists (paths under src/main/java). $2 = the build folder (target).
set -euo pipefail
cd "$(dirname "$0")/.."
all=${1:-false}
t=${2:-target}
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r $t/android

# 1. sources: a folder of links to src/main/java, less the files not compiled yet
stage=$t/stage/src/main/java
rm -rf $t/stage
mkdir -p $stage
skip=$(mktemp)
if [ "$all" != true ]; then { grep -v '^\s*\(#\|$\)' build/not-compiled.txt || true; } | sed 's/\s*$//' | sort -u > "$skip"; fi
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
  | comm -23 - "$skip" | while read -r f; do
    mkdir -p "$stage/$(dirname "$f")"
    ln -s "$PWD/src/main/java/$f" "$stage/$f"
  done
rm -f "$skip"

# 2. AARs: classes to target/classes (test AARs to target/test-classes), res/ for aapt
unpack() { # list-file classes-dir
  grep -o '/[^ ]*\.aar' "$1" | sort -u | while read -r aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2"; fi
      for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
      if [ -d "$dir/res" ]; then
        # forms that only aapt2 reads
        rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v3[0-9]
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
          -e 's|(<attr[^>]*) format="[^"]*"([^>]*name="android:)|\1\2|g' \
          -e 's|(<attr[^>]*name="android:[^"]*")\s*format="[^"]*"|\1|g' \
          -e 's|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item name="\1" type="dimen">\2</item>|g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
      fi
      touch "$dir/.done"
    fi
    # classes made for the old support library: their references point at AndroidX (Jetifier)
    if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.jetified" ]; then
      python3 build/jetify.py "$dir/classes.jar" "$2"; touch "$dir/.jetified"
    fi
    echo "$dir"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack $t/aar/main.txt $t/classes > $t/aar/main-dirs.txt
unpack $t/aar/test.txt $t/test-classes > /dev/null

# 3. aapt: R for the app, each AAR package and the packages the code imports R from
packages="ad.mediator:ad.mediator.channel.fan"
res_args=()
for dir in $(sort $t/aar/main-dirs.txt); do
  [ -d "$dir/res" ] || continue
  res_args+=(-S "$dir/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && packages="$packages:$p"
done
[ -d src/main/assets ] && res_args+=(-A src/main/assets)
apk=$t/android/resources.ap_
if [ ! -f "$apk" ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $t/aar/main-dirs.txt -newer "$apk" 2>/dev/null | head -1)" ]; then
  rm -rf $t/generated-sources/r; mkdir -p $t/generated-sources/r
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
    -J $t/generated-sources/r --extra-packages "$packages" -F "$apk"
fi
