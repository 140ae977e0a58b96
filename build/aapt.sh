#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path and makes
# R.java and the binary resources (target/resources.ap_) with Debian's aapt.
set -e
base=$1; target=$2
aar=$target/aar; classes=$target/classes; tclasses=$target/test-classes
mkdir -p "$classes" "$tclasses" "$target/generated-sources/r"
res=(); pkgs=com.dalrerio.library
for f in "$aar"/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
    out=$classes; case $d in *androidx.test*) out=$tclasses;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$j")
    done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
echo "$pkgs" > "$target/aar-packages.txt"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$pkgs"
# The first commit keeps its own Manifest class.
rm -f "$target/generated-sources/r/com/dalrerio/rmc/Manifest.java"
