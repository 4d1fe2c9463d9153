#!/usr/bin/env bash
# Run by pom.xml at generate-sources, after Maven copied the AARs into target/aar/{main,test}:
# unpacks each AAR, puts its jars on the class path (target/classes or target/test-classes), links
# the app's and the libraries' resources with Debian's aapt, compiles the R classes and tells
# Robolectric where the linked resources are.
set -euo pipefail
cd "$(dirname "$0")"
res=() packages=()
mkdir -p target/classes target/test-classes/com/android/tools target/generated-sources/r
for aar in target/aar/*/*/*.aar; do
  dir=${aar%/*}
  out=target/classes
  [[ $aar == target/aar/test/* ]] && out=target/test-classes
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -qo "$jar" -x META-INF/MANIFEST.MF -d "$out"
  done
  if [[ $out == target/classes && -d $dir/res ]]; then
    # aapt 1 can't read these newer forms in the libraries' resources
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/generated-sources/r -F target/resources.ap_
# the assets go in with jar, as aapt refuses file names that aren't ASCII (the fonts' names)
jar uMf target/resources.ap_ -C src/main assets
find target/generated-sources/r -name R.java > target/r-sources.txt
javac -nowarn -encoding UTF-8 -d target/classes @target/r-sources.txt
echo "android_resource_apk=$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
