#!/bin/bash
# Resource step: unpacks the AARs, compiles the app's resources with aapt v1 into R and target/app.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/assets $T/generated-sources/r
mkdir -p $T/aar $T/assets $T/classes $T/test-classes $T/generated-sources/r $T/ids/values

unpack() { # $1 folder of AARs, $2 class output folder
    for a in "$1"/*.aar; do
        d=$T/aar/$(basename "$a" .aar)
        unzip -qo "$a" -d "$d"
        if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2"; fi
        for j in "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
        done
    done
}
unpack $T/aar-main $T/classes
unpack $T/aar-test $T/test-classes

# aapt v1 rejects three aapt2-isms in library values.
for v in $T/aar/*/res/values*/*.xml; do
    perl -0pi -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/(<attr)\s+format="[^"]*"(\s+name="android:[^"]*")/$1$2/g;
        s/(<attr\s+name="android:[^"]*")\s+format="[^"]*"/$1/g' "$v"
done
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res $T/aar/*/res 2>/dev/null | sed 's/@+id\///' | sort -u |
        sed 's/.*/<item type="id" name="&"\/>/'
    echo '</resources>'
} > $T/ids/values/ids.xml

RES="-S src/main/res"
for r in $T/aar/*/res; do RES="$RES -S $r"; done
if [ -d src/main/assets ]; then cp -r src/main/assets/. $T/assets/; fi
for a in $T/aar/*/assets; do
    if [ -d "$a" ]; then cp -rn "$a"/. $T/assets/; fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $RES -S $T/ids \
    -A $T/assets -I $FW -J $T/generated-sources/r --custom-package com.selrolia.net -F $T/app.ap_

# One real R (the app's); each library package gets an R whose classes extend it.
R=$T/generated-sources/r/com/selrolia/net/R.java
perl -0pi -e 's{/\*.*?\*/}{}gs; s{//[^\n]*}{}g; s/public static final class/public static class/g' $R
classes=$(grep -oE 'public static class [a-z_]+' $R | awk '{print $4}')
for m in $T/aar/*/AndroidManifest.xml; do
    p=$(grep -oE 'package="[^"]+"' "$m" | head -1 | cut -d'"' -f2)
    if [ -z "$p" ] || [ "$p" = com.selrolia.net ]; then continue; fi
    d=$T/generated-sources/r/${p//.//}
    if [ -f "$d/R.java" ]; then continue; fi
    mkdir -p "$d"
    {
        echo "package $p;"
        echo "public final class R {"
        for c in $classes; do echo "    public static final class $c extends com.selrolia.net.R.$c {}"; done
        echo "}"
    } > "$d/R.java"
done
