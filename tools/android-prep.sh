#!/usr/bin/env bash
# 1. unpack target/aar-files/<scope>/*.aar into target/aar/<scope>/<name>/ (classes.jar, res, manifest,
#    R.txt); the pom's gmavenplus step then puts each classes.jar on the classpath;
# 2. compile res/ (app + aar res) with Debian's aapt (v1) into target/resources.ap_ and generate
#    R.java for the app package, the extra app packages and every library package.
# usage: tools/android-prep.sh <basedir> <builddir> <extra-app-packages colon-separated>
set -euo pipefail
B=$1; T=$2; EXTRA=${3:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$B/src/main/AndroidManifest.xml
OUT=$T/aapt
APK=$T/resources.ap_
GEN=$T/generated-sources/r
# R classes of libraries that the project code does not name: compiled by javac alone (faster kapt/kotlinc)
GENLIB=$T/generated-sources/r-lib
# library R classes that the project code names
REFERENCED_LIBS="com.google.android.material androidx.appcompat androidx.browser androidx.preference"

for scope in compile runtime test; do
  [ -d "$T/aar-files/$scope" ] || continue
  for aar in "$T/aar-files/$scope"/*.aar; do
    d=$T/aar/$scope/$(basename "$aar" .aar)
    [ "$d/.stamp" -nt "$aar" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || [ $? -eq 11 ]
    [ -f "$d/classes.jar" ] || (cd "$d" && mkdir -p empty && jar cf classes.jar -C empty . && rmdir empty)
    touch "$d/.stamp"
  done
done

# up-to-date check (warm builds): nothing newer than the apk -> skip
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -z "$(find "$B/src/main/res" "$B/src/main/assets" "$MANIFEST" "$T/aar" "$B/tools" -newer "$APK" -print -quit)" ] \
   && [ -z "$(find "$B/src/main/java" -name R.java -newer "$APK" -print -quit)" ]; then
  echo "aapt: up to date"; exit 0
fi

rm -rf "$OUT" "$GEN" "$GENLIB"; mkdir -p "$OUT/pass1" "$OUT/public/values" "$GEN" "$GENLIB"

# framework attrs known to framework-res.apk (API 29)
FWATTRS=$T/framework-attrs.txt
[ -s "$FWATTRS" ] || $AAPT dump resources "$FW" | grep -o 'android:attr/[A-Za-z0-9_]*' | cut -d/ -f2 | sort -u > "$FWATTRS"

# library res dirs (fresh copies, sanitized for aapt v1) and packages (main aars first, then test-only)
LIBRES=(); PKGS=(); RESDIRS=()
for d in "$T"/aar/compile/* "$T"/aar/test/*; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    r=$OUT/lib-res/$(basename "$(dirname "$d")")-$(basename "$d"); mkdir -p "$r"; cp -r "$d/res/." "$r/"
    LIBRES+=(-S "$r"); RESDIRS+=("$r")
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
# packages whose R.java is committed in src/main/java must not be generated again
COMMITTED=$(cd "$B/src/main/java" && find . -name R.java | sed 's#^\./##; s#/R.java$##; s#/#.#g')
APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
ALL=$(printf '%s\n' "${PKGS[@]}" ${EXTRA//:/ } | sort -u | grep -vxF -e "$APP_PKG" $(printf -- '-e %s ' $COMMITTED) || true)
EXTRA_PKGS=$(echo $ALL | tr ' ' ':')

# aapt v1 has no 'navigation' resource type: stage app res with res/navigation*/X.xml moved to
# res/xml*/navigation__X.xml plus a values alias <item type="navigation" name="X">@xml/navigation__X</item>
APPRES=$OUT/app-res
cp -r "$B/src/main/res" "$APPRES"
for nd in "$APPRES"/navigation*; do
  [ -d "$nd" ] || continue
  q=${nd##*/navigation}; mkdir -p "$APPRES/xml$q" "$APPRES/values$q"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for f in "$nd"/*.xml; do n=$(basename "$f" .xml); mv "$f" "$APPRES/xml$q/navigation__$n.xml"
      echo "  <item type=\"navigation\" name=\"$n\">@xml/navigation__$n</item>"; done
    echo '</resources>'; } > "$APPRES/values$q/navigation_aliases.xml"
  rmdir "$nd"
done

java "$B/tools/AarResFix.java" "$FWATTRS" "$OUT/fix-res" "${RESDIRS[@]}"
[ -d "$OUT/fix-res" ] && LIBRES+=(-S "$OUT/fix-res")

# same forward-reference fix for the staged app res (aapt v1 wants @+id before any @id use)
{ grep -rl '"@id/' "$APPRES" --include=*.xml || true; } | { grep -v '/values' || true; } | xargs -r sed -i 's#"@id/#"@+id/#g'

COMMON=(-M "$MANIFEST" -I "$FW" --auto-add-overlay --min-sdk-version 24 --target-sdk-version 35)

# pass 1: which resources exist (R.txt)
$AAPT package -f -m -J "$OUT/pass1" "${COMMON[@]}" -S "$APPRES" "${LIBRES[@]}" --output-text-symbols "$OUT/pass1"
# public.xml pinning the ids of the committed R.java files
java "$B/tools/GenPublic.java" "$B/src/main/java" "$OUT/pass1/R.txt" "$OUT/public/values/public.xml" \
  "$APPRES" $(printf '%s\n' "${LIBRES[@]}" | grep -v '^-S$')
# pass 2: resource apk (with src/main/assets) + R.java (app package + extra packages)
$AAPT package -f -m -J "$GEN" "${COMMON[@]}" -S "$OUT/public" -S "$APPRES" "${LIBRES[@]}" \
  -A "$B/src/main/assets" --extra-packages "$EXTRA_PKGS" -F "$APK" --output-text-symbols "$OUT"
KEEP=" $APP_PKG ${EXTRA//:/ } $REFERENCED_LIBS "
for r in $(cd "$GEN" && find . -name R.java); do
  pkg=$(dirname "${r#./}" | tr / .)
  case "$KEEP" in *" $pkg "*) ;; *) mkdir -p "$GENLIB/$(dirname "$r")"; mv "$GEN/$r" "$GENLIB/$r" ;; esac
done
echo "aapt: $(find "$GEN" "$GENLIB" -name R.java | wc -l) R.java files, $(stat -c %s "$APK") bytes resources.ap_"
