#!/usr/bin/env bash
# Unpacks the support library AARs (classes onto the class path, res for aapt),
# then makes R and the resource package (resources.ap_) that Robolectric reads.
set -euo pipefail
target=$1 frameworkres=$2
aar=$target/aar gen=$target/generated-sources/r
mkdir -p "$aar" "$gen" "$target/classes" "$target/test-classes"
for f in "$target"/aars/*.aar; do
  name=$(basename "$f" .aar)
  dir=$aar/$name
  [ -d "$dir" ] && [ "$dir" -nt "$f" ] || { rm -rf "$dir"; unzip -qo "$f" -d "$dir"; }
  # androidx.test (Robolectric's) goes to the test class path only
  case "$name" in androidx.test*) out=$target/test-classes ;; *) out=$target/classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
done
res=()
for lib in appcompat-v7 cardview-v7 coordinatorlayout design recyclerview-v7 support-compat transition; do
  res+=(-S "$(ls -d "$aar"/com.android.support.$lib-*)/res")
done
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" -A src/main/assets \
  --auto-add-overlay \
  --extra-packages android.support.v7.appcompat:android.support.v7.cardview:android.support.coordinatorlayout:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.transition \
  -I "$frameworkres" -F "$target/resources.ap_"
# The project has its own Manifest.java (the C2D_MESSAGE permission): keep aapt's copy out.
rm -f "$gen/com/cat/quantitativeaptitude/Manifest.java"
