#!/bin/sh
# Makes R.java (for the app's package, the packages its code imports R from, and every AAR's package)
# and the linked resource file that Robolectric reads, with Debian's aapt.
set -e
root=..
out=${1:-target}
aars=../libs/target/aar
framework=/usr/share/android-framework-res/framework-res.apk
gen=$out/generated-sources/r
fixed=$out/aar-res
rm -rf "$gen" "$fixed"
mkdir -p "$gen" "$fixed" "$out/generated-test-resources/com/android/tools"

# aapt 1 reads the library res after three text fixes, made on a copy.
res_args=""
packages="cn.udesk:com.jd.ad.sdk.multi:com.pribefen.ads.build:com.qq.e"
for dir in "$aars"/*; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$fixed/$name"
  find "$fixed/$name" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
    -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*" \(name="android:[^"]*"\)/<attr \1/g' {} +
  find "$fixed/$name" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res_args="$res_args -S $fixed/$name"
done

assets=""
[ -d "$root/src/main/assets" ] && assets="-A $root/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" $res_args $assets \
  -I "$framework" -J "$gen" -F "$out/resources.ap_" --extra-packages "$packages"

here=$(pwd)
case "$out" in /*) apk="$out/resources.ap_" ;; *) apk="$here/$out/resources.ap_" ;; esac
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/../src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=com.lf.mediation.jtt
PROPS
