#!/bin/bash
# Unpacks the AARs that Maven copied into target/aars (and target/test-aars), puts their classes
# on the classpath, and compiles the app's and the libraries' resources with Debian's aapt:
# R classes into target/generated-sources/aapt, the resource package into target/app.ap_.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
work="$target/aar-unpacked"
rm -rf "$work" && mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/aapt"

unpack_classes() { # aar, classes dir
    local dir="$work/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'; done
    return 0
}

res_args=() packages=()
for aar in "$target"/aars/*.aar; do
    unpack_classes "$aar" "$target/classes"
    dir="$work/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
for aar in "$target"/test-aars/*.aar; do
    [ -f "$aar" ] && unpack_classes "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/aapt" --extra-packages "$extra" \
    -F "$target/app.ap_"
# aapt also writes a Manifest.java (the app's declared permissions) into every package above; the
# app keeps its own store/dpos/com/Manifest.java in src/main/java, so drop aapt's copies.
find "$target/generated-sources/aapt" -name Manifest.java -delete
