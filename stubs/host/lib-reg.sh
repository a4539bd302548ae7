# Stand-in for the Solaris host's registry store: shared by get_registry_value and set_registry_value; sourced after lib.sh.
# The registry of instance N is a plain file, $STATE/inst/N/var/datafiles/registry, one value a line:
# "KEY<tab>Name<tab>TYPE<tab>value". A new registry starts with the values a fresh server is installed with.
REG=$IDIR/var/datafiles/registry
S='SYSTEM\\CurrentControlSet\\Services\\'
if [ -d "$IDIR" ] && [ ! -f "$REG" ]; then
	mkdir -p "$IDIR/var/datafiles"
	while read -r k n t v; do printf '%s\t%s\t%s\t%s\n' "$S$k" "$n" "$t" "$v"; done >"$REG" <<'END'
Browser\\Parameters MasterUpdate REG_DWORD 720
Browser\\Parameters BackupUpdate REG_DWORD 720
Browser\\Parameters BackupRecovery REG_DWORD 1800
Browser\\Parameters MoreLog REG_DWORD 0
AdvancedServer\\FileServiceParameters NameSpaceMapping REG_DWORD 3
AdvancedServer\\FileServiceParameters MappingSeparator REG_SZ ~
AdvancedServer\\FileServiceParameters UniqueSuffixLength REG_DWORD 3
AdvancedServer\\FileServiceParameters MixedCaseSupport REG_DWORD 1
AdvancedServer\\FileServiceParameters IgnoreUnixPermissions REG_DWORD 0
AdvancedServer\\FileServiceParameters UnixDirectoryCheck REG_DWORD 1
AdvancedServer\\FileServiceParameters UnixFilePerms REG_DWORD 1460
AdvancedServer\\FileServiceParameters UnixDirectoryPerms REG_DWORD 509
AdvancedServer\\FileServiceParameters UseUnixLocks REG_DWORD 0
AdvancedServer\\FileServiceParameters RootOwnsFilesCreatedOnNFS REG_DWORD 0
AdvancedServer\\FileServiceParameters DosAttributeStorage REG_DWORD 1
UPS\\Parameters IgnoreSIGPWR REG_DWORD 1
UPS\\Parameters PowerfailAddress REG_SZ *
UPS\\Parameters PowerFailMessage REG_SZ The system has experienced a power failure. Please close all applications and files and log off immediately.
UPS\\Parameters PowerMessageInterval REG_DWORD 1
AdvancedServer\\ProcessParameters MaxVCPerProc REG_DWORD 100
AdvancedServer\\ProcessParameters MinVCPerProc REG_DWORD 10
LanmanServer\\Parameters AutoDisconnect REG_DWORD 0
AdvancedServer\\UserServiceParameters CreateUnixUser REG_DWORD 0
AdvancedServer\\UserServiceParameters ForceUniqueUnixUserAccount REG_DWORD 0
AdvancedServer\\UserServiceParameters Exclude REG_SZ 0 - 100
AdvancedServer\\UserServiceParameters NewUserShell REG_SZ /bin/false
AdvancedServer\\UserServiceParameters UserComment REG_SZ
AdvancedServer\\UserServiceParameters UserRemark REG_SZ
AdvancedServer\\UserServiceParameters GroupUpdateTime REG_DWORD 3600
AdvancedServer\\UserServiceParameters SyncUnixHomeDirectory REG_DWORD 0
AdvancedServer\\UserServiceParameters ShareUnixHomeDirectories REG_DWORD 0
AdvancedServer\\UserServiceParameters UnixHomeDirectoryRemark REG_SZ Dynamic Home Directory
AdvancedServer\\DirectorySyncParameters SyncPasswordsToSolaris REG_DWORD 0
END
fi
