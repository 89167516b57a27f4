#!/usr/bin/env bash
# Builds the stand-in of the SenseTime DMS native library (facedetect.c) into target/native/libst_dms.so,
# the name com.sensetime.dms.DmsUtils loads (System.loadLibrary("st_dms")). Needs gcc and a JDK.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
root="$(cd "$here/../.." && pwd)"
jdk="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
mkdir -p "$root/target/native"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$root/target/native/libst_dms.so" "$here/facedetect.c" -lm
