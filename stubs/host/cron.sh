#!/bin/sh
# Stand-in for the Solaris host's cron daemon: runs the scripts of the host's job table ($STATE/crontab, kept by schedule_cron and
# cancel_cron in bin/) when their minute comes, each with its output to <script>.log. Usage: cron.sh (runs until killed).
# The java those scripts run gets the option the server's own start gives it, for the cipher provider it uses.
SLS_HOST_STATE=${SLS_HOST_STATE:-$(cat "$(dirname "$0")/state-dir" 2>/dev/null)}; export SLS_HOST_STATE
JDK_JAVA_OPTIONS=--add-exports=java.base/com.sun.crypto.provider=ALL-UNNAMED; export JDK_JAVA_OPTIONS
. "$(dirname "$0")/lib.sh"
while :; do
	set -- $(date '+%M %H %d %m %w')
	awk -v m="$1" -v h="$2" -v d="$3" -v mo="$4" -v w="$5" 'function ok(f, v) { return f == "*" || f + 0 == v + 0 }
		ok($1, m) && ok($2, h) && ok($3, d) && ok($4, mo) && ok($5, w) { print $6 }' "$STATE/crontab" 2>/dev/null |
	while read -r s; do echo "Started $(date)" >"$s.log"; /bin/sh "$s" >>"$s.log" 2>&1 </dev/null & done
	sleep $((60 - $(date +%S | sed 's/^0//')))
done
