#!/bin/sh
# README's start command: [TAPS=id,...] [SCENE='path {json}'] sh scripts/start.sh [Activity class] [key=value;...] [data URI] [skin config.json]
# Starts the app in Robolectric (src/test/java/com/dorvoria/forum/AppStart.java) and prints each screen.
G=LEGACY; [ "$(uname -m)" = x86_64 ] && G=NATIVE
exec mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$G \
  -Dactivity="${1:-}" -Dextras="${2:-}" -Ddata="${3:-}" -Dskin="${4:-}" \
  -Dtaps="${TAPS:-}" -Dscene="${SCENE:-}"
