#!/bin/sh
# Starts the client (panels.MainPage) from the Maven build: run `mvn install` in /work/main first.
# Needs an X display. Without one use a virtual display, e.g.
#   xvfb-run -a ./start-client.sh
# or
#   Xvfb :99 & DISPLAY=:99 ./start-client.sh
# It runs in this directory, because the client reads images/, help/ and images/splashscreen.gif
# relative to the working directory (see sls.imageloc and sls.helploc in .slsmgr.properties).
# Arguments are passed on to MainPage.

cd "$(dirname "$0")" || exit 1
HERE=$(pwd)
ROOT=$(dirname "$HERE")

CLIENT=$HERE/target/sls-client-2.0.jar
[ -f "$CLIENT" ] || CLIENT=$HERE/target/classes
CP=$CLIENT:$ROOT/002_internal/target/sls-common-2.0.jar:$ROOT/stubs/java/target/sls-stubs-2.0.jar

# java.security.manager=allow lets the client install its security manager on JDK 17 and later.
# user.home follows $HOME, where the client keeps ~/.slsmgr.properties and ~/.slsmgr.servers.
exec java -Djava.security.manager=allow -Duser.home="$HOME" \
    -Djava.security.policy="$HERE/sls-client.policy" \
    -cp "$CP" com.sun.sls.internal.panels.MainPage "$@"
