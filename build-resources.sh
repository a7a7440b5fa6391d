#!/bin/bash
# Unpacks the AARs onto the class paths and compiles the app's and the libraries' resources with
# Debian's aapt into R.java (final ids) and the resource APK that Robolectric reads.
set -e
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
RES_ARGS=()
PACKAGES=()
for scope in main test; do
  classes=$T/classes
  [ $scope = test ] && classes=$T/test-classes
  for aar in $T/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar/$scope/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $classes -x 'META-INF/*'
      for jar in "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d $classes -x 'META-INF/*'
      done
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -exec \
          sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      fi
    fi
    if [ $scope = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      RES_ARGS+=(-S "$dir/res")
      PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${RES_ARGS[@]}" --custom-package com.briteria.ter.paca -A src/main/assets -J $T/generated-sources/r \
  --extra-packages "$EXTRA" -F $T/resources.ap_
