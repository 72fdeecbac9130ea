#!/bin/bash
# Unpacks the aar dependencies into the class folders and makes R and target/resources.ap_ with
# Debian's aapt (run by Maven in generate-sources).
set -e
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=(); pk=()
for dir in aar aar-test; do
  out=$t/classes; [ $dir = aar-test ] && out=$t/test-classes
  for a in $t/$dir/*.aar; do
    [ -e "$a" ] || continue
    x=${a%.aar}; rm -rf "$x"; mkdir -p "$x"; unzip -qo "$a" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d $out
    [ $dir = aar ] || continue
    [ -d "$x/res" ] && res+=(-S "$x/res")
    pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1))
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pk[*]}"):com.github.cytetec.library" -F $t/resources.ap_
