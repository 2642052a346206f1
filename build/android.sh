#!/bin/sh
# Puts the AARs that Maven copied on the class path (classes.jar and libs/*.jar unzipped into
# target/classes, test-only ones into target/test-classes) and makes R and target/resources.ap_
# with Debian's aapt, from src/main/res, the AARs' res and src/main/assets.
set -e
cd "$(dirname "$0")/.."
res=""
packages=""
for kind in aar aar-test; do
    classes=target/classes
    [ "$kind" = aar-test ] && classes=target/test-classes
    mkdir -p "$classes"
    for aar in target/$kind/*.aar; do
        [ -e "$aar" ] || continue
        dir=target/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
        [ "$kind" = aar ] || continue
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
        if [ -d "$dir/res" ]; then
            # Debian's aapt wants <item type="id"> where newer AARs write <id>.
            find "$dir/res" -name '*.xml' -path '*values*' -exec \
                sed -i 's/<id name="\([^"]*\)" *\/>/<item type="id" name="\1"\/>/g' {} +
            res="$res -S $dir/res"
        fi
    done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res -A src/main/assets \
    -J target/generated-sources/r --extra-packages "${packages#:}" -F target/resources.ap_
