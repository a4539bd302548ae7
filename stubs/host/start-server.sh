#!/bin/sh
# Stand-in for the Solaris host's server start-up: runs the server (001) against the stand-in host.
# Usage: start-server.sh [state_dir]   (default /var/tmp/sls-host; run as root, after "mvn install";
# the RMI port is $SLS_PORT, default 6792)
# Makes the host's state dir (its path goes to stubs/host/state-dir), a shadow file there for the
# native getPassword (root's password: $SLS_ROOT_PASSWORD, default "secret"; kept if the file exists),
# links /opt/lanman/lib/scripts (run by fixed path) to the stand-in commands and, for the scheduled copy-accounts
# scripts, /usr/j2se/bin/java to this machine's java and /opt/lanman/lib/java/{server,common}.jar to the build's jars, starts an RMI registry on
# 6792 with the common classes and the stand-in cron, and runs the server until it is stopped; both stop with it.
# The server keeps its settings (.slsadmin.properties) in $HOME.
# The server sees the stand-in ifconfig at /sbin/ifconfig (bound in its own mount namespace; this machine's is left alone).
HOST=$(cd "$(dirname "$0")" && pwd)
MAIN=$(cd "$(dirname "$(readlink -f "$0")")/../.." && pwd)
PORT=${SLS_PORT:-6792}
mkdir -p "${1:-/var/tmp/sls-host}" || exit 1
STATE=$(cd "${1:-/var/tmp/sls-host}" && pwd)
echo "$STATE" >"$HOST/state-dir"
[ -f "$STATE/shadow" ] || perl -e 'print "root:", crypt($ARGV[0], join "", map { ("a".."z", "A".."Z", 0..9, ".", "/")[rand 64] } 1, 2), ":19000:0:99999:7:::\n"' \
	"${SLS_ROOT_PASSWORD:-secret}" >"$STATE/shadow"
chmod 600 "$STATE/shadow"
mkdir -p /opt/lanman/lib
[ -e /opt/lanman/lib/scripts ] && [ ! -L /opt/lanman/lib/scripts ] ||
	ln -sfn "$HOST/bin" /opt/lanman/lib/scripts
CP=$MAIN/002_internal/target/sls-common-2.0.jar:$MAIN/001_internal/target/sls-server-2.0.jar
mkdir -p /opt/lanman/lib/java /usr/j2se/bin
ln -sfn "$MAIN/001_internal/target/sls-server-2.0.jar" /opt/lanman/lib/java/server.jar
ln -sfn "$MAIN/002_internal/target/sls-common-2.0.jar" /opt/lanman/lib/java/common.jar
ln -sfn "$(readlink -f "$(command -v java)")" /usr/j2se/bin/java
rmiregistry -J-cp -J"$CP" $PORT &
REGISTRY=$!
"$HOST/cron.sh" &
CRON=$!
trap 'kill $REGISTRY $CRON' EXIT INT TERM
sleep 2
SLS_SHADOW=$STATE/shadow unshare -m --propagation private sh -c 'mount --bind "$0" /sbin/ifconfig && exec "$@"' "$HOST/ifconfig" \
	java --add-exports java.base/com.sun.crypto.provider=ALL-UNNAMED -Duser.home="$HOME" \
	-Djava.security.policy="$MAIN/001_internal/sls-server.policy" \
	-Djava.library.path="$MAIN/stubs/native/target" -Djava.rmi.server.ignoreStubClasses=true \
	-cp "$CP" com.sun.sls.internal.server.SlsSessionManager "$(hostname)" "$HOST/bin" $PORT
