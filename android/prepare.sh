#!/usr/bin/env bash
# Readies one module for compiling (run by the build in generate-sources, see pom.xml):
#  1. each AAR (copied to target/aar-files by maven-dependency-plugin) unpacked, its classes.jar onto the class path
#     (the support-library build of SmartRefreshLayout pointed at AndroidX first, android/Jetify.java);
#  2. the module's sources, less those that sources-not-in.txt lists, copied to target/src-in;
#  3. for the app: one aapt run over its res/ and every AAR's res/, which writes the R classes into
#     target/src-in and packages the resources and manifest for Robolectric (test_config.properties).
set -euo pipefail
module=$(cd "$1" && pwd)
list=${2:+$(cd "$(dirname "$2")" && pwd)/$(basename "$2")}
root=$(cd "$module/.." && pwd)
target=$module/target
mkdir -p "$target/classes"

for file in "$target"/aar-files/*.aar; do
  [ -f "$file" ] || continue
  aar=$target/aar/$(basename "$file" .aar)
  [ -d "$aar" ] && continue
  mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
  # A library built against the old support library is pointed at AndroidX, as Jetifier does.
  case "$(basename "$file")" in
    refresh-layout-kernel-*)
      java -cp "$(ls "$target"/build-tools/*.jar | tr '\n' ':')" "$root/android/Jetify.java" "$aar/classes.jar" "$aar/jetified.jar"
      mv "$aar/jetified.jar" "$aar/classes.jar" ;;
  esac
done
if [ -d "$target/aar" ]; then
  for jar in "$target"/aar/*/classes.jar "$target"/aar/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
fi

if [ -n "$list" ] && [ -d "$module/src/main/java" ]; then
  rel=${module#"$root"/}
  rm -rf "$target/src-in"
  mkdir -p "$target/src-in"
  (cd "$module/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' \
    | grep -vxF -f <(sed -n "s#^$rel/src/main/java/##p" "$list" | sed 's/[[:space:]]*$//') \
    | tar -cf - -T -) | tar -xf - -C "$target/src-in"
fi

if [ -f "$module/src/main/AndroidManifest.xml" ]; then
  framework=/usr/share/android-framework-res/framework-res.apk
  command -v aapt >/dev/null && [ -f "$framework" ] \
    || { echo "aapt and $framework are needed: apt-get install aapt android-framework-res" >&2; exit 1; }
  res=(-S "$module/src/main/res")
  packages=com.evveza.ad:com.evveza.common:com.zenvorio.player:com.torvalia.adsdk:com.beizi.ad
  for aar in "$target"/aar/*/; do
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" 2>/dev/null | head -n 1)
    [ -n "$package" ] && packages=$packages:$package
  done
  mkdir -p "$target/android" "$target/src-in" "$target/test-classes/com/android/tools"
  aapt package -f -m --auto-add-overlay -M "$module/src/main/AndroidManifest.xml" "${res[@]}" \
    -I "$framework" -J "$target/src-in" --extra-packages "$packages" -F "$target/android/resources.ap_"
  cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$module/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=com.evveza.adreader
PROPS
fi
