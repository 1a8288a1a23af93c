#!/usr/bin/env bash
# Starts the stand-in server (stubs/) in run/ with the built plug-in, target/AutoCrop.jar. Type
# commands such as "autocrop admin reload"; "stop" saves and ends it.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p run/plugins/bStats
cp target/AutoCrop.jar run/plugins/
# This machine has no network: bStats is switched off in its own config, and the update check
# reads the stand-in of Spigot's resource API in stubs/spigot-api/.
[ -f run/plugins/bStats/config.yml ] || echo "enabled: false" > run/plugins/bStats/config.yml
cd run
exec java -Dgalravia.versioncheck.url="file:$(cd ../stubs/spigot-api && pwd)/" -jar ../stubs/target/autocrop-stubs-1.0.jar
