#!/bin/sh
set -e
command -v aapt || { apt-get update; apt-get install -y aapt ivy; }
C=target/node_modules/@capacitor/android/capacitor/src/main
[ -d $C ] || npm i --prefix target @capacitor/android@6.2.1
java -jar /usr/share/java/ivy.jar -retrieve "target/lib/[artifact]-[revision].[ext]"
S= P=
for a in target/lib/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  if [ -d $d/res ]; then
    S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
sed -i 's/<id name=/<item type="id" name=/' target/lib/*/res/values/values.xml
mkdir -p target/gen target/classes/com/android/tools
aapt package -fm --auto-add-overlay --custom-package com.getcapacitor.android --extra-packages ${P#:} \
  -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $S -A src/main/assets -A $C/assets \
  -I target/lib/android-all-*.jar -J target/gen -F target/app.ap_
CP=target/classes$(printf ':%s' target/lib/*.jar target/lib/*/classes.jar)
javac -d target/classes -cp $CP $(find src $C/java target/gen -name '*.java')
printf 'android_resource_apk=target/app.ap_\nandroid_merged_manifest=src/main/AndroidManifest.xml\n' > target/classes/com/android/tools/test_config.properties
java -cp $CP org.junit.runner.JUnitCore com.lorraro.app.MainActivityTest
