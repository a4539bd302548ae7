# Stand-in for the Solaris host: shared by the repair_<database> commands (sourced after lib.sh). db_check PATH NAME: check that each
# file of the database (a file, or for the SAM a folder) can be read and written; an absent database has nothing to repair.
db_check() {
	echo "Checking the $2 database of instance $INST..."
	[ -d "$IDIR" ] || { echo "No instance $INST."; exit 1; }
	[ -e "$1" ] || { echo "There is no $2 database: nothing to repair."; exit 0; }
	find "$1" -type f ! \( -readable -writable \) | grep . && { echo "The $2 database cannot be repaired."; exit 1; }
	echo "The $2 database is sound."
}
