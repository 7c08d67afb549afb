#!/bin/bash
# Build step (run by Maven in generate-sources): puts each unpacked AAR's classes on the class path,
# compiles the app's resources with the AARs' resources by Debian's aapt against the Android 10
# framework, and writes the R classes (app, libraries, com.stripe.cots) and the resource package.
set -euo pipefail
target=$1
app=$(cd "$(dirname "$0")/../main" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r"
res=() packages=(com.stripe.cots)
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}
    if [ ! -d "$aar" ] || [ "$file" -nt "$aar" ]; then rm -rf "$aar"; unzip -qo "$file" -d "$aar"; fi
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        # the framework is API 29: leave out what newer APIs alone define
        rm -rf "$aar"/res/*-v3[0-9]* "$aar"/res/*-v3[0-9]-*
        # and write newer resource syntax as aapt reads it
        find "$aar/res" -name '*.xml' -path '*/values*' -print0 | xargs -0r sed -i -e '/android:lStar/d' \
            -e 's/<id name=/<item type="id" name=/' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/' \
            -e 's/<dimen name="\([^"]*\)">\([0-9.]*%\)<\/dimen>/<item name="\1" type="dimen">\2<\/item>/'
        find "$aar/res" -name '*.xml' -path '*/layout*' -print0 | xargs -0r sed -i 's/"@id\//"@+id\//g'
        res+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf "$target/classes/META-INF/versions" "$target/classes/module-info.class"
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
    -M "$app/AndroidManifest.xml" -I "$framework" -S "$app/res" "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
# androidx.core reads android:lStar, which API 29 lacks, before its own lStar: both name the same place
find "$target/generated-sources/r" -name R.java -print0 | xargs -0 sed -i \
    's/^\( *\)public static int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static int ColorStateListItem_android_lStar = \2;/'
