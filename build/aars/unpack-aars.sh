#!/usr/bin/env bash
# Unpacks each AAR in $1/aar-files: its classes (classes.jar and libs/*.jar) into $1/classes, and the AAR
# itself into $1/aar/<name>/ (res/, R.txt, AndroidManifest.xml) for build/aapt.py.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$target/classes" -x "META-INF/*" || [ $? -eq 11 ]; }
  done
  true
done
