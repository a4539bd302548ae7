# Stand-in for the Solaris host: setup shared by the share, printer and print-share commands in bin/ (sourced after lib.sh).
# Directory shares of instance N: lines "name:resource:limit:remark" in $STATE/inst/N/shares (the get_shares format);
# print shares: lines "name:printer,printer...:limit:remark" in $STATE/inst/N/printshares. Share names match in any case.
# Printer P: $STATE/printers/P/info (4 lines: device, interface script, type, "Options: ...") and P/jobs, its queue
# (lines "P-<n> <user> <size> <date>", as lpstat -o prints them).
SHARES=$IDIR/shares PSHARES=$IDIR/printshares PRN=$STATE/printers

# share_get FILE NAME: print the line of share NAME in FILE; fails when there is none
share_get() {
	awk -F: -v n="$2" 'tolower($1) == tolower(n) { print; f = 1 } END { exit !f }' "$1" 2>/dev/null
}

# share_del FILE NAME: remove share NAME from FILE
share_del() {
	awk -F: -v n="$2" 'tolower($1) != tolower(n)' "$1" >"$1.new" && mv "$1.new" "$1"
}

# need_running: fail unless the instance's server runs (net share needs it)
need_running() {
	[ -f "$IDIR/running" ] || { echo "The Server service is not started."; exit 2; }
}
