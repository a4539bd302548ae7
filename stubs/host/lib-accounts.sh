# Stand-in for the Solaris host's account-copy tools ("Copy User Accounts"): shared by their commands; sourced after lib.sh.
# Windows accounts: the domain's $SAM/users (see lib-dom.sh), lines "name:full name:password:home:logon script:profile:group"
# (password as the server sent it, enhanced or plain: nothing here needs its clear text). Solaris accounts (the host's name
# service): $STATE/passwd, passwd format; the host's /etc/passwd stands for it. Work files: <var>dirsync/ ($DS); the *.log
# files there hold one "added NAME" or "exists NAME" a line. LDIF records are found by the template's dn line, where the
# account name stands as %uid% (the token of find_ldif_token).
. "$BIN/../lib-dom.sh"
PW=$STATE/passwd
DS=$IDIR/var/dirsync
TOK=%
mkdir -p "$SAM" "$DS"; touch "$PW" "$SAM/users"
pwfile() { case $1 in NONE|/etc/passwd) echo "$PW" ;; *) echo "$1" ;; esac; }

# sam_add NAME FULLNAME PASSWORD HOME SCRIPT PROFILE GROUP: add a Windows account unless the domain has it; log it to $LOG
sam_add() {
	if awk -F: -v n="$1" 'tolower($1) == tolower(n) { f = 1 } END { exit !f }' "$SAM/users"; then echo "exists $1"
	else echo "$1:$2:$3:$4:$5:$6:$7" >>"$SAM/users"; echo "added $1"; fi >>"$LOG"
}

# sam_passwd GROUP SHELL DIR UID: the domain's accounts as new Solaris passwd lines, uids from UID (NONE: after the highest in use)
sam_passwd() {
	awk -F: -v g="$1" -v s="$2" -v d="$3" -v u="$4" -v pw="$PW" 'BEGIN {
		if (g == "NONE") g = 1; if (s == "NONE") s = "/bin/sh"; if (d == "NONE") d = "/home"
		if (u == "NONE") { u = 1000; while ((getline l <pw) > 0) { split(l, f, ":"); if (f[3] >= u) u = f[3] + 1 } } }
		$1 != "" { print $1 ":x:" u++ ":" g ":" $2 ":" d "/" $1 ":" s }' "$SAM/users"
}

# mapunames: the mapping lines for the accounts named in field 1 of stdin, "mapuname -a DOMAIN:name name"
mapunames() { echo "#!/bin/sh"; echo "# Maps the copied accounts of $DOM to the Solaris accounts of the same name."; awk -F: -v d="$DOM" '$1 != "" { print "mapuname -a " d ":" $1 " " $1 }'; }

# ldif_users LDIF TEMPLATE: "name<tab>cn" of each record of LDIF whose dn line matches the template's dn line around %uid%
ldif_users() {
	awk -v t="$TOK" 'FNR == NR { if (!b && /^dn:/ && (p = index($0, t "uid" t))) { b = substr($0, 1, p - 1)
			sub(/.* /, "", b); sub(".*" t, "", b); a = substr($0, p + length(t "uid" t), 1) } next }
		function out() { if (n != "") print n "\t" c; n = c = "" }
		/^dn:/ { out(); if (b != "" && (i = index($0, b))) { r = substr($0, i + length(b)); if (j = index(r, a)) n = substr(r, 1, j - 1) } }
		/^cn:/ { c = substr($0, 4); sub(/^ */, "", c) }
		END { out() }' "$2" "$1"
}
