#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): unpacks the AARs, puts their classes into target/classes,
# makes R (the app's and each library's) and a resources apk with Debian's aapt, writes BuildConfig and
# the test_config.properties through which Robolectric finds the manifest, resources and assets.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars="$target/aars"
gen="$target/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$gen"
# copy-dependencies left each AAR as a file: unpack it beside itself (aars/x.aar -> aars/x/)
for aar in "$aars"/*.aar "$target"/test-aars/*.aar; do
  [ -f "$aar" ] && rm -rf "${aar%.aar}" && unzip -qo "$aar" -d "${aar%.aar}"
done
mkdir -p "$target/classes" "$gen/rennoria/android" "$target/test-classes/com/android/tools"
res_args=() packages=()
for dir in "$aars"/*/; do
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x "META-INF/*" -d "$target/classes" 2>/dev/null || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"

cat > "$gen/rennoria/android/BuildConfig.java" <<JAVA
package rennoria.android;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "rennoria.android";
  public static final String BUILD_TYPE = "debug";
}
JAVA

# The transport helpers that config/kcptun/KcptunRunner and config/obfs/ObfsRunner start from the
# app's native library folder are Debian's kcptun and simple-obfs programs, under the names the app
# gives them.
mkdir -p "$target/native"
for pair in libkcptun.so:kcptun-client libobfs-local.so:obfs-local; do
  program=$(command -v "${pair#*:}" || true)
  [ -n "$program" ] && ln -sfn "$program" "$target/native/${pair%%:*}"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=rennoria.android
PROPS
