#!/usr/bin/env bash
# Puts each AAR's classes into target/classes and links the app's and the libraries' resources with
# Debian's aapt into R classes and target/resources.ap_, which Robolectric loads (test_config).
set -eu
cd "$(dirname "$0")/.."
T=$PWD/target A=target/aars G=target/generated-sources/r
unjar() { unzip -qo "$1" -x META-INF/MANIFEST.MF -d target/classes 2>/dev/null || [ $? = 11 ]; }
if [ ! -f $A.stamp ] || [ target/aars.txt -nt $A.stamp ]; then
  rm -rf $A && mkdir -p $A target/classes
  i=0
  for aar in $(tr ':' ' ' < target/aars.txt); do
    i=$((i + 1)); d=$A/$(printf %03d $i)-$(basename "$aar" .aar)
    unzip -qo "$aar" -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unjar $j; done
  done
  # What aapt v1 refuses in the libraries' resources.
  find $A -path '*/res/values*' -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" \(name="android:\)#<attr \1#g' {} +
  find $A -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  touch $A.stamp
fi
res="" pkgs=""
for d in $A/*/; do
  [ ! -d $d/res ] || res="$res -S $d/res"
  [ ! -s $d/R.txt ] || pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
rm -rf $G && mkdir -p $G target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $G --extra-packages ${pkgs#:} \
  -F target/resources.ap_
find $G -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs' {} +
cat > target/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.allerex.lvradio
EOT
