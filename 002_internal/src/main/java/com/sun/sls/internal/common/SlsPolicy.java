package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 *	This entity represents a generic SLS policy.
 *
 */

public class SlsPolicy implements Serializable {
}
