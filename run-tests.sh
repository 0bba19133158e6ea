#!/usr/bin/env bash
# One command from a clean checkout: install the Debian tools the build calls (aapt, android-framework-res, unzip) when missing, then build and test.
set -euo pipefail
cd "$(dirname "$0")"
need=()
command -v aapt  >/dev/null 2>&1 || need+=(aapt)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
  SUDO=""; [ "$(id -u)" -eq 0 ] || SUDO="sudo"
  $SUDO apt-get update -q
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q --no-install-recommends "${need[@]}"
fi
exec mvn -B "${@:-test}"
