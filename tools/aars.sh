#!/usr/bin/env bash
# Explode every AAR in the Android dependency tree of pom.xml (profile android-libs). Args: POM OUT REPO (defaults: pom.xml build/aar ~/.m2/repository)
# Output (OUT=$2): repo/  file repo: each AAR's classes.jar(+libs/*.jar) as g/a/v/a-v.jar, plus
#                        spacexboard.gen:android-libs:1.0:pom listing the whole flattened tree (exclusions *:*)
#                  res-dirs.txt, packages.txt  (for aapt)
set -euo pipefail
POM=${1:-pom.xml} OUT=${2:-build/aar} REPO=${3:-$HOME/.m2/repository}
OUT=$(realpath -m "$OUT")
MVN=(mvn -B -q "-Dmaven.repo.local=$REPO")
STAMP=$(cat "$POM" "$0" | sha1sum)" $REPO"   # skip when neither the library list nor this script changed
[ -f "$OUT/stamp" ] && [ "$(cat "$OUT/stamp")" = "$STAMP" ] && { echo "aars.sh: up to date"; exit 0; }
rm -rf "$OUT"; mkdir -p "$OUT/repo" "$OUT/dl" "$OUT/x"
dep() { echo "<dependency><groupId>$1</groupId><artifactId>$2</artifactId><version>$3</version><type>$4</type><scope>$5</scope><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"; }
pom() { echo "<project><modelVersion>4.0.0</modelVersion><groupId>spacexboard.gen</groupId><artifactId>$1</artifactId><version>1.0</version><packaging>pom</packaging>$2<dependencies>"; cat; echo "</dependencies>$3</project>"; }
TREE=(org.apache.maven.plugins:maven-dependency-plugin:3.7.1:tree -Dandroid.libs)
# 1. Maven mediates nearest-first, Gradle takes the highest version: pin every g:a whose higher version lost
#    (both as jar and aar type) in a generated BOM, re-collect, until stable. dependency:tree 3.7.1 only
#    collects, so the missing .jar of an AAR does not stop it.
rm -rf "$REPO/spacexboard/gen"; : > "$OUT/pins.txt"; PINS=()
for pass in 1 2 3 4 5; do
  "${MVN[@]}" -f "$POM" "${PINS[@]}" "${TREE[@]}" -Dverbose -DoutputFile="$OUT/tree-verbose.txt"
  grep -o '([^ ]* - omitted for conflict with [^)]*)' "$OUT/tree-verbose.txt" |
    sed -E 's/^\(([^:]*):([^:]*):[^:]*:([^:]*):.* with (.*)\)/\1 \2 \3 \4/' | sort -u |
    while read -r g a lost won; do [ "$(printf '%s\n%s\n' "$lost" "$won" | sort -V | tail -1)" = "$lost" ] && echo "$g $a $lost"; done > "$OUT/new-pins.txt" || true
  [ -s "$OUT/new-pins.txt" ] || break
  sort -k1,2 -k3V "$OUT/pins.txt" "$OUT/new-pins.txt" | awk '{v[$1" "$2]=$3} END{for(k in v) print k, v[k]}' | sort > "$OUT/p" && mv "$OUT/p" "$OUT/pins.txt"
  echo "aars.sh: pass $pass pins: $(cut -d' ' -f1-3 "$OUT/new-pins.txt" | paste -sd, -)"
  mkdir -p "$OUT/repo/spacexboard/gen/android-pins/1.0"; rm -rf "$REPO/spacexboard/gen"
  while read -r g a v; do dep "$g" "$a" "$v" jar compile; dep "$g" "$a" "$v" aar compile; done < "$OUT/pins.txt" |
    sed 's/<scope>compile<\/scope><exclusions>.*<\/exclusions>//' | pom android-pins "<dependencyManagement>" "</dependencyManagement>" > "$OUT/repo/spacexboard/gen/android-pins/1.0/android-pins-1.0.pom"
  PINS=(-Dandroid.pins)
done
"${MVN[@]}" -f "$POM" "${PINS[@]}" "${TREE[@]}" -DoutputFile="$OUT/tree.txt"
# 2. g:a -> highest version seen (jar- and aar-typed refs), scope compile beats test; AAR if POM packaging says so
sed -n '2,$p' "$OUT/tree.txt" | sed -E 's/^[-|+\\ ]*//; s/ .*//' | awk -F: -v R="$REPO" '
  function vcmp(a,b,  x,y,i,n){n=split(a,x,/[.-]/);split(b,y,/[.-]/);for(i=1;i<=n;i++){if(x[i]+0!=y[i]+0)return (x[i]+0>y[i]+0)?1:-1};return 0}
  { n=NF; g=$1; a=$2; v=$(n-1); s=$n; if (s=="provided"||s=="system") next; k=g":"a
    if (!(k in ver)) order[++cnt]=k
    if (!(k in ver) || vcmp(v,ver[k])>0) ver[k]=v
    if (s!="test") sc[k]="compile"; else if (!(k in sc)) sc[k]="test" }
  END { for(i=1;i<=cnt;i++){k=order[i]; split(k,p,":"); gp=p[1]; gsub(/\./,"/",gp); pom=R"/"gp"/"p[2]"/"ver[k]"/"p[2]"-"ver[k]".pom"
        t="jar"; ok=0; while((getline l < pom)>0) { ok=1; if (l ~ /<packaging>aar<\/packaging>/) t="aar" }; close(pom)
        if (!ok) { print "aars.sh: no POM for " k ":" ver[k] " (not served?)" > "/dev/stderr"; bad=1 }
        print p[1], p[2], ver[k], t, sc[k] } if (bad) exit 1 }' > "$OUT/libs.txt"
# 3. download all AARs at once
awk '$4=="aar"' "$OUT/libs.txt" | while read -r g a v t s; do dep "$g" "$a" "$v" aar compile; done | pom fetch-aars "" "" > "$OUT/fetch.pom.xml"
"${MVN[@]}" -f "$OUT/fetch.pom.xml" org.apache.maven.plugins:maven-dependency-plugin:3.7.1:copy-dependencies \
  -DoutputDirectory="$OUT/dl" -Dmdep.useRepositoryLayout=true
# 4. explode: classes.jar + libs/*.jar -> one jar in the file repo; res/ and package for aapt
: > "$OUT/res-dirs.txt"; : > "$OUT/packages.txt"
while read -r g a v t s; do
  [ "$t" = aar ] || continue
  gp=${g//.//}; x="$OUT/x/$g-$a"; mkdir -p "$x" "$OUT/repo/$gp/$a/$v"
  unzip -q -o "$OUT/dl/$gp/$a/$v/$a-$v.aar" -d "$x"
  mkdir -p "$x/cls"; [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$x/cls"
  for l in "$x"/libs/*.jar; do [ -f "$l" ] && unzip -q -o "$l" -d "$x/cls"; done
  rm -rf "$x/cls/META-INF/"*.SF "$x/cls/META-INF/"*.RSA "$x/cls/META-INF/"*.DSA
  (cd "$x/cls" && jar cf "$OUT/repo/$gp/$a/$v/$a-$v.jar" .)
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    # aapt1 rejects aapt2-isms found in AAR values: <id name=".."/> and a format on android:* attrs
    find "$x/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # ... and forward references to ids in layouts (aapt2 allows "@id/x" before "@+id/x")
    find "$x/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    echo "$x/res" >> "$OUT/res-dirs.txt"
  fi
  # an R class only for libraries whose code uses one (non-empty R.txt): halves javac time
  [ -s "$x/R.txt" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1 >> "$OUT/packages.txt"
done < "$OUT/libs.txt"
# 5. the flattened class path as two pom artifacts in the file repo (a test-scoped dep's own test deps are
#    not transitive, hence a separate android-test-libs that the app depends on with scope test)
rm -rf "$REPO/spacexboard/gen"  # else the local repo keeps serving a stale copy
for sc in compile test; do
  n=android-libs; [ $sc = test ] && n=android-test-libs
  awk -v s=$sc '$5==s' "$OUT/libs.txt" | while read -r g a v t s; do dep "$g" "$a" "$v" jar compile; done |
    pom $n "" "" > "$OUT/$n.pom"
  mkdir -p "$OUT/repo/spacexboard/gen/$n/1.0"; cp "$OUT/$n.pom" "$OUT/repo/spacexboard/gen/$n/1.0/$n-1.0.pom"
done
echo "aars.sh: $(grep -c ' aar ' "$OUT/libs.txt") AARs, $(grep -c ' jar ' "$OUT/libs.txt") jars"
echo "$STAMP" > "$OUT/stamp"
