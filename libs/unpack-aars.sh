#!/bin/sh
# Unpacks each AAR of target/aars into target/aar/NAME and its classes.jar into target/classes.
set -e
mkdir -p aar classes
for f in aars/*.aar; do
  name=$(basename "$f" .aar)
  rm -rf "aar/$name"
  unzip -q -o "$f" -d "aar/$name"
  if [ -f "aar/$name/classes.jar" ]; then
    unzip -q -o "aar/$name/classes.jar" -d classes -x 'META-INF/*' 2>/dev/null || true
    # Kotlin finds the top-level (extension) functions of a library through its module file.
    unzip -q -o "aar/$name/classes.jar" 'META-INF/*.kotlin_module' -d classes 2>/dev/null || true
  fi
done
