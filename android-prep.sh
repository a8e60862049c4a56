#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
# Args: basedir builddir localRepo frameworkRes appPackage extraPackages(colon-separated, may be empty) rMode appId excludedSources
#   rMode=full (default): aapt --extra-packages writes a full copy of R.java for every AAR/extra package
#   rMode=slim: aapt writes only the app's R.java; every other package gets a tiny R whose nested classes
#               extend the app's (static fields resolve through the superclass; ids are identical)
# In:   target/aars/main.txt, target/aars/all.txt  (':'-separated .aar paths from dependency:build-classpath)
# Out:  target/aars/x/<group>/<artifact>/<version>/  unpacked AARs
#       target/classes (main AAR classes), target/test-classes (test-only AAR classes)
#       target/generated-sources/r/**/R.java, target/resources.ap_, target/R.txt
#       target/generated-test-resources/robolectric/com/android/tools/test_config.properties
#       target/src-main: src/main/java without the excluded folders (whitespace-separated, relative to src/main/java)
#       target/AndroidManifest.xml: the manifest as the app runs it (package = application id)
#       target/splits/assets/splits/<split>.apk: the feature splits (src/feature/<split>/res), also added to resources.ap_
set -euo pipefail
basedir=$1 target=$2 repo=$3 framework=$4 app_pkg=$5 extra=${6:-} r_mode=${7:-full} app_id=${8:-$5} excluded=${9:-}
aars=$target/aars
gen=$target/generated-sources/r
manifest=$basedir/src/main/AndroidManifest.xml
for tool in aapt aapt2 unzip rsync; do
  command -v $tool >/dev/null || { echo "android-prep: $tool not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "android-prep: missing $framework (apt-get install android-framework-res)" >&2; exit 1; }

split() { { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }   # echo: the last path has no newline after it

# sources to compile: src/main/java less the excluded folders,
excl_args=()
for e in $excluded; do excl_args+=(--exclude "/$e"); done
mkdir -p "$target/src-main"
rsync -a --delete --delete-excluded "${excl_args[@]}" "$basedir/src/main/java/" "$target/src-main/"
# with the stand-ins for outside SDKs (stubs/sdk), which are compiled with the app (never excluded: an excluded
# folder name such as com must not drop the stand-ins of com.* SDKs)
rsync -a "$basedir/stubs/sdk/java/" "$target/src-main/"

unpacked() {  # .aar path in the local repo -> unpack dir target/aars/x/<group path>/<artifact>/<version>
  local rel=${1#"$repo"/}; echo "$aars/x/${rel%/*}"
}
# aapt v1 does not understand some things aapt2 accepts in AAR values: rewrite them
fix_res() {
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r perl -pi -e '
    s{<id\s+name=("[^"]*")\s*/>}{<item type="id" name=$1/>}g;        # <id name=x/> (aapt2 only)
    s{<id\s+name=("[^"]*")\s*>\s*</id>}{<item type="id" name=$1/>}g;
    s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)}{$1$2}g; # format= on android: attr refs
    s{(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;
  '
}
mkdir -p "$target/classes" "$target/test-classes"
declare -A main=()
while read -r f; do main[$f]=1; done < <(split "$aars/main.txt")
while read -r f; do
  d=$(unpacked "$f")
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
    [ -d "$d/res" ] && fix_res "$d/res"
    touch "$d/.done"
  fi
  if [ -n "${main[$f]:-}" ]; then out=$target/classes; else out=$target/test-classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]   # 11: jar had only META-INF
    # kotlinc needs META-INF/*.kotlin_module to find top-level/extension functions (e.g. core-ktx)
    unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || [ $? -eq 11 ]
  done
done < <(split "$aars/all.txt")

# aapt v1: the FIRST -S has the highest priority; app res first, then AARs in class path order
# then each module's own res folder (src/main/res-<module>): like a library's resources, overridden by the app's
# aapt v1 knows no res/navigation folder (aapt2 does): a res folder that has one is linked from a copy where its
# graphs are xml resources, and R gets a `navigation` class with their ids (NavInflater reads any XML resource)
navs=()
res_dir() {
  local d=${1%/}
  if [ -d "$d/navigation" ]; then
    local c=$target/res-nav/$(basename "$d")
    mkdir -p "$c"; rsync -a --delete --exclude /navigation "$d/" "$c/"
    mkdir -p "$c/xml"; cp "$d"/navigation/*.xml "$c/xml/"
    for g in "$d"/navigation/*.xml; do navs+=("$(basename "$g" .xml)"); done
    d=$c
  fi
  # graphs kept as xml resources (root element <navigation>) get R.navigation ids too
  for g in $(grep -l '<navigation' "$d"/xml/*.xml 2>/dev/null); do navs+=("$(basename "$g" .xml)"); done
  res_args+=(-S "$d")
}
res_args=()
res_dir "$basedir/src/main/res"
for d in "$basedir"/src/main/res-*/; do [ -d "$d" ] && res_dir "$d"; done
asset_args=()
[ -d "$basedir/src/main/assets" ] && asset_args+=(-A "$basedir/src/main/assets")
pkgs=()
[ -n "$extra" ] && pkgs+=("$extra")
while read -r f; do
  d=$(unpacked "$f")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
done < <(split "$aars/main.txt")
# aapt v1 rejects a reference @id/x that comes before the @+id/x that declares it (aapt2 does not):
# declare every id used anywhere in one generated values file, linked with the lowest priority (last -S)
idres=$target/generated-res/ids
rm -rf "$idres"; mkdir -p "$idres/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do
    grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${res_args[$i]}" --include='*.xml' || true
  done | sed -E 's/^@\+?id\///' | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$idres/values/ids.xml"
res_args+=(-S "$idres")
extra_pkgs=$(printf '%s\n' "${pkgs[@]}" | tr ':' '\n' | grep -v -x "$app_pkg" | sort -u | paste -sd:)

# the manifest as installed: package = application id (class names in it are absolute); the resource table takes
# that package too (getIdentifier(name, type, getPackageName()) finds the app's resources), R stays in $app_pkg
sed "0,/package=\"$app_pkg\"/s//package=\"$app_id\"/" "$manifest" > "$target/AndroidManifest.xml"
rm -rf "$gen"; mkdir -p "$gen"
extra_args=()
[ "$r_mode" = full ] && extra_args=(--extra-packages "$extra_pkgs")
echo "aapt package -f -m --auto-add-overlay --no-crunch -M $target/AndroidManifest.xml --custom-package $app_pkg ${res_args[*]} ${asset_args[*]} -I $framework -J $gen ${extra_args[*]} --output-text-symbols $target -F $target/resources.ap_" > "$target/aapt-command.txt"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$target/AndroidManifest.xml" --custom-package "$app_pkg" "${res_args[@]}" "${asset_args[@]}" -I "$framework" \
  -J "$gen" "${extra_args[@]}" --output-text-symbols "$target" \
  -F "$target/resources.ap_"
app_r=$gen/${app_pkg//.//}/R.java
if [ ${#navs[@]} -gt 0 ]; then
  { echo "  public static final class navigation {"
    for n in $(printf '%s\n' "${navs[@]}" | sort -u); do echo "    public static final int $n = xml.$n;"; done
    echo "  }"; echo "}"; } > "$target/r-navigation.txt"
  sed -i '$ d' "$app_r" && cat "$target/r-navigation.txt" >> "$app_r"
fi
if [ "$r_mode" = slim ]; then
  sed -i 's/public static final class \([A-Za-z_]*\) {/public static class \1 {/' "$app_r"
  types=$(grep -o 'public static class [A-Za-z_]* {' "$app_r" | awk '{print $4}')
  for p in ${extra_pkgs//:/ }; do
    mkdir -p "$gen/${p//.//}"
    { echo "package $p;"; echo; echo "public final class R {"; echo "  private R() {}"
      for t in $types; do echo "  public static final class $t extends $app_pkg.R.$t { private $t() {} }"; done
      echo "}"; } > "$gen/${p//.//}/R.java"
  done
fi

# feature modules (src/feature/<split>/res, e.g. the dynamic features dynsymposium, dyndirectory): each is linked by
# aapt2 as a feature split against the base apk, with the package id and the ids of its checked-in R.java
# (src/main/java/**/<split>/R.java) pinned as stable ids; the split apks are added to the base apk as assets
# splits/<split>.apk, from where the app's start hands them to SplitCompat, as Play delivers them on a device
splits=$target/splits
rm -rf "$splits"; mkdir -p "$splits/assets/splits"
for fdir in "$basedir"/src/feature/*/; do
  [ -d "$fdir/res" ] || continue
  name=$(basename "$fdir")
  rjava=$(find "$basedir/src/main/java" -path "*/$name/R.java" | head -1)
  perl -ne 'BEGIN { $p = shift } $t = $1 if /\bclass (\w+)/;
    if (/int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/) { ($n, $v) = ($1, $2); $n =~ tr/_/./ if $t eq "style";
      printf "%s:%s/%s = 0x%08x\n", $p, $t, $n, $v =~ /^0x/ ? hex $v : $v }' "$app_id" "$rjava" > "$splits/$name.ids"
  pid=$(head -1 "$splits/$name.ids" | sed -E 's/.* = (0x..).*/\1/')
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s" split="%s">\n  <application android:hasCode="false"/>\n</manifest>\n' \
    "$app_id" "$name" > "$splits/$name.xml"
  aapt2 compile --dir "$fdir/res" -o "$splits/$name.flata"
  aapt2 link -o "$splits/assets/splits/$name.apk" --manifest "$splits/$name.xml" -I "$framework" -I "$target/resources.ap_" \
    --package-id "$pid" --allow-reserved-package-id --stable-ids "$splits/$name.ids" "$splits/$name.flata"
done
if ls "$splits"/assets/splits/*.apk >/dev/null 2>&1; then (cd "$splits" && aapt add "$target/resources.ap_" assets/splits/*.apk >/dev/null); fi

cfg=$target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOP
android_merged_manifest=$target/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
EOP
