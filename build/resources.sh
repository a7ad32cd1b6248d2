#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (class lists written by maven-dependency-plugin), puts their
# classes on the class paths, links the app's res/ and the AARs' res/ with Debian's aapt v1 into
# resources.ap_ and writes R for the app and for every library package.
# Usage: build/resources.sh <build directory>
set -euo pipefail
OUT=$1
BASE=$(cd "$(dirname "$0")/.." && pwd)
MAIN=$BASE/src/main
AAPT=${AAPT:-aapt}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APK=$OUT/resources.ap_

if [ -f "$APK" ] && [ -z "$(find "$MAIN/res" "$MAIN/assets" "$MAIN/AndroidManifest.xml" "$OUT/aars.txt" \
        "$OUT/test-aars.txt" "$0" -newer "$APK" 2>/dev/null | head -1)" ]; then
    echo "resources.ap_ is up to date"
    exit 0
fi

rm -rf "$OUT/aars" "$OUT/generated-sources/r"
mkdir -p "$OUT/aars" "$OUT/classes" "$OUT/test-classes" "$OUT/generated-sources/r"
runtime=$(tr ':' '\n' < "$OUT/aars.txt")
RES_ARGS=()
PACKAGES=()

unpack() { # aar, classes folder
    local dir="$OUT/aars/$(basename "$1" .aar)"
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    echo "$dir"
}

for aar in $runtime; do
    dir=$(unpack "$aar" "$OUT/classes")
    [ -d "$dir/res" ] || continue
    # aapt v1 does not know these aapt2 forms
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    # layouts that use @id/x before any @+id/x: declare every id of R.txt
    if [ -s "$dir/R.txt" ]; then
        mkdir -p "$dir/res/values"
        declared=$(cat "$dir"/res/values*/*.xml 2>/dev/null | grep -oE '<item (type="id" name="[^"]+"|name="[^"]+" type="id")' \
            | grep -oE 'name="[^"]+"' | cut -d'"' -f2 | sort -u | tr '\n' ' ' || true)
        { echo '<resources>'
          awk -v declared=" $declared" '$1 == "int" && $2 == "id" && index(declared, " " $3 " ") == 0 {
              print "<item type=\"id\" name=\"" $3 "\"/>" }' "$dir/R.txt"
          echo '</resources>'; } > "$dir/res/values/aapt_ids.xml"
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1):$dir/R.txt")
    fi
    RES_ARGS+=(-S "$dir/res")
done

for aar in $(tr ':' '\n' < "$OUT/test-aars.txt"); do
    grep -qxF "$aar" <<< "$runtime" || unpack "$aar" "$OUT/test-classes" > /dev/null
done

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors -M "$MAIN/AndroidManifest.xml" \
    -S "$MAIN/res" "${RES_ARGS[@]}" -A "$MAIN/assets" -I "$FRAMEWORK" \
    -J "$OUT/generated-sources/r" --custom-package com.telvebex.hs --output-text-symbols "$OUT" -F "$APK"

# The libraries' R classes inherit the app's ids, which aapt gave to all of them in one table.
APP_R=$OUT/generated-sources/r/com/telvebex/hs/R.java
sed -i 's/public static final class/public static class/' "$APP_R"
for entry in "${PACKAGES[@]}"; do
    pkg=${entry%%:*}
    [ "$pkg" = com.telvebex.hs ] && continue
    dir="$OUT/generated-sources/r/${pkg//.//}"
    mkdir -p "$dir"
    { echo "package $pkg;"
      echo "public final class R {"
      awk '{ print $2 }' "${entry#*:}" | sort -u | while read -r type; do
          echo "    public static class $type extends com.telvebex.hs.R.$type { }"
      done
      echo "}"; } > "$dir/R.java"
done
