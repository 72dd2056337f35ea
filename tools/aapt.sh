#!/usr/bin/env bash
# Build step run by Maven at generate-sources, after the AARs are unpacked into target/aars:
# puts each AAR's classes on the class path, compiles the app's and the AARs' resources with
# Debian's aapt, writes R for the app and for every library package, and points Robolectric
# at the compiled resources.
set -eu
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
mkdir -p $target/classes $target/test-classes/com/android/tools "$gen"

unpack_classes() { # $1: folder of the AARs, each unpacked into a folder of its name; $2: class output
    for file in "$1"/*.aar; do
        rm -rf "${file%.aar}" && unzip -qo "$file" -d "${file%.aar}"
    done
    for aar in "$1"/*/; do
        for jar in "$aar"classes.jar "$aar"libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null
        done
    done
    return 0
}
unpack_classes $target/aars/main $target/classes
unpack_classes $target/aars/test $target/test-classes

# The AndroidX resources redefine the support library's attributes in other formats, which aapt
# refuses: they are left out, and the AndroidX code reads the support library's resources of the
# same names through its R.
res=(-S src/main/res)
for aar in $target/aars/main/*/; do
    case "$aar" in */androidx.*) continue ;; esac
    [ -d "$aar"res ] && res+=(-S "$aar"res)
done
rm -rf "$gen"/*
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I $framework \
    -J "$gen" -F $target/resources.ap_

# Debian's aapt writes R.java flat into the -J folder; the sources hold Manifest.java already.
app_r=$gen/com/yt/partybuilding/R.java
mkdir -p "$(dirname "$app_r")" && mv "$gen/R.java" "$app_r" && rm -f "$gen/Manifest.java"
for manifest in $target/aars/*/*/AndroidManifest.xml; do
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
    [ -n "$pkg" ] && [ "$pkg" != com.yt.partybuilding ] || continue
    [ -s "$(dirname "$manifest")/R.txt" ] || continue
    dir=$gen/$(echo "$pkg" | tr . /)
    mkdir -p "$dir"
    sed -e "s/^package com.yt.partybuilding;/package $pkg;/" -e 's/public static final int/public static int/' \
        "$app_r" > "$dir/R.java"
done

cat > $target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.yt.partybuilding
EOF
