#!/usr/bin/env bash
# Run by Maven before compiling: Maven lists the AAR files (target/aars-*.txt) but puts none on a
# class path, so this unpacks each AAR into its own folder and its jars into target/classes (test
# AARs into target/test-classes), then aapt links the app's resources with the AARs' into R and the
# resources apk, and Robolectric is told where the manifest and that apk are.
set -euo pipefail
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res=() packages=() n=0
for scope in main test; do
  out=$t/classes
  [ $scope = test ] && out=$t/test-classes
  IFS=: read -ra aars < $t/aars-$scope.txt || true
  for aar in "${aars[@]}"; do
    n=$((n + 1))
    unzip -qo "$aar" -d $t/aar/$n
    for jar in $t/aar/$n/classes.jar $t/aar/$n/libs/*.jar; do
      [ ! -f "$jar" ] || unzip -qo "$jar" -d $out
    done
    [ -d $t/aar/$n/res ] && res+=(-S $t/aar/$n/res)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/$n/AndroidManifest.xml | head -1)")
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.dorvetia.freeapp.music2017
END
