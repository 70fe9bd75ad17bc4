#!/usr/bin/env bash
# Called by Maven (generate-sources) after maven-dependency-plugin copied the AARs
# to <build>/aar/main (compile scope) and <build>/aar/test (test scope).
#   1. unzip every AAR into its own folder next to it
#   2. unzip its classes.jar (and libs/*.jar) into target/classes or target/test-classes
#   3. aapt: app res + every AAR's res -> R.java for the manifest's package, the extra
#      packages and every AAR package with an R.txt, and the resource apk Robolectric loads
# usage: android-res.sh BASEDIR BUILDDIR [EXTRA_PACKAGES (colon-separated)]
set -euo pipefail
base=$1 out=$2 extra=${3:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # $1 = aar folder, $2 = where the classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
unpack "$out/aar/main" "$out/classes"
unpack "$out/aar/test" "$out/test-classes"

# App res first: with --auto-add-overlay each later -S is an overlay, the first match wins.
res=(-S "$base/src/main/res") assets=()
if [ -d "$base/src/main/assets" ]; then assets+=(-A "$base/src/main/assets"); fi
pkgs=$extra
for d in "$out"/aar/main/*/; do
  if [ -n "$(ls -A "${d}res" 2>/dev/null)" ]; then res+=(-S "${d}res"); fi
  if [ -n "$(ls -A "${d}assets" 2>/dev/null)" ]; then assets+=(-A "${d}assets"); fi
  # libraries whose R.txt is not empty have code that reads <their package>.R
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    case ":$pkgs:" in *":$p:"*) ;; *) pkgs=${pkgs:+$pkgs:}$p ;; esac
  fi
done

extra_args=(); if [ -n "$pkgs" ]; then extra_args=(--extra-packages "$pkgs"); fi

rm -rf "$out/generated-sources/r" && mkdir -p "$out/generated-sources/r"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res[@]}" "${assets[@]}" \
  "${extra_args[@]}" \
  -J "$out/generated-sources/r" -F "$out/app-res.apk"
# the app's Manifest.java is a first-commit source file: keep that one copy
rm -f "$out/generated-sources/r/com/raltalix/cctsjd/Manifest.java"
