#!/usr/bin/env bash
# Prepares the build after Maven has copied the AARs into target/aar-files (see pom.xml):
#  1. target/included-sources: src/main/java less the files named in left-out.txt;
#  2. the AARs' classes (and jars they carry) into target/classes, test AARs into target/test-classes;
#  3. the resources, with Debian's aapt (v1): the R classes of the app and of every library (compiled),
#     target/resources.ap_ (with src/main/assets), and Robolectric's test_config.properties pointing at them.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
src=$t/included-sources
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# 1. Sources
rm -rf "$src" && mkdir -p "$src"
{ grep -v '^#' left-out.txt || true; } | awk 'NF {print $1}' | sed 's|^src/main/java/||' > "$t/left-out.paths"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) \
  | { grep -vxFf "$t/left-out.paths" || true; } > "$t/included.paths"
tar -C src/main/java -cf - -T "$t/included.paths" | tar -C "$src" -xf -
# Stand-ins for Android libraries that no registry serves (stubs/android) are compiled with the app.
if [ -d stubs/android ]; then cp -r stubs/android/. "$src"/; fi

# 2. Library classes
unpack() { # $1: folder of .aar files, $2: where each is unpacked, $3: class output
  rm -rf "$2" && mkdir -p "$2" "$3"
  for a in "$1"/*.aar; do
    mkdir -p "$2/$(basename "$a" .aar)" && (cd "$2/$(basename "$a" .aar)" && jar xf "$a")
  done
  for d in "$2"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then (cd "$3" && jar xf "$j"); fi
    done
  done
  rm -f "$3/META-INF/MANIFEST.MF"
}
unpack "$t/aar-files/main" "$t/aars" "$t/classes"
unpack "$t/aar-files/test" "$t/test-aars" "$t/test-classes"

# 3. Resources. Library res are copied and two aapt2-only habits rewritten for aapt v1:
#    format= on android: attrs inside declare-styleable is dropped, <id> becomes <item type="id">,
#    and @id/ in layouts becomes @+id/.
libres=$t/library-res
rm -rf "$libres" && mkdir -p "$libres"
res_args=()
packages=(com.bravebex.evry com.bravebex.base resources baserecycler com.bravebex.verifyid)
for d in "$t"/aars/*/; do
  name=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$libres/$name"
    find "$libres/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
      -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' {} +
    find "$libres/$name" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$libres/$name")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$t/r-sources" && mkdir -p "$t/r-sources"
aapt package -f -m -J "$t/r-sources" -F "$t/resources.ap_" --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res_args[@]}" -A src/main/assets \
  --extra-packages "$extra"
# The R classes are compiled here, ahead of the app: as sources they would hide the libraries'
# nested classes in their packages from the Kotlin compiler.
find "$t/r-sources" -name R.java > "$t/r-sources.list"
javac -nowarn -encoding UTF-8 --release 17 -d "$t/classes" @"$t/r-sources.list"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.bravebex.mobile
EOF
