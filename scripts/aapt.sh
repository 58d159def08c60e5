#!/bin/sh
# Compile the app's resources + the res/ of every unpacked AAR into target/resources.ap_ and generate R.java for the app,
# for the web core (com.valvoza.shop.webcore), Glide (a jar whose R is made here) and for every AAR package, so library code finds its own R.
set -e
mkdir -p target/generated-sources/r
S=""; P="com.valvoza.shop.webcore:com.bumptech.glide"
for d in target/aar/*/; do
  [ -d "$d/res" ] && S="$S -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && P="$P:$p"
done
aapt package -f -m --auto-add-overlay --extra-packages "$P" -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
