package com.sun.sls.internal.common;

import java.io.Serializable;

public class SecurityPolicy extends SlsPolicy implements Serializable {

	private boolean integrity_enabled;
	private boolean session_timeout_enabled;
	private int session_timeout_duration;

	/**
	 * Create a new security policy.
	 *
	 * @param integrity_enabled true if data integrity is enabled
	 */
	public SecurityPolicy(
                boolean integrity_enabled) {
		this.integrity_enabled	= integrity_enabled;
	}

	/**
	 * Create a new security policy with an idle session timeout.
	 *
	 * @param session_timeout_duration the timeout in milliseconds
	 */
	public SecurityPolicy(boolean integrity_enabled,
		boolean session_timeout_enabled, int session_timeout_duration) {
		this.integrity_enabled	= integrity_enabled;
		this.session_timeout_enabled = session_timeout_enabled;
		this.session_timeout_duration = session_timeout_duration;
	}

	public boolean getSessionTimeoutEnabled() {
		return session_timeout_enabled;
	}

	public int getSessionTimeoutDuration() {
		return session_timeout_duration;
	}

	/**
	 * Get the policy setting for data integrity.
	 * @return true if data integrity is enabled
	 */
	public boolean getIntegrityEnabled() {
		return integrity_enabled;
	}

	/**
	 * Set the policy setting for data integrity.
	 */
	public void getIntegrityEnabled(boolean integrity_enabled) {
            this.integrity_enabled = integrity_enabled;
	}

	/**
	 * Default string to be returned for this class.
	 * @return a String describing this SecurityPolicy
	 */
	public String toString() {
		StringBuffer	string_buffer = new StringBuffer("");

		string_buffer.append("SecurityPolicy:\n");
		string_buffer.append("integrity_enabled: ").
			append(integrity_enabled).append("\n");
		string_buffer.append("session_timeout_enabled: ").
			append(session_timeout_enabled).append("\n");
		string_buffer.append("session_timeout_duration: ").
			append(session_timeout_duration).append("\n");
		return string_buffer.toString();
	}

}
