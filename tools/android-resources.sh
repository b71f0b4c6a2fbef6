#!/usr/bin/env bash
# Unpacks the AARs onto the class path, then runs Debian's aapt: the resource apk for Robolectric
# and R for the app, for the other packages the code imports R from, and for each AAR. The apk's manifest
# carries the application id ($6) as its package, as Gradle's applicationId does; R keeps the code's package.
set -euo pipefail; base=$1; build=$2; app_pkg=$3; extra_pkgs=$4; framework=$5; app_id=$6
aar=$build/aar; gen=$build/generated-sources/aapt; assets=$build/assets; apk=$build/resources.ap_
unpack() { local kind=$1 classes=$2 f d; mkdir -p "$aar/$kind" "$classes"
  for f in "$aar/files-$kind"/*.aar; do [ -e "$f" ] || continue; d=$aar/$kind/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; unzip -q -o "$f" -d "$d"; touch "$d"; fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -e "$j" ]; then unzip -q -o "$j" -d "$classes"; fi; done
  done; rm -f "$classes/META-INF/MANIFEST.MF"; }
unpack main "$build/classes"; unpack test "$build/test-classes"
for f in "$aar"/main/*/res/values*/*.xml; do [ -e "$f" ] || continue; sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' "$f"; done
mkdir -p "$aar/ids/values"; { echo '<resources>'; grep -rhoE '"@id/[A-Za-z0-9_.]+"' "$aar"/main/*/res/layout* \
  "$aar"/main/*/res/xml* 2>/dev/null | sed -E 's#"@id/([^"]+)"#<item type="id" name="\1"/>#' | sort -u || true
  echo '</resources>'; } > "$aar/ids/values/ids.xml"
rm -rf "$assets"; mkdir -p "$assets"
for d in "$aar"/main/*/assets "$base/src/main/assets"; do if [ -d "$d" ]; then cp -r "$d"/. "$assets"/; fi; done
res_args=(-S "$base/src/main/res" -S "$aar/ids")
for d in "$aar"/main/*/; do if [ -d "${d}res" ]; then res_args+=(-S "${d}res"); fi; done
rm -rf "$gen" "$build/aapt-symbols"; mkdir -p "$gen" "$build/aapt-symbols"
# As Gradle's merged manifest: the application id is the package, so the resource table is the app id's too
# (getIdentifier(name, type, getPackageName()) finds the app's resources); R is written for the code's package.
sed -z -E 's/(<manifest[^>]*[[:space:]]package=")[^"]+"/\1'"$app_id"'"/' "$base/src/main/AndroidManifest.xml" > "$build/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$build/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" -A "$assets" -J "$gen" --custom-package "$app_pkg" ${extra_pkgs:+--extra-packages "$extra_pkgs"} \
  --output-text-symbols "$build/aapt-symbols" -F "$apk"
declare -A rtxt=()   # AAR package -> its R.txt files; one R.java each, valued from the app R.txt
for d in "$aar"/main/*/; do [ -s "${d}R.txt" ] || continue
  p=$(grep -oE '[[:space:]]package="[^"]+"' "${d}AndroidManifest.xml" | head -1 | sed -E 's/.*"(.*)"/\1/')
  if [ -n "$p" ] && [ "$p" != "$app_pkg" ] && [[ ":$extra_pkgs:" != *":$p:"* ]]; then rtxt[$p]+="${d}R.txt "; fi; done
for p in "${!rtxt[@]}"; do mkdir -p "$gen/${p//.//}"
  awk -v pkg="$p" 'FNR==NR { v=$4; for (i=5;i<=NF;i++) v=v" "$i; val[$2" "$3]=v; next }
    seen[$2" "$3]++ { next }  !(($2" "$3) in val) { next }
    { body[$2]=body[$2] sprintf("    public static final %s %s = %s;\n", $1, $3, val[$2" "$3]) }
    END { printf "package %s;\npublic final class R {\n", pkg
      for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]; print "}" }' \
    "$build/aapt-symbols/R.txt" ${rtxt[$p]} > "$gen/${p//.//}/R.java"; done
