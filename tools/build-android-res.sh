#!/usr/bin/env bash
# Does by hand what the Android Gradle plugin would, for Maven + Robolectric.
# Maven runs it in generate-sources (exec-maven-plugin), after maven-dependency-plugin
# copied the AARs to target/aar/main/*.aar (compile+runtime) and target/aar/test/*.aar (all).
#   0. unzips each AAR; rewrites its res/ for Debian's aapt v1 (tools/fix-aar-res.pl)
#   1. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (test-only AARs:
#      target/test-classes), so javac, kotlinc and surefire see them
#   2. builds target/android-extra.apk: the public framework resources of the
#      android-all jar (API 35) that Debian's framework-res.apk (API 29) lacks (lStar, ...)
#   3. runs aapt once over the app's res/ and every AAR's res/ -> binary resource APK
#      target/resources.ap_ + R.txt; then writes a compact R.java per package from R.txt
#      (tools/r-java.awk): the app's R has every symbol, each library's R the symbols
#      listed in its own R.txt, all with the app's final ids
#   4. writes Robolectric's com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
ANDROID_ALL_JAR=${2:?usage: build-android-res.sh BASEDIR ANDROID_ALL_JAR}
T=$BASE/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
quiet_aapt() { # aapt warns about the two 'android' packages sharing id 0x01: expected
  aapt "$@" 2> >(grep -vE 'entry count inconsistent|is beyond type entryCount|is larger than entry count|Package not found for resource #0101' >&2)
}
mkdir -p "$T/classes" "$T/test-classes/com/android/tools"

# 0. unzip + fix each AAR (aar/test holds every scope: keep there only the test-only ones)
for a in "$T"/aar/test/*.aar; do
  [ -f "$T/aar/main/${a##*/}" ] && rm -rf "$a" "${a%.aar}"
done
for a in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$a" -d "$d"
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl "$BASE/tools/fix-aar-res.pl"
  fi
done

# 1. AAR classes onto the class path (keep META-INF: kotlinc needs the *.kotlin_module files)
for d in "$T"/aar/main/*/ "$T"/aar/test/*/; do
  [ -d "$d" ] || continue
  case $d in "$T"/aar/test/*) dest=$T/test-classes ;; *) dest=$T/classes ;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest"
  done
done

# 2. framework resources newer than API 29, with their public ids from android.R of android-all
EXTRA=$T/android-extra.apk
if [ ! -f "$EXTRA" ] || [ "$ANDROID_ALL_JAR" -nt "$EXTRA" ]; then
  X=$T/android-extra; rm -rf "$X"; mkdir -p "$X/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$X/AndroidManifest.xml"
  aapt dump resources "$FW" 2>/dev/null | sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\/[^:]*\):.*/\1/p' | tr . _ | sort -u > "$X/have.txt"
  javap -cp "$ANDROID_ALL_JAR" -constants 'android.R$attr' 'android.R$color' 'android.R$string' \
      'android.R$id' 'android.R$bool' 'android.R$dimen' 'android.R$integer' 'android.R$array' \
      'android.R$drawable' 'android.R$style' |
  awk -v have="$X/have.txt" -v pub="$X/res/values/public.xml" -v val="$X/res/values/values.xml" '
    BEGIN { while ((getline l < have) > 0) h[l] = 1
            fmt["lStar"] = "float"
            print "<resources>" > pub; print "<resources>" > val }
    match($0, /class android\.R\$[a-z]+/) { t = substr($0, RSTART + 16, RLENGTH - 16); next }
    !/public static final int [A-Za-z0-9_]+ = -?[0-9]+;/ { next }
    {
      n = $5; id = $7; sub(/;/, "", id); id += 0; if (id < 0) id += 4294967296
      if ((t "/" n) in h) next
      if (t == "style") gsub(/_/, ".", n)
      printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, n, id > pub
      if (t == "attr")  v = (n in fmt) ? "<attr name=\"" n "\" format=\"" fmt[n] "\"/>" : "<attr name=\"" n "\"/>"
      if (t == "color") v = "<color name=\"" n "\">#ff000000</color>"
      if (t == "string") v = "<string name=\"" n "\">x</string>"
      if (t == "id")    v = "<item type=\"id\" name=\"" n "\"/>"
      if (t == "bool")  v = "<bool name=\"" n "\">false</bool>"
      if (t == "dimen") v = "<dimen name=\"" n "\">0dp</dimen>"
      if (t == "integer") v = "<integer name=\"" n "\">0</integer>"
      if (t == "array") v = "<array name=\"" n "\"><item>0</item></array>"
      if (t == "drawable") v = "<drawable name=\"" n "\">#00000000</drawable>"
      if (t == "style") v = "<style name=\"" n "\"/>"
      print "  " v > val }
    END { print "</resources>" > pub; print "</resources>" > val }'
  aapt package -f -x -M "$X/AndroidManifest.xml" -S "$X/res" -F "$EXTRA"
fi

# 3. aapt: app res first (it wins), then each library's res -> resource APK + R.txt;
#    then R.java for the app (all symbols) and for each library package (its own R.txt)
res_args=(-S "$BASE/src/main/res")
for d in "$T"/aar/main/*/; do [ -d "${d}res" ] && res_args+=(-S "${d}res"); done
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
rm -rf "$T/generated-sources/r" "$T/rtxt"; mkdir -p "$T/generated-sources/r" "$T/rtxt/java"
quiet_aapt package -f -m -J "$T/rtxt/java" --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" "${assets[@]}" -I "$FW" -I "$EXTRA" \
  --output-text-symbols "$T/rtxt" -F "$T/resources.ap_"   # (R.txt is written only with -J)
APP_R=$T/rtxt/R.txt
write_r() { # package, symbol files...
  local p=$1 dir; shift; dir=$T/generated-sources/r/${p//.//}; mkdir -p "$dir"
  awk -f "$BASE/tools/r-java.awk" -v pkg="$p" "$APP_R" "$@" > "$dir/R.java"
}
write_r "$APP_PACKAGE" "$APP_R"
# the app's own kits share its resources, as a merged app has
for p in com.soltador.skfbearingdatakit com.soltador.skfappkit; do write_r "$p" "$APP_R"; done
declare -A lib_r=()
for d in "$T"/aar/main/*/; do
  [ -s "${d}R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && lib_r[$p]+=" ${d}R.txt"
done
for p in "${!lib_r[@]}"; do write_r "$p" ${lib_r[$p]}; done

# 4. Robolectric reads this from the test class path (binary resources mode)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS

