# Stand-in for the Solaris host: setup shared by the share, printer and print-share commands in bin/ (sourced after lib.sh).
# Directory shares of instance N: lines "name:resource:limit:remark" in $STATE/inst/N/shares (the get_shares format);
# print shares: lines "name:printer,printer...:limit:remark" in $STATE/inst/N/printshares. Share names match in any case.
# Printer P: $STATE/printers/P/info (4 lines: device, interface script, type, "Options: ...") and P/jobs, its queue
# (lines "P-<n> <user> <size> <date>", as lpstat -o prints them).
SHARES=$IDIR/shares PSHARES=$IDIR/printshares PRN=$STATE/printers

# share_get FILE NAME: print the line of share NAME in FILE; fails when there is none
share_get() {
	N=$2 awk -F: 'tolower($1) == tolower(ENVIRON["N"]) { print; f = 1 } END { exit !f }' "$1" 2>/dev/null
}

# share_put FILE NAME [LINE]: put LINE in place of share NAME in FILE (at the end when NAME is new); no LINE removes NAME
share_put() {
	touch "$1"
	N=$2 L=$3 awk -F: 'BEGIN { l = ENVIRON["L"] }
		tolower($1) == tolower(ENVIRON["N"]) { if (l != "") print l; l = ""; next } { print }
		END { if (l != "") print l }' "$1" >"$1.new" && mv "$1.new" "$1"
}

# need_running: fail unless the instance's server runs (net share needs it)
need_running() {
	[ -f "$IDIR/running" ] || { echo "The Server service is not started."; exit 2; }
}
