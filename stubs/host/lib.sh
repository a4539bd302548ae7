# Stand-in for the Solaris host that the server administers: setup shared by every command in bin/.
# The host's state lives in plain files under one folder: $SLS_HOST_STATE, else the path written in
# ../state-dir (the start command writes it, since the server replaces the environment of instance commands),
# else /var/tmp/sls-host.
# Instance N lives in $STATE/inst/N/ (files name, domain, role; running = start time, absent when stopped;
# services = running services; etc/lanman.ini; var/). The server builds its paths from the install prefix
# that list_instances prints ($STATE): $STATE/etc/opt/lanman/N and $STATE/var/opt/lanman/N link there.
PATH=/usr/sbin:/usr/bin:/sbin:/bin; export PATH LC_ALL=C
BIN=$(cd "$(dirname "$0")" && pwd)
STATE=${SLS_HOST_STATE:-$(cat "$BIN/../state-dir" 2>/dev/null)}
STATE=${STATE:-/var/tmp/sls-host}
INST=${PCNL_INSTANCE:-1}
IDIR=$STATE/inst/$INST
mkdir -p "$STATE"

# inst_new N NAME DOMAIN ROLE: make instance N (stopped) with its folders and lanman.ini
inst_new() {
	d=$STATE/inst/$1
	mkdir -p "$d/etc" "$d/var/datafiles" "$d/var/dirsync" "$d/var/eventlog" \
		"$STATE/etc/opt/lanman" "$STATE/var/opt/lanman"
	echo "$2" >"$d/name"; echo "$3" >"$d/domain"; echo "$4" >"$d/role"
	printf '[ server ] \nsrvservices=alerter,browser,netlogon\n' >"$d/etc/lanman.ini"
	ln -sfn "$d/etc" "$STATE/etc/opt/lanman/$1"; ln -sfn "$d/var" "$STATE/var/opt/lanman/$1"
}

# inst_start N: mark instance N running since now, with EVENTLOG, SPOOLER and the srvservices of lanman.ini
inst_start() {
	d=$STATE/inst/$1
	[ -d "$d" ] || return 1
	date '+%a %b %d %H:%M:%S %Y' >"$d/running"
	{ echo EVENTLOG; echo SPOOLER; sed -n 's/^srvservices=//p' "$d/etc/lanman.ini" | tr ',;' '\n\n'; } |
		tr a-z A-Z | sort -u >"$d/services"
}

# ini_set FILE GROUP KEY VALUE: set one lanman.ini entry, in the "[ group ] " form the server parses
ini_set() {
	awk -v g="$2" -v k="$3" -v v="$4" '
		function put() { if (!done) print k "=" v; done = 1 }
		/^\[/ { if (in_g) put(); in_g = ($2 == g) }
		in_g && index($0, k "=") == 1 { put(); next }
		{ print }
		END { if (!done) { if (!in_g) print "[ " g " ] "; put() } }' "$1" >"$1.new" && mv "$1.new" "$1"
}

# First use: instance 1, named after this host, primary controller of its own domain, running.
if [ ! -d "$STATE/inst" ]; then
	inst_new 1 "$(hostname | cut -d. -f1 | cut -c1-13 | tr a-z A-Z)_1" SLSDOMAIN primary
	inst_start 1
	date '+%m/%d/%Y' >"$STATE/installed"
fi
