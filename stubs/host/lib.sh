# Stand-in for the Solaris host that the server administers: setup shared by every command in bin/.
# The host's state lives in plain files under one folder: $SLS_HOST_STATE, else the path written in
# ../state-dir (the start command writes it, since the server replaces the environment of instance commands),
# else /var/tmp/sls-host.
BIN=$(cd "$(dirname "$0")" && pwd)
STATE=${SLS_HOST_STATE:-$(cat "$BIN/../state-dir" 2>/dev/null)}
STATE=${STATE:-/var/tmp/sls-host}
INST=${PCNL_INSTANCE:-1}
IDIR=$STATE/inst/$INST
mkdir -p "$STATE"
