# Stand-in for the Solaris host's domain store: shared by the domain commands; sourced after lib.sh.
# A domain's accounts (its SAM) live with each instance in it, in $STATE/inst/N/var/domains/<DOMAIN>/: "members" holds the computer
# accounts added to the domain, one "NAME TYPE" a line. inst_of NAME prints the number of the instance so named; pdc_of DOMAIN that of
# the domain's primary controller.
DOM=$(cat "$IDIR/domain" 2>/dev/null)
SAM=$IDIR/var/domains/$DOM
inst_of() { for d in "$STATE"/inst/*; do [ "$(cat "$d/name")" = "$1" ] && { echo "${d##*/}"; return 0; }; done; return 1; }
pdc_of() {
	for d in "$STATE"/inst/*; do
		[ "$(cat "$d/role")" = primary ] && [ "$(cat "$d/domain")" = "$1" ] && { echo "${d##*/}"; return 0; }
	done; return 1
}
