#!/usr/bin/env bash
# Builds the app and starts it under Robolectric (its host here) against the stand-in REST server.
# Usage: tools/start.sh ["action; action; ..."]   (without an argument, actions are read from stdin)
# Actions: see README "Start the app" (tap, type, enter, photo, swipe, back, wait, time, sms, open, launch, elsewhere, expire, newversion,
# push, notification, wechat, wechatreply)
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-$PWD/target}
mvn -q -B test-compile dependency:build-classpath -Dbuild.dir="$T" -Dmdep.outputFile="$T/test-classpath.txt" -Dmdep.includeScope=test >&2
props=(-Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED)
[ $# -gt 0 ] && props+=("-Dstart.actions=$1")
exec java "${props[@]}" -cp "$T/test-classes:$T/classes:$(cat "$T/test-classpath.txt")" \
  org.junit.runner.JUnitCore com.alvaza.wallet.host.AppStart
