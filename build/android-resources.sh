#!/usr/bin/env bash
# args: <basedir> <build dir> <extra app R packages, colon-separated>
set -euo pipefail
B=$1; T=$2; PKGS=${3:-}; AAR=$T/aar; GEN=$T/generated-sources/aapt; CMP=$T/aapt-compat/res
rm -rf "$AAR" "$GEN" "$T/aapt-compat"; mkdir -p "$AAR" "$GEN" "$CMP/values" "$T/classes" "$T/test-classes"
unpack() { # $1 folder of .aar files, $2 where their classes go
  for f in "$1"/*.aar; do [ -e "$f" ] || continue; n=$(basename "$f" .aar)
    mkdir -p "$AAR/$n"; unzip -qo "$f" -d "$AAR/$n"
    for j in "$AAR/$n/classes.jar" "$AAR/$n"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    # classes only: test AARs, and support-library AARs (their attrs clash with androidx.core)
    if [ "$2" != "$T/classes" ] || [[ $n == com.android.support.* ]]; then rm -rf "$AAR/$n"; fi
  done; rm -f "$2/META-INF/MANIFEST.MF"; }
unpack "$T/aar-files" "$T/classes"; unpack "$T/aar-test-files" "$T/test-classes"
# make AAR resources acceptable to aapt v1
find "$AAR" -path '*/res/*' -type d -regex '.*-v3[1-9].*' -prune -exec rm -rf {} +
perl -pi -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
  s#<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?#<attr name="$2"#g;
  s#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="$1" type="dimen">$2</item>#g;
  s#<attr name="android:lStar"\s*/>#<attr name="android_lStar"/>#g' "$AAR"/*/res/values*/*.xml
echo '<resources><attr name="android_lStar" format="float"/></resources>' > "$CMP/values/compat.xml"
perl -e 'my (%m,@f); push @f, glob("$_/*/*.xml") for @ARGV;
  for (@f) { open my $h,"<",$_; local $/; my $s=<$h>; $m{$1}=$2 while $s=~m#<macro name="([^"]+)">([^<]*)</macro>#g }
  for my $x (@f) { open my $h,"<",$x; local $/; my $s=<$h>; close $h; my $o=$s;
    $s=~s#^\s*<macro name="[^"]+">[^<]*</macro>\s*\n##mg;
    for (1..3) { $s=~s#\@macro/([\w.]+)#exists $m{$1} ? $m{$1} : die "macro $1\n"#ge }
    if ($s ne $o) { open $h,">",$x; print $h $s } }' "$AAR"/*/res
perl -pi -e 's#"\@id/#"\@+id/#g' $(find "$AAR" -path '*/res/*' -regex '.*/\(layout\|menu\|xml\)[^/]*/[^/]*\.xml')
# aapt: R.java for the app packages + every AAR package, and the resources apk
RES=(-S "$B/src/main/res")
for d in "$AAR"/*/; do [ -d "$d/res" ] && RES+=(-S "$d/res")
  PKGS="$PKGS${PKGS:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; done
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch -M "$B/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" -S "$CMP" "${ASSETS[@]}" \
  --extra-packages "$PKGS" -J "$GEN" -F "$T/resources.ap_"
# a hand-written top-level R$<type> class in src/main/java replaces aapt's nested R.<type>
find "$B/src/main/java" -name 'R$*.java' | while read -r f; do
  d=$(dirname "${f#"$B/src/main/java/"}"); t=$(basename "$f" .java); t=${t#R\$}
  [ -f "$GEN/$d/R.java" ] && perl -0pi -e "s#^    public static final class \Q$t\E \{.*?^    \}\n##ms" "$GEN/$d/R.java"
done; true
